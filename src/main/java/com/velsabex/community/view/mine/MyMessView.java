/*
 * Message list and message info callback pairs; only the info success also receives an int index.
 */
package com.velsabex.community.view.mine;

public interface MyMessView {
    void onGetMeMessListSuccess(Object param);
    void onGetMeMessListError(Throwable ex);

    void onGetMeMessInfoSuccess(Object param,int index);
    void onGetMeMessInfoError(Throwable ex);
}
