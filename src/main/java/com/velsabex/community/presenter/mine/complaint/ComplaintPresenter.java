/*
 * Fetches a banner list for the complaint screen and forwards either the raw response string or
 * the error to the view. The request goes to the inherited addSubscription together with a
 * callback, and the view gets no parsed data from here.
 */
package com.velsabex.community.presenter.mine.complaint;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.complaint.ComplaintView;

public class ComplaintPresenter extends BasePresenter<ComplaintView> {
    public ComplaintPresenter(ComplaintView mvpView) {
        super(mvpView);
    }

    public void getBannerList(){
        // The banner category is the fixed string "17"; MyEvaluateListPresenter calls the same
        // endpoint with "16".
        addSubscription(CommonAClient.getApiService().getBannerList("17"), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                mvpView.onGetBannerSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetBannerError(e);
            }
        });
    }
}
