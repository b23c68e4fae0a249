/*
 * Callback pair for express info; failure carries no cause, success an untyped Object.
 */
package com.velsabex.community.view.mine.order;

public interface OrderGoodsExpressInfoView {
    void onGetExpressInfoError();
    void onGetExpressInfoSuccess(Object data);
}
