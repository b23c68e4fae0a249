/*
 * Sends two requests for the phone-number entry screen and passes their results to the bound
 * InputPhoneView. isMobileHasRegister sends the caller's params unchanged, and getWeb sends no
 * input. Both hand the view the raw response string. Each goes through the base class's
 * addSubscription, which receives the API call together with its callback.
 */
package com.velsabex.community.presenter.login;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.login.InputPhoneView;

public class InputPhonePresenter extends BasePresenter<InputPhoneView> {

    public InputPhonePresenter(InputPhoneView mvpView) {
        super(mvpView);
    }

    public void isMobileHasRegister(String params){
        addSubscription(CommonAClient.getApiService().isMobileHasRegister(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onIsMobileHasRegisterSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first, then the view gets a bare error signal; the
                // Throwable is not passed on.
                super.onError(e);
                mvpView.onIsMobileHasRegisterError();
            }
        });
    }

    /**
     * 获取协议URL
     */
    public void getWeb(){
        addSubscription(CommonAClient.getApiService().getAgrdespWeb(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onAgrdespWebSuccess(response);
            }

            @Override
            protected void onError() {
                // This overrides the no-argument onError, whereas isMobileHasRegister overrides
                // the Throwable form; either way the view gets no error detail.
                super.onError();
                mvpView.onAgrdespWebError();
            }
        });

    }

}
