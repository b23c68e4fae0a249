/*
 * Submits edited user information and asks whether the user with a given phone is already
 * verified, passing each raw reply string to the view. The two requests use different error
 * overrides: updateUserInfo overrides the no-argument onError, while isVerfiy overrides
 * onError(Throwable). Which one runs depends on how SubscriberCallBack routes each failure.
 * Neither error callback gives the view any details.
 */
package com.velsabex.community.presenter.mine.userinfo;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.userinfo.OwnInfoView;

/**
 * 个人信息Presenter
 */
public class OwnInfoPresenter extends BasePresenter<OwnInfoView> {

    public OwnInfoPresenter(OwnInfoView mvpView) {
        super(mvpView);
    }

    // 提交用户信息
    public void updateUserInfo(String params) {
        addSubscription(CommonAClient.getApiService().updateUserInfo(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onUpdateUserInfoSuccess(s);
            }
            @Override
            protected void onError() {
                super.onError();
                mvpView.onUpdateUserInfoError();
            }
        });
    }

    // 判断当前用户是否已经认证
    public void isVerfiy(String phone) {
        // The phone is passed as given, and the reply is handed over raw, leaving the view to
        // interpret the verification result.
        addSubscription(CommonAClient.getApiService().isVerfiy(phone), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onIsVerfiySuccess(s);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onIsVerfiyError();
            }
        });
    }

}
