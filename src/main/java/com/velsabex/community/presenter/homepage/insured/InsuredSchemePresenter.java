/*
 * Runs four requests for the insured scheme view: basic info, a car price calculation, saving
 * insured info, and a base info query. The last three take a params string, which is sent
 * unchanged. Every callback follows the same route: parse the reply into a JSONObject, call the
 * matching success method, and on a parse failure or a failed call pass the exception to the
 * matching error method. The class declares no fields, so the requests share no state and need no
 * particular call order in this code.
 */
package com.velsabex.community.presenter.homepage.insured;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.insured.InsuredSchemeView;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuredSchemePresenter extends BasePresenter<InsuredSchemeView>{

    public InsuredSchemePresenter(InsuredSchemeView mvpView) {
        super(mvpView);
    }

    /**
     * Takes no input, and the reply's contents are not checked. Any well-formed JSON object
     * reaches onGetInsuredBasicsInfoSuccess.
     */
    public void getBasicsInfo() {

        addSubscription(CommonAClient.getApiService().getInsuredBasicsInfo(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // In all four requests a reply that is not a JSON object is printed and passed to
                // the view's error callback.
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
                // Here and in the other three requests, the parent handler runs before the view is
                // told of the failure.
                super.onError(e);
                mvpView.onGetInsuredBasicsInfoError(e);
            }
        });
    }

    /**
     * params goes to calculationInsuredCarPrice as is. The calculated result reaches the view as
     * the whole parsed object, and no field inside it is read here.
     */
    public void calculationInsuredCarPrice(String params) {

        addSubscription(CommonAClient.getApiService().calculationInsuredCarPrice(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            mvpView.onCalculationInsuredCarPriceSuccess(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mvpView.onCalculationInsuredCarPriceError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onCalculationInsuredCarPriceError(e);
                    }
                });
    }

    /**
     * Sends params unchanged to saveInsuredInfo. A save counts as successful whenever the reply
     * parses, whatever status it reports.
     */
    public void saveInsuredInfo(String params) {

        addSubscription(CommonAClient.getApiService().saveInsuredInfo(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.onSaveInsuredInfoSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onSaveInsuredInfoError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onSaveInsuredInfoError(e);
            }
        });
    }

    /**
     * params is forwarded as is to getInsuredQueryBaseInfo, and the parsed reply is passed on
     * whole.
     */
    public void getQueryBaseInfo(String params) {

        addSubscription(CommonAClient.getApiService().getInsuredQueryBaseInfo(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.onGetQueryBaseInfoSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onGetQueryBaseInfoError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Call failures share onGetQueryBaseInfoError with parse failures, so the view
                // tells them apart only by exception type.
                mvpView.onGetQueryBaseInfoError(e);
            }
        });
    }
}
