/*
 * Sends a phone number to the server to request cancellation of the user's account. The server's
 * reply string goes to the view unchanged, and failure is reported through
 * onSubmitCancellationError.
 */
package com.velsabex.community.presenter.mine.setting;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.setting.CancellationView;

// 提交注销用户信息
public class CancellationPresenter extends BasePresenter<CancellationView> {
    public CancellationPresenter(CancellationView mvpView) {
        super(mvpView);
    }

    // 提交注销用户信息
    public void submitUserCancellation(String phone){
        // The phone is passed exactly as given, and nothing here checks it for null or empty
        // before the request is sent.
        addSubscription(CommonSClient.getApiService().submitUserCancellation(phone), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onSubmitCancellationSuccessCode(s);
            }
            @Override
            protected void onError() {
                super.onError();
                mvpView.onSubmitCancellationError();
            }
        });
    }
}
