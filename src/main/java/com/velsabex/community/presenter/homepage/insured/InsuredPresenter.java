/*
 * Serves the insured view with three independent requests: a banner list, an organization lookup
 * by code, and last-year insurance data by engine number. Banner replies reach the view as the raw
 * string. The other two replies are parsed into a JSONObject, and their parse failures and call
 * failures both go to the matching error method with the exception.
 */
package com.velsabex.community.presenter.homepage.insured;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.insured.InsuredView;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuredPresenter extends BasePresenter<InsuredView>{

    public InsuredPresenter(InsuredView mvpView) {
        super(mvpView);
    }

    /**
     * Always sends the fixed argument "6". The reply goes to onGetBannerSuccess unparsed, so any
     * checking of its format happens in the view.
     */
    public void getBannerList() {

        addSubscription(CommonAClient.getApiService().getBannerList("6"), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                mvpView.onGetBannerSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetBannerError(e);
            }
        });
    }

    /**
     * organCode is forwarded unchanged to getQueryOrganization. Success depends only on the reply
     * parsing as a JSON object.
     */
    public void getQueryOrganization(String organCode) {

        addSubscription(CommonAClient.getApiService().getQueryOrganization(organCode), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // A body that is not a JSON object is printed and passed to the view's error
                // callback.
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.onGetOrganizationSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onGetOrganizationError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetOrganizationError(e);
            }
        });
    }

    /**
     * engineNo is sent as is to getInsuredQueryLastYear, with no check here for empty input.
     */
    public void getInsuredLastYear(String engineNo) {

        addSubscription(CommonAClient.getApiService().getInsuredQueryLastYear(engineNo), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // Same parse rule: a failed parse reaches the last-year error callback.
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.onGetInsuredLastYearSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onGetInsuredLastYearError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The parent handler runs first, then the view receives the Throwable through the
                // same method used for parse failures.
                super.onError(e);
                mvpView.onGetInsuredLastYearError(e);
            }
        });
    }
}
