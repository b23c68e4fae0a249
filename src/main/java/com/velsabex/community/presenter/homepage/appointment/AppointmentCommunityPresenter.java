/*
 * Queries community data and submits a community change, passing each result to the
 * AppointmentCommunityView. The query goes through CommonAClient and the submission through
 * CommonSClient, so the two calls use different API clients. Each request is registered with
 * addSubscription and reports through its own callback.
 */
package com.velsabex.community.presenter.homepage.appointment;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.appointment.AppointmentCommunityView;

public class AppointmentCommunityPresenter extends BasePresenter<AppointmentCommunityView> {
    public AppointmentCommunityPresenter(AppointmentCommunityView mvpView) {
        super(mvpView);
    }

    public void getTcboCommunity(String params){
        addSubscription(CommonAClient.getApiService().getTcboCommunity(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.getTcboCommunitySuccess(response);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getTcboCommunityError();
            }
        });
    }

    /**
     * This callback overrides the no-argument onError and not onError(Throwable), so the view's
     * error method gets no exception details. super.onError() still runs first, so the base
     * callback's handling is kept.
     */
    public void submitChangeCommunity(String params){
        addSubscription(CommonSClient.getApiService().submitChangeCommunity(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.submitChangeCommunitySuccess(response);
            }
            @Override
            protected void onError() {
                super.onError();
                mvpView.submitChangeCommunityError();
            }
        });
    }
}
