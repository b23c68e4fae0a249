/*
 * Callback pair for loading the mall order list: Throwable on failure, untyped Object on success.
 */
package com.velsabex.community.view.mine.order;

public interface MallOrderListView {
    /**
     * 获取商城订单列表失败
     */
    void onGetOrderListError(Throwable throwable);
    /**
     * 获取商城订单列表成功
     * @param data
     * */
    void onGetOrderListSuccess(Object data);
}
