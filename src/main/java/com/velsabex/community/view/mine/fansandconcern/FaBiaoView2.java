/*
 * Callbacks for followed-article data, a follow-toggle message, and an error with no cause.
 */
package com.velsabex.community.view.mine.fansandconcern;

public interface FaBiaoView2 {

    void onAttentionArticleReturn(String str);

    void onAttentionToggle(String msg);

    void Error();
}
