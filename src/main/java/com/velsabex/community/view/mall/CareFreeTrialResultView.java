/*
 * One callback pair for goods-order creation: a String result, or the failure's Throwable.
 */
package com.velsabex.community.view.mall;

public interface CareFreeTrialResultView {
    void onCreateGoodsOrderSuccess(String result);
    void onCreateGoodsOrderError(Throwable ex);
}
