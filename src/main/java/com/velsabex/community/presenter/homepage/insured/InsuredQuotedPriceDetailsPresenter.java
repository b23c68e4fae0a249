/*
 * Loads insurance details for a params string and risk images for a risk code, both for one view.
 * Each reply is parsed into a JSONObject and passed to its own success method. A parse failure or
 * a failed call goes to that request's error method with the exception. The two requests do not
 * depend on each other, and either may be called first.
 */
package com.velsabex.community.presenter.homepage.insured;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.insured.InsuredQuotedPriceDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuredQuotedPriceDetailsPresenter extends BasePresenter<InsuredQuotedPriceDetailsView>{

    public InsuredQuotedPriceDetailsPresenter(InsuredQuotedPriceDetailsView mvpView) {
        super(mvpView);
    }

    /**
     * params is forwarded unchanged to getInsuredInsurance. The parsed reply is passed on whole,
     * without any check of its fields.
     */
    public void getInsuredInsurance(String params) {

        addSubscription(CommonAClient.getApiService().getInsuredInsurance(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // A reply that is not a JSON object is printed and passed to the view's error
                // callback.
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.onGetInsuredInsuranceSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onGetInsuredInsuranceError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The parent onError runs before the view receives the call's Throwable.
                super.onError(e);
                mvpView.onGetInsuredInsuranceError(e);
            }
        });
    }

    /**
     * riskCode is sent as is to queryInsuredRiskImg. Any well-formed JSON object counts as success
     * here.
     */
    public void queryInsuredRiskImg(String riskCode) {

        addSubscription(CommonAClient.getApiService().queryInsuredRiskImg(riskCode), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // Same rule: a parse failure reaches the error callback.
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.onQueryInsuredRiskImgSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onQueryInsuredRiskImgError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Call failures share onQueryInsuredRiskImgError with parse failures.
                super.onError(e);
                mvpView.onQueryInsuredRiskImgError(e);
            }
        });
    }
}
