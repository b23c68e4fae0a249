/*
 * Drives three insured car requests for one view: fetching basic info, saving car info, and
 * querying base info with params. Each method registers its request through addSubscription and a
 * SubscriberCallBack. A reply body is parsed into a JSONObject and passed to the matching success
 * method. Both parse failures and call failures go to the matching error method along with the
 * exception. The class declares no fields, so the three requests share nothing but the view given
 * to the constructor.
 */
package com.velsabex.community.presenter.homepage.insured;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.insured.InsuredCarInfoView;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuredCarInfoPresenter extends BasePresenter<InsuredCarInfoView>{

    public InsuredCarInfoPresenter(InsuredCarInfoView mvpView) {
        super(mvpView);
    }

    /**
     * Takes no input, so every call issues the same request. The reply is judged only by whether
     * it parses, not by what it contains. Both failure paths reach onGetInsuredBasicsInfoError: a
     * JSONException from a bad parse, or the Throwable from a failed call.
     */
    public void getBasicsInfo() {

        addSubscription(CommonAClient.getApiService().getInsuredBasicsInfo(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // A body that is not a JSON object is printed and reported through the error
                // callback.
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
     * params is forwarded unchanged to saveInsuredCarInfo. The presenter never looks inside the
     * parsed reply, so any well-formed JSON object counts as a successful save, whatever status it
     * carries.
     */
    public void saveInsuredCarInfo(String params) {

        addSubscription(CommonAClient.getApiService().saveInsuredCarInfo(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // Same rule as above: a non-JSON reply reaches the save error callback.
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.onSaveInsuredCarInfoSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onSaveInsuredCarInfoError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The parent onError runs before the view receives the Throwable. The same order
                // holds in the other two requests of this class.
                super.onError(e);
                mvpView.onSaveInsuredCarInfoError(e);
            }
        });
    }

    public void getQueryBaseInfo(String params) {

        addSubscription(CommonAClient.getApiService().getInsuredQueryBaseInfo(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // Params go to the service unchanged; the reply must parse as a JSON object to
                // reach the success callback, else the error callback is told.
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
                // Call failures share onGetQueryBaseInfoError with parse failures, so the view
                // tells them apart only by the exception type.
                super.onError(e);
                mvpView.onGetQueryBaseInfoError(e);
            }
        });
    }
}
