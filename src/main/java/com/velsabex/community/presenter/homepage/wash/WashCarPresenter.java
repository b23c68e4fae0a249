/*
 * Loads data for the car-wash screen: a list of wash locations and the default car. Both take a
 * caller-built params string and go through CommonAClient. The location list reaches the view
 * through MyJsonUtils.getData, while the default-car result is passed as the raw response string.
 * Both failure paths forward the throwable after the base error handling.
 */
package com.velsabex.community.presenter.homepage.wash;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.wash.WashCarView;

/**
 * describe:洗车
 */
public class WashCarPresenter extends BasePresenter<WashCarView> {

    public WashCarPresenter(WashCarView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：获取洗车网点
     *
     * @param params        参数
     */
    public void getWashCarList(String params) {
        addSubscription(CommonAClient.getApiService().getWashCarList(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetWashCarListSuccess(MyJsonUtils.getData(response, 1, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetWashCarListError(e);
            }
        });
    }

    /**
     * 接口：获取默认车辆信息
     */
    public void getDefaultCarInfo(String params) {
        addSubscription(CommonAClient.getApiService().getDefaultCar(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The raw string is passed on here, so reading the default-car response is left to
                // the view.
                mvpView.onDefaultCarSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onDefaultCarError(e);
            }
        });
    }
}
