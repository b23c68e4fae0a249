/*
 * Queries insured car models by a name string and passes the view either the reply parsed as a
 * JSONObject or the exception from a failed parse or call.
 */
package com.velsabex.community.presenter.homepage.insured;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.insured.InsuredCarModelListView;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuredCarModelListPresenter extends BasePresenter<InsuredCarModelListView>{

    public InsuredCarModelListPresenter(InsuredCarModelListView mvpView) {
        super(mvpView);
    }

    /**
     * modelName is passed to getInsuredQueryModel as is. An empty name is sent without trimming or
     * any check here.
     */
    public void getQueryModel(String modelName) {

        addSubscription(CommonAClient.getApiService().getInsuredQueryModel(modelName), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // A reply that fails to parse as a JSON object is printed and passed to the list
                // view's error callback.
                try {
                    JSONObject object = new JSONObject(result);
                    mvpView.onGetCarModelListSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onGetCarModelListError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The parent handler runs first. Then the same list error callback used for parse
                // failures receives the call's Throwable.
                super.onError(e);
                mvpView.onGetCarModelListError(e);
            }
        });
    }
}
