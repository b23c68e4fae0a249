/*
 * Runs the two requests of personal information verification. getCode sends a phone number to
 * doInfoValid, and approve submits caller-built params to doCodeValid. Each request reports to its
 * own success and error callbacks on the view, passing raw reply strings on success and Throwables
 * on failure.
 */
package com.velsabex.community.presenter.mine.userinfo;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.userinfo.InfoApproveView;

/**
 * 个人信息认证Presenter
 */
public class InfoApprovePresenter extends BasePresenter<InfoApproveView> {

    public InfoApprovePresenter(InfoApproveView mvpView) {
        super(mvpView);
    }

    // 个人信息认证短信验证码
    public void getCode(String phone) {
        addSubscription(CommonAClient.getApiService().doInfoValid(phone), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onDoInfoValidSuccess(s);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onDoInfoValidError(e);
            }
        });
    }

    // 个人信息认证
    public void approve(String params) {
        // Nothing here enforces that getCode runs before approve, so the calling screen decides
        // the order of the two steps.
        addSubscription(CommonAClient.getApiService().doCodeValid(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onDoCodeValidCodeSuccess(s);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onDoCodeValidError(e);
            }
        });
    }

}
