/*
 * Two callback pairs, for goods-order creation and goods lookup by project; only the order error
 * receives a Throwable.
 */
package com.velsabex.community.view.homepage.maintenance;

public interface MaintenanceProjectListView {
    void onCreateGoodsOrderSuccess(String result);
    void onCreateGoodsOrderError(Throwable ex);

    void onGetGoodsInfoByProjectSuccess(String result);
    void onGetGoodsInfoByProjectError();
}
