/*
 * Fetches the software usage agreement from the server and passes the raw response string to the
 * view unchanged, reporting success through onSuccess and failure through onError.
 */
package com.velsabex.community.presenter.mine.setting;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.setting.AgrmAndDespView;

// 软件使用协议
public class AgrmAndDespPresenter extends BasePresenter<AgrmAndDespView> {
    public AgrmAndDespPresenter(AgrmAndDespView mvpView) {
        super(mvpView);
    }

    // 得到使用协议
    public void getWeb() {
        addSubscription(CommonAClient.getApiService().getAgrdespWeb(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onSuccess(s);
            }

            // This override is the no-argument onError, and it calls super first so the callback's
            // own error handling still runs before the view is told.
            @Override
            protected void onError() {
                super.onError();
                mvpView.onError();
            }
        });
    }

}
