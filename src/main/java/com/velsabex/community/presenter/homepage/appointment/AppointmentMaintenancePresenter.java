/*
 * Drives the maintenance-appointment screen. It loads communities, service stations, services,
 * time intervals, prompt content and appointment times, and it submits the appointment. Each of
 * these is a separate request whose result goes to the matching AppointmentMaintenanceView method.
 * Every method takes one params string and forwards it unchanged, so building that string is the
 * caller's job. Requests are registered through addSubscription with no ordering between them, so
 * if the screen needs one result before another call, the view has to chain them.
 */
package com.velsabex.community.presenter.homepage.appointment;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.appointment.AppointmentMaintenanceView;

public class AppointmentMaintenancePresenter extends BasePresenter<AppointmentMaintenanceView> {
    public AppointmentMaintenancePresenter(AppointmentMaintenanceView mvpView) {
        super(mvpView);
    }

    /**
     * This is the same request as in AppointmentCommunityPresenter, but the callback reports to
     * this screen's view.
     */
    public void getTcboCommunity(String params){
        addSubscription(CommonAClient.getApiService().getTcboCommunity(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.getTcboCommunitySuccess(response);
            }
            // Every error callback here calls super.onError(e) before notifying the view. Only the
            // prompt, submit and time error methods receive the throwable. The community, station,
            // service and interval ones do not.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getTcboCommunityError();
            }
        });
    }

    public void getServiceStation(String params){
        addSubscription(CommonAClient.getApiService().getServiceStation(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.getServiceStationSuccess(response);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getServiceStationError();
            }
        });
    }

    public void getAppointmentService(String params){
        addSubscription(CommonAClient.getApiService().getAppointmentService(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.getAppointmentServiceSuccess(response);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getAppointmentServiceError();
            }
        });
    }

    public void getAppointmentInterval(String params){
        addSubscription(CommonAClient.getApiService().getAppointmentInterval(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.getAppointmentIntervalSuccess(response);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getAppointmentIntervalError();
            }
        });
    }

    /**
     * The method is named for prompt content but calls the getContent endpoint. Its response
     * passes through MyJsonUtils.getData before reaching the view, while every other request in
     * this class passes the raw string.
     */
    public void getPromptContent(String params){
        addSubscription(CommonAClient.getApiService().getContent(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetPromptContentSuccess(MyJsonUtils.getData(response,1,false));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetPromptContentError(e);
            }
        });
    }

    /**
     * Whatever onSuccess receives is passed on untouched, so any check of the submission reply's
     * content is left to the view.
     */
    public void submitAppointment(String params){
        addSubscription(CommonAClient.getApiService().submitAppointment(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onSubmitAppointmentSuccess(response);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onSubmitAppointmentError(e);
            }
        });
    }

    public void getAppointmentTime(String params){
        addSubscription(CommonAClient.getApiService().getAppointmentTime(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetAppointmentTimeSuccess(response);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetAppointmentTimeError(e);
            }
        });
    }
}
