/*
 * Sends two network requests through the base presenter's addSubscription, each paired with a
 * SubscriberCallBack. sendShare posts a user logic id and a shared URL through the CommonSClient
 * service and only logs the reply. getActivityInfoByActiveKey fetches activity details through
 * CommonAClient. It then hands the extracted payload, or a failure signal, to the bound
 * BannerWebDetailsView.
 */
package com.velsabex.community.presenter.publicmodel;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.publicmodel.BannerWebDetailsView;

public class BannerWebDetailsPresenter extends BasePresenter<BannerWebDetailsView> {
    public BannerWebDetailsPresenter(BannerWebDetailsView mvpView) {
        super(mvpView);
    }


    public void sendShare(Context context, String userLogicId, String shareurl) {
        addSubscription(CommonSClient.getApiService().sendShare(userLogicId, shareurl), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String object) {
                // The reply goes to standard output and to Logger only. The view is never notified
                // of a share result, success or failure.
                System.out.println("分享请求返回：-----------------------------" + object);
                Logger.i(object.toString());

            }

            @Override
            protected void onError() {
                super.onError();
            }
        });
    }

    /**
     * 获取活动详情
     *
     * @param object
     */
    public void getActivityInfoByActiveKey(String object) {
        addSubscription(CommonAClient.getApiService().getActivityInfoByActiveKey(object), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String object) {
                // The raw reply is passed through MyJsonUtils.getData with 1 and false before it
                // reaches the view, so the view receives that method's result rather than the
                // response string.
                mvpView.onGetActivityInfoByActiveKeySuccess(MyJsonUtils.getData(object, 1, false));
            }

            @Override
            public void onError(Throwable e) {
                // The base callback's error handling runs first; the view is then told, without
                // the Throwable, that the lookup failed.
                super.onError(e);
                mvpView.onGetActivityInfoByActiveKeyError();
            }
        });
    }
}
