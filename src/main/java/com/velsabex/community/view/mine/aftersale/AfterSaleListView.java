/*
 * Callback pair for the order-detail CanRefound lookup: an Object payload, or a Throwable on
 * failure.
 */
package com.velsabex.community.view.mine.aftersale;

public interface AfterSaleListView {
    void onGetGoodsOrderDetailCanRefoundSuccess(Object param);
    void onGetGoodsOrderDetailCanRefoundError(Throwable ex);
}
