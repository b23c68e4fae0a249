/*
 * Publishes a new evaluation that the caller has built into one param string. The raw response
 * goes to addReleaseEvaluateSuccess. On failure the base onError runs first, and then
 * addReleaseEvaluateError is called without the Throwable.
 */
package com.velsabex.community.presenter.mine.evaluate;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.evaluate.ReleaseMyEvaluateView;

public class ReleaseMyEvaluatePresenter extends BasePresenter<ReleaseMyEvaluateView> {
    public ReleaseMyEvaluatePresenter(ReleaseMyEvaluateView mvpView) {
        super(mvpView);
    }

    public void addReleaseEvaluate(String param){
        // Each call sends a new request, so two calls send two requests; nothing here tracks a
        // submission already in flight.
        addSubscription(CommonAClient.getApiService().addReleaseEvaluate(param), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
               mvpView.addReleaseEvaluateSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.addReleaseEvaluateError();
            }
        });
    }
}
