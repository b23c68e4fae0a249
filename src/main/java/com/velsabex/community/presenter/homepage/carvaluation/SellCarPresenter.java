/*
 * Loads brand, series and trim lists for the sell-car screen and saves a sale-car order, passing
 * each outcome to the SellCarView. The three lookups repeat those in LoveCarValuationPresenter
 * call for call but report to a different view. Every error callback overrides the no-argument
 * onError and runs super.onError() before the view's error method, which receives no exception.
 */
package com.velsabex.community.presenter.homepage.carvaluation;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.carvaluation.SellCarView;

public class SellCarPresenter extends BasePresenter<SellCarView> {

    public SellCarPresenter(SellCarView mvpView) {
        super(mvpView);
    }

    public void getBrandList() {
        addSubscription(CommonAClient.getApiService().getBrand(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetBrandListSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onGetBrandListError();
            }
        });
    }

    public void getSeriesList(String makeId) {
        addSubscription(CommonAClient.getApiService().getSeries(makeId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetSeriesListSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onGetSeriesListError();
            }
        });
    }

    /**
     * modelId is sent to getTrim, and the reply is delivered to the view as the model list.
     */
    public void getModelList(String modelId) {
        addSubscription(CommonAClient.getApiService().getTrim(modelId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetModelListSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onGetModelListError();
            }
        });
    }

    /**
     * The params string is forwarded unchanged and the raw response goes to the view, so checking
     * what the server returned is the view's job.
     */
    public void saveSaleCarOrderInfo(String params){
        addSubscription(CommonAClient.getApiService().saveSaleCarOrderInfo(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onSaveSaleCarOrderInfoSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onSaveSaleCarOrderInfoError();
            }
        });
    }
}
