/*
 * Four callback pairs: the detail arrives as an untyped Object, while comment laud, comments and
 * praise pass raw Strings and causeless errors.
 */
package com.velsabex.community.view.homepage.news;

public interface NewsDetailsView {
    void onGetNewsDetailInfoSuccess(Object param);
    void onGetNewsDetailInfoError(Throwable ex);

    void sendCommentLaudSuccess(String result);
    void sendCommentLaudError();

    void sendCommentsSuccess(String result);
    void sendCommentsError();

    void sendPraiseSuccess(String result);
    void sendPraiseError();
}
