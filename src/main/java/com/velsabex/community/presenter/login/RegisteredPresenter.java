/*
 * Backs the registration screen with the same code request and login call as LoginPresenter, plus
 * a third-party registration request, and reports each result to RegisteredView. Responses are
 * forwarded as raw strings. The login request differs from LoginPresenter's only in its final
 * argument, which is "1" here.
 */
package com.velsabex.community.presenter.login;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.login.RegisteredView;

public class RegisteredPresenter extends BasePresenter<RegisteredView> {

    public RegisteredPresenter(RegisteredView mvpView) {
        super(mvpView);
    }

    /**
     * 发送验证码
     */
    public void getCode(String mobile, String type) {
        addSubscription(CommonAClient.getApiService().getCode(mobile, type), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                Logger.i(response.toString());
                mvpView.onGetCode(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onCodeError();
            }
        });
    }

    public void Login(String mobile, String verifyCode, String deviceid) {
        // Same requirement as in LoginPresenter: at least three channel entries, or the call
        // throws before the request is sent.
        String[] channels = SharedPreferencesUtil.getChannelSources();
        // Identical to LoginPresenter's call except the last argument is "1" instead of an empty
        // string; keep the two in step when the service signature changes.
        addSubscription(CommonAClient.getApiService().Login(mobile, verifyCode, "1", deviceid, "1", MyToolsUtil.getVersionName(), SharedPreferencesUtil.getRecommendId(), channels[0], channels[1], channels[2], MyToolsUtil.getChannelName(), "1"), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                Logger.i(response.toString());
                mvpView.onLogin(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onLoginError();
            }
        });
    }

    /**
     * 第三方注册
     */
    public void thirdChannelRegister(String parmas){
        addSubscription(CommonAClient.getApiService().thirdChannelRegister(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onThirdChannelRegisterSuccess(response);
            }

            // Unlike the other callbacks in this class, this one overrides the Throwable form of
            // onError. super runs first, then the view gets a bare error signal.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onThirdChannelRegisterError();
            }
        });

    }

}
