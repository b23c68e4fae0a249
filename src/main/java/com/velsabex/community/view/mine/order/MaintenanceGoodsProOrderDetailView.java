/*
 * Callback pair for creating and paying for a goods order: failure gets the Throwable, success a
 * code string.
 */
package com.velsabex.community.view.mine.order;

public interface MaintenanceGoodsProOrderDetailView {
    /**
     * 添加并支付失败
     */
    void onCreateGoodsOrderError(Throwable throwable);
    /**
     * 添加并支付成功
     * @param code
     * */
    void onCreateGoodsOrderSuccess(String code);
}
