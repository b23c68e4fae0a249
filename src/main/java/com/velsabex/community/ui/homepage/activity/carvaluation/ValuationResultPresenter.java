/*
 * Presenter that sends the sell-car order parameters through the saveSaleCarOrderInfo API call and
 * passes the outcome to the view: the raw response string on success, a bare error callback
 * otherwise.
 */
package com.velsabex.community.ui.homepage.activity.carvaluation;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.carvaluation.ValuationResultView;

/**
 * @category 估值结果
 */
public class ValuationResultPresenter extends BasePresenter<ValuationResultView> {

    public ValuationResultPresenter(ValuationResultView mvpView) {
        super(mvpView);
    }

    public void saveSaleCarOrderInfo(String params){

        // The request is registered through addSubscription, and its callback reports through the
        // view given to the constructor.
        addSubscription(CommonAClient.getApiService().saveSaleCarOrderInfo(params),
                new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {

                mvpView.onSaveSaleCarOrderInfoSuccess(response);
            }

            @Override
            protected void onError() {
                // The base error handling runs before the view is told to close its dialog.
                super.onError();
                mvpView.onSaveSaleCarOrderInfoError();
            }
        });
    }
}
