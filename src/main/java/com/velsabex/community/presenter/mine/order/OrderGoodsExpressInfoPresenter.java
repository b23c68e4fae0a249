/*
 * Fetches delivery tracking details for an order from CommonAClient and passes them to
 * OrderGoodsExpressInfoView. The caller builds the JSON request. Success delivers a value
 * extracted from the response, while failure carries no details.
 */
package com.velsabex.community.presenter.mine.order;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.order.OrderGoodsExpressInfoView;

public class OrderGoodsExpressInfoPresenter extends BasePresenter<OrderGoodsExpressInfoView>{

    public OrderGoodsExpressInfoPresenter(OrderGoodsExpressInfoView mvpView) {
        super(mvpView);
    }

    //获取订单物流详情
    public void getExpressInfo(String jsonString){
        addSubscription(CommonAClient.getApiService().getExpressInfo(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // getData with 1 and false matches the other order presenters, so views in this
                // package receive extracted data in the same way.
                mvpView.onGetExpressInfoSuccess(MyJsonUtils.getData(result,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Unlike the order detail and list presenters, no Throwable is handed over here.
                mvpView.onGetExpressInfoError();
            }
        });
    }

}
