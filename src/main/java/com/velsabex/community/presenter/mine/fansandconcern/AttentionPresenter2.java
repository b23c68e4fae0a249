/*
 * Loads one page of a user's fans, logs the raw response, and hands it to the view's onDataReturn.
 * A failure reaches onDataError with no Throwable, after the base no-argument onError has run. The
 * presenter keeps no paging state, so user_logicid and pageNum come from the caller on every
 * request.
 */
package com.velsabex.community.presenter.mine.fansandconcern;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.fansandconcern.AttentionView2;

public class AttentionPresenter2 extends BasePresenter<AttentionView2> {
    public AttentionPresenter2(AttentionView2 mvpView) {
        super(mvpView);
    }

    public void requestFansList(String user_logicid,String pageNum){
        addSubscription(CommonAClient.getApiService().myFansList(user_logicid,pageNum), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                Logger.i(data.toString());
                mvpView.onDataReturn(data);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onDataError();
            }
        });
    }
}
