/*
 * Callback pair for loading a mall order's details; the error gets the Throwable, success an
 * untyped Object.
 */
package com.velsabex.community.view.mine.order;

public interface MallOrderDetailView {
    /**
     * 获取商城订单详情失败
     */
    void onGetOrderDetailError(Throwable throwable);
    /**
     * 获取商城订单详情成功
     * @param data
     * */
    void onGetOrderDetailSuccess(Object data);
}
