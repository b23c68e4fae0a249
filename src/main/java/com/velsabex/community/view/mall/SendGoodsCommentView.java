/*
 * Callback pair for sending a goods comment: a String result or the failure's Throwable.
 */
package com.velsabex.community.view.mall;

public interface SendGoodsCommentView {
    void onSendGoodsComentSuccess(String result);
    void onSendGoodsComentError(Throwable ex);
}
