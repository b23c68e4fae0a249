/*
 * Submits an order-creation request built by the caller and reports the raw response, or the
 * error, to CareFreeTrialResultView. The base error handler runs before the view's.
 */
package com.velsabex.community.presenter.mall;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mall.CareFreeTrialResultView;

/**
 * 无忧试用生成订单
 */
public class CareFreeTrialResultPresenter extends BasePresenter<CareFreeTrialResultView> {
    public CareFreeTrialResultPresenter(CareFreeTrialResultView mvpView) {
        super(mvpView);
    }

    public void createGoodsOrder(String parmas){
        addSubscription(CommonAClient.getApiService().createGoodsOrder(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The reply is forwarded unparsed, so the view reads any order details from the
                // full response string.
                mvpView.onCreateGoodsOrderSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onCreateGoodsOrderError(e);
            }
        });
    }
}
