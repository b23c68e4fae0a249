/*
 * Price-trial and order-creation callback pairs; only the order error receives a Throwable.
 */
package com.velsabex.community.view.mall;

public interface PacketTrialResultView {
    void onServicePriceTrailSuccess(String result);
    void onServicePriceTrailError();

    void onCreateGoodsOrderSuccess(String result);
    void onCreateGoodsOrderError(Throwable ex);
}
