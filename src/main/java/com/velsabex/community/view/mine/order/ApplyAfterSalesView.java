/*
 * Callback pair for the onSaveTGoodsExpress request; success passes a code string, failure
 * nothing.
 */
package com.velsabex.community.view.mine.order;

public interface ApplyAfterSalesView {
    void onSaveTGoodsExpressError();
    void onSaveTGoodsExpressSuccess(String code);
}
