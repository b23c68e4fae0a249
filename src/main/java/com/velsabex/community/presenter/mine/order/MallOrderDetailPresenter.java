/*
 * Loads one order's details from CommonAClient for MallOrderDetailView. The request is the
 * caller's JSON string. Success hands over a value extracted from the response, and failure hands
 * over the Throwable.
 */
package com.velsabex.community.presenter.mine.order;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.order.MallOrderDetailView;

public class MallOrderDetailPresenter extends BasePresenter<MallOrderDetailView>{
    public MallOrderDetailPresenter(MallOrderDetailView mvpView) {
        super(mvpView);
    }

    //获取订单详情
    public void getOrderDetail(String jsonString){
        // The public method is named getOrderDetail but calls the getOrderInfo endpoint, so search
        // for that name when tracing the request.
        addSubscription(CommonAClient.getApiService().getOrderInfo(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // getData is called here with 1 and false, not the 2 used by the invoice list
                // presenters; the view receives that extracted value, not the raw response.
                mvpView.onGetOrderDetailSuccess(MyJsonUtils.getData(result,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetOrderDetailError(e);
            }
        });
    }

}
