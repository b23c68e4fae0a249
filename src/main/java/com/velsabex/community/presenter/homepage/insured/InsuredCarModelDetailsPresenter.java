/*
 * Fetches insured basic info for the car model details view. A reply that parses as a JSONObject
 * goes to the success method. A parse failure or a failed call goes to the error method together
 * with its exception.
 */
package com.velsabex.community.presenter.homepage.insured;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.insured.InsuredCarModelDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuredCarModelDetailsPresenter extends BasePresenter<InsuredCarModelDetailsView>{

    public InsuredCarModelDetailsPresenter(InsuredCarModelDetailsView mvpView) {
        super(mvpView);
    }

    /**
     * Takes no input, and the reply's contents are not inspected here. Any well-formed JSON object
     * reaches onGetInsuredBasicsInfoSuccess.
     */
    public void getBasicsInfo() {

        addSubscription(CommonAClient.getApiService().getInsuredBasicsInfo(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // If the reply is not a JSON object, the exception is printed and passed to the
                // view's error callback.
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
                // The parent handler runs before the view is given the Throwable.
                super.onError(e);
                mvpView.onGetInsuredBasicsInfoError(e);
            }
        });
    }
}
