/*
 * Fetches three values for the splash screen over the network and hands each raw string response,
 * or the failure, back to the SplashView. Each public method starts one request through
 * addSubscription with its own callback. The requests don't depend on each other and may be issued
 * in any order. Each result arrives on its own success or error method of the view.
 */
package com.velsabex.community.presenter.boot;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.boot.SplashView;

public class SplashPresenter extends BasePresenter<SplashView> {
    public SplashPresenter(SplashView mvpView) {
        super(mvpView);
    }

    /**
     * On failure, super.onError(e) runs the base callback's handling first, and only then does the
     * view receive the throwable; the other two methods follow the same order.
     */
    public void getOssUrl(){
        addSubscription(CommonAClient.getApiService().getOSSUrl(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetOssUrlSuccess(response);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetOssUrlError(e);
            }
        });
    }

    public void getIndexUrl(){
        addSubscription(CommonAClient.getApiService().getIndexUrl(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetIndexSuccess(response);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetIndexError(e);
            }
        });
    }

    /**
     * The model argument goes into the request exactly as given, with no check in this method.
     */
    public void getNewAD(String model){
        addSubscription(CommonAClient.getApiService().getNewAD(model), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetNewADSuccess(response);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetNewADError(e);
            }
        });
    }
}
