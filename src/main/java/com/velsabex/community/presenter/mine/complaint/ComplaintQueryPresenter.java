/*
 * Looks up complaints by phone number and passes the unparsed response string to the view on
 * success, or the Throwable on failure. The phone string is forwarded exactly as given, with no
 * check for null or empty input here.
 */
package com.velsabex.community.presenter.mine.complaint;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.complaint.ComplaintQueryView;

public class ComplaintQueryPresenter extends BasePresenter<ComplaintQueryView> {
    public ComplaintQueryPresenter(ComplaintQueryView mvpView) {
        super(mvpView);
    }

    public void queryComplaint(String phone){
        addSubscription(CommonAClient.getApiService().queryComplaint(phone), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                mvpView.onQueryComplaintSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                // The base callback's error handling runs before the view is told, so both react
                // to the same failure.
                super.onError(e);
                mvpView.onQueryComplaintError(e);
            }
        });
    }
}
