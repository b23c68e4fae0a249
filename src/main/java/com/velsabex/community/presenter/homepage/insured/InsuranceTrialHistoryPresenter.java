/*
 * Fetches the insured order list for a caller-supplied params string and hands the view either the
 * reply parsed as a JSONObject or an error signal. The request is registered through
 * addSubscription with a SubscriberCallBack. Its onSuccess parses the body, and its onError
 * handles failures of the call itself.
 */
package com.velsabex.community.presenter.homepage.insured;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.insured.InsuranceTrialHistoryView;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceTrialHistoryPresenter extends BasePresenter<InsuranceTrialHistoryView>{

    public InsuranceTrialHistoryPresenter(InsuranceTrialHistoryView mvpView) {
        super(mvpView);
    }

    /**
     * params goes to getInsuredOrderList unchanged, with no check here for empty or null.
     */
    public void getInsuredOrderList(String params) {

        addSubscription(CommonAClient.getApiService().getInsuredOrderList(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // A body that is not a JSON object is printed and reported to the view as an
                // error.
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.GetInsuredOrderListSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.GetInsuredOrderListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The parent handler runs first, then the view is told. The view's error method
                // takes no argument, so neither a call failure nor a JSONException passes its
                // cause on.
                super.onError(e);
                mvpView.GetInsuredOrderListError();
            }
        });
    }
}
