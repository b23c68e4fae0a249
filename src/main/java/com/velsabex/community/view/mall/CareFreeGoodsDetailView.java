/*
 * Two callback pairs: goods detail as an untyped Object or a Throwable, and a service price trial
 * returning a String.
 */
package com.velsabex.community.view.mall;

/**
 * 无忧服务包商品详情页面
 */
public interface CareFreeGoodsDetailView {
    void onGetGoodsDetailSuccess(Object param);
    void onGetGoodsDetailError(Throwable ex);

    void onServicePriceTrailSuccess(String result);
    void onServicePriceTrailError();
}
