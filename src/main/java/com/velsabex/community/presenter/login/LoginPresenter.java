/*
 * Drives the login screen: it requests a verification code, logs in with that code, runs a
 * third-party channel login and fetches the agreement content, passing each outcome to LoginView.
 * Success callbacks hand the raw response string to the view without parsing. Error callbacks call
 * the base handler before signalling the view with no arguments. mvpView and addSubscription come
 * from BasePresenter, so the view is bound through the constructor before any request can report
 * back.
 */
package com.velsabex.community.presenter.login;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.login.LoginView;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView mvpView) {
        super(mvpView);
    }

    public void getCode(String mobile, String type) {
        addSubscription(CommonAClient.getApiService().getCode(mobile, type), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                // The reply is logged as received before the view sees it; nothing here parses or
                // checks it.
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
        // Read fresh on every login. The array must hold at least three entries because indexes 0
        // to 2 are read below; a shorter array throws before any request is sent.
        String[] channels = SharedPreferencesUtil.getChannelSources();
        // Arguments follow the service's fixed order: mobile, code, literal "1", device id,
        // literal "1", app version name, stored recommend id, the three channel sources, the
        // channel name, and an empty last string. RegisteredPresenter makes the same call with "1"
        // in that last place.
        addSubscription(CommonAClient.getApiService().Login(mobile, verifyCode, "1", deviceid, "1", MyToolsUtil.getVersionName(), SharedPreferencesUtil.getRecommendId(), channels[0], channels[1], channels[2], MyToolsUtil.getChannelName(), ""), new SubscriberCallBack<String>() {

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
     * 第三方登陆
     */
    public void thirdChannelRegLogin(String parmas){
        // parmas goes to the service unchanged, so the caller builds the whole request body.
        addSubscription(CommonAClient.getApiService().thirdChannelRegLogin(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onThirdChannelRegLoginSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onThirdChannelRegLoginError();
            }
        });
    }


    public void getWeb(){
        addSubscription(CommonAClient.getApiService().getAgrdespWeb(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // As in InputPhonePresenter, the agreement reply reaches the view raw.
                mvpView.onAgrdespWebSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onAgrdespWebError();
            }
        });

    }

}
