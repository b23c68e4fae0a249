/*
 * Fetches a banner and a content block for a given type through two separate requests. Each
 * forwards the raw response string to RecommendView or signals a bare error, and neither call
 * depends on the other.
 */
package com.velsabex.community.presenter.approve;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.approve.RecommendView;

public class RecommendPresenter extends BasePresenter<RecommendView> {
    public RecommendPresenter(RecommendView mvpView) {
        super(mvpView);
    }

    //获取banner
    public void getRecommendBanner(String type) {
        // Shares the ApprBanner call with MemberApprovePresenter and also logs the response before
        // handing it to the view unparsed.
        addSubscription(CommonAClient.getApiService().ApprBanner(type), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                Logger.i(response.toString());
                mvpView.onGetBanner(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onGetBannerError();
            }
        });
    }

    //获取内容
    public void getRecommendContent(String type) {
        // Content is passed on as the raw string; parsing is left to the view.
        addSubscription(CommonAClient.getApiService().ApprContent(type), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetContent(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onGetContentError();
            }
        });
    }


}
