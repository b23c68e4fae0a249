/*
 * Drives the maintenance project list: one request looks up goods for a project and another
 * creates a goods order. The lookup goes through CommonAClient and the order through
 * CommonSClient, so the two calls use different API clients. Both hand the raw response string to
 * the view. A failed lookup reaches the view without its throwable, while a failed order carries
 * it.
 */
package com.velsabex.community.presenter.homepage.maintenance;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.maintenance.MaintenanceProjectListView;

public class MaintenanceProjectListPresenter extends BasePresenter<MaintenanceProjectListView> {

    public MaintenanceProjectListPresenter(MaintenanceProjectListView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：根据保养项目获取商品信息
     */
    public void getGoodsInfoByProject(String params) {
        addSubscription(CommonAClient.getApiService().getGoodsInfoByProject(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetGoodsInfoByProjectSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetGoodsInfoByProjectError();
            }
        });
    }

    /**
     * 接口：创建商品订单
     */
    public void createGoodsOrder(String params) {
        addSubscription(CommonSClient.getApiService().createGoodsOrder(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onCreateGoodsOrderSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Unlike the goods lookup, a failed order hands the throwable to the view along
                // with the failure.
                mvpView.onCreateGoodsOrderError(e);
            }
        });
    }
}
