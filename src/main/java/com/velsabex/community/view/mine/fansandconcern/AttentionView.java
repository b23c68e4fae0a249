/*
 * Callbacks for a follow screen: a data string, a failure with no cause, and a toggle message.
 */
package com.velsabex.community.view.mine.fansandconcern;

/**
 * 关注界面
 **/
public interface AttentionView {

    void onDataReturn(String str);
    void onDataError();

    void onAttentionToggle(String msg);

}
