/*
 * Loads the service coupon list for one screen. The caller builds the params string. On success
 * the view receives what MyJsonUtils.getData returns when called with 2 as its second argument,
 * whereas the home, news and violation presenters pass 1. On failure the base error handling runs
 * first and the throwable is then forwarded to the view.
 */
package com.velsabex.community.presenter.keepcar;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.keepcar.ServicePackageCouponListView;

/**
 * describe:服务券列表
 */

public class ServicePackageCouponListPresenter extends BasePresenter<ServicePackageCouponListView> {

    public ServicePackageCouponListPresenter(ServicePackageCouponListView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：获取服务券列表
     */
    public void getServicePackageCouponList(String params) {
        addSubscription(CommonAClient.getApiService().getMemberCouponByParams(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetServicePackageCouponListSuccess(MyJsonUtils.getData(response, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetServicePackageCouponListError(e);
            }
        });
    }
}
