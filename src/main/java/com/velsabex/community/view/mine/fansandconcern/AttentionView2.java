/*
 * Data and error callbacks only, the same pair AttentionView declares but without its toggle
 * callback.
 */
package com.velsabex.community.view.mine.fansandconcern;

public interface AttentionView2 {

    void onDataReturn(String str);
    void onDataError();
}
