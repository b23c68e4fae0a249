/*
 * Sends one complaint, already built by the caller into a single param string, and reports the
 * server's raw reply or the failure back to the view. Nothing is parsed here; the view decides
 * what the reply means.
 */
package com.velsabex.community.presenter.mine.complaint;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.complaint.SubmitComplaintView;

public class SubmitComplaintPresenter extends BasePresenter<SubmitComplaintView> {
    public SubmitComplaintPresenter(SubmitComplaintView mvpView) {
        super(mvpView);
    }

    public void submitComplaint(String param){
        // Each call starts a new request, so calling this twice sends two submissions unless the
        // view prevents repeats.
        addSubscription(CommonAClient.getApiService().submitComplaint(param), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                mvpView.onSubmitComplaintSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onSubmitComplaintError(e);
            }
        });
    }
}
