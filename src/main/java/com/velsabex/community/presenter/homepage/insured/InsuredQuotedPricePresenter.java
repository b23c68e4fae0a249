/*
 * Fetches insured basic info and requests a price quote from a params string. Each reply is parsed
 * into a JSONObject. A successful parse reaches the matching success method, and a parse failure
 * or a failed call reaches the matching error method with its exception. Nothing in this class
 * makes the quote wait for the basic info.
 */
package com.velsabex.community.presenter.homepage.insured;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.insured.InsuredQuotedPriceView;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuredQuotedPricePresenter extends BasePresenter<InsuredQuotedPriceView>{

    public InsuredQuotedPricePresenter(InsuredQuotedPriceView mvpView) {
        super(mvpView);
    }

    /**
     * Takes no input, so every call repeats the same request.
     */
    public void getBasicsInfo() {

        addSubscription(CommonAClient.getApiService().getInsuredBasicsInfo(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // Non-JSON replies are printed and passed to the view's error callback.
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.onGetInsuredBasicsInfoSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onGetInsuredBasicsInfoError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetInsuredBasicsInfoError(e);
            }
        });
    }

    /**
     * params is forwarded unchanged to quotedPriceInsured. The quote's contents are not inspected
     * here.
     */
    public void quotedPrice(String params) {

        addSubscription(CommonAClient.getApiService().quotedPriceInsured(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // A reply that is not a JSON object is printed and reported through
                // onGetInsuredQuotedPriceError.
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.onGetInsuredQuotedPriceSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onGetInsuredQuotedPriceError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The parent handler runs first, then the view receives the Throwable.
                super.onError(e);
                mvpView.onGetInsuredQuotedPriceError(e);
            }
        });
    }
}
