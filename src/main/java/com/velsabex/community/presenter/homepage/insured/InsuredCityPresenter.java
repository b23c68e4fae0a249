/*
 * Fetches city info and hands the view whatever MyJsonUtils.getData returns for the reply. Unlike
 * the other presenters in this package, it does no JSON parsing or exception catching of its own.
 */
package com.velsabex.community.presenter.homepage.insured;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.insured.InsuredCityView;

public class InsuredCityPresenter extends BasePresenter<InsuredCityView>{

    public InsuredCityPresenter(InsuredCityView mvpView) {
        super(mvpView);
    }

    public void getCitysInfo() {

        addSubscription(CommonAClient.getApiService().getCitysInfo(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // The raw reply, 2 and false are passed straight to MyJsonUtils.getData. Nothing
                // here catches an exception that the call might throw.
                mvpView.onGetCityInfoSuccess(MyJsonUtils.getData(result,2,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetCityInfoError(e);
            }
        });
    }
}
