/*
 * Loads the city list and looks up one city's coordinates by name. The two requests are
 * independent. Each reports to its own success and error callbacks on the view, passes data
 * processed by MyJsonUtils.getData, and forwards the Throwable on failure.
 */
package com.velsabex.community.presenter.mine.userinfo;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.userinfo.CityChooseView;

/**
 * 城市选择Presenter
 */
public class CityChoosePresenter extends BasePresenter<CityChooseView> {

    public CityChoosePresenter(CityChooseView mvpView) {
        super(mvpView);
    }

    // 获取城市信息
    public void getCitysInfo() {
        addSubscription(CommonAClient.getApiService().getCitysInfo(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                // The city list goes through getData with arguments 2 and false.
                mvpView.onGetCityInfoSuccess(MyJsonUtils.getData(s, 2, false));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetCityInfoError(e);
            }
        });
    }

    // 获取城市坐标
    public void getCityLoaction(String name) {
        // The name is passed as given, and the coordinate reply goes through getData with 1
        // instead of 2, so the two responses are processed differently.
        addSubscription(CommonAClient.getApiService().getCityLocation(name), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onGetCityLocationSuccess(MyJsonUtils.getData(s, 1, false));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetCityLocationError(e);
            }
        });
    }

}
