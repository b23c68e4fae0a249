/*
 * Reads and updates the third-party login channels bound to the current account.
 * getThirdLoginChannelInfo looks up the user by the logic id that MyJsonUtils returns for the key
 * "userLogicid" and passes the getData-processed response to the view. commitThirdLoginChannelInfo
 * sends a caller-built params string and returns the raw reply. Each request reports to its own
 * pair of success and error callbacks on the view, and both error paths pass the Throwable along.
 */
package com.velsabex.community.presenter.mine.userinfo;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.userinfo.BindAccountNumberListView;

/**
 * 绑定帐号列表Presenter
 */
public class BindAccountNumberListPresenter extends BasePresenter<BindAccountNumberListView> {

    public BindAccountNumberListPresenter(BindAccountNumberListView mvpView) {
        super(mvpView);
    }

    // 获取第三方登录信息
    public void getThirdLoginChannelInfo() {
        addSubscription(CommonAClient.getApiService().getThirdLoginChannelInfo(MyJsonUtils.getJsonUserLogicId("userLogicid")), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onGetThirdLoginChannelInfoSuccess(MyJsonUtils.getData(s, 2, false));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetThirdLoginChannelInfoError(e);
            }
        });
    }

    // 提交第三方登录信息
    public void commitThirdLoginChannelInfo(String params) {
        // params is sent exactly as given, so the caller must build it in the form the API service
        // expects.
        addSubscription(CommonAClient.getApiService().commitThirdLoginChannelInfo(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onCommitThirdLoginChannelInfoSuccess(s);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onCommitThirdLoginChannelInfoError(e);
            }
        });
    }

}
