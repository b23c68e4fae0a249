/*
 * Sends the caller's JSON string to the saveTGoodsExpress endpoint through CommonAClient and tells
 * ApplyAfterSalesView whether it succeeded. The raw response is passed on as is, and a failure is
 * reported without the Throwable.
 */
package com.velsabex.community.presenter.mine.order;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.order.ApplyAfterSalesView;

public class ApplyAfterSalesPresenter extends BasePresenter<ApplyAfterSalesView>{
    public ApplyAfterSalesPresenter(ApplyAfterSalesView mvpView) {
        super(mvpView);
    }

    //用户发货
    public void saveTGoodsExpress(String jsonString){
        addSubscription(CommonAClient.getApiService().saveTGoodsExpress(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                mvpView.onSaveTGoodsExpressSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Base error handling has already run at this point; the view is only told that
                // the request failed.
                mvpView.onSaveTGoodsExpressError();
            }
        });
    }

}
