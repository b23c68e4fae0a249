/*
 * Starts payment for an order and loads the payment channels available for it, both through
 * CommonAClient for OrderPayView. The two calls are independent subscriptions and can be made in
 * either order. Both forward the Throwable on failure, but only the channel result is extracted
 * through getData.
 */
package com.velsabex.community.presenter.mine.order;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.order.OrderPayView;

public class OrderPayPresenter extends BasePresenter<OrderPayView>{
    public OrderPayPresenter(OrderPayView mvpView) {
        super(mvpView);
    }

    //发起订单支付
    public void getPayInfo(String jsonString){
        addSubscription(CommonAClient.getApiService().getPayInfo(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // The raw response string goes to the view untouched, so the view must parse any
                // payment parameters in it itself.
                mvpView.onGetPayInfoSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetPayInfoError(e);
            }
        });
    }

    //获订单支付控制渠道
    public void getPayChannel(String jsonString){
        addSubscription(CommonAClient.getApiService().getPayChannel(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // This is the only call in these presenters that passes true as the third getData
                // argument; the first argument is 2, as in the invoice lists, not 1 as in the
                // other order calls.
                mvpView.onGetPayChannelSuccess(MyJsonUtils.getData(result,2,true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error callbacks for the two requests are separate, so a failure to load
                // channels does not look like a failed payment request.
                mvpView.onGetPayChannelError(e);
            }
        });
    }

}
