/*
 * Fetches a list of goods orders from CommonAClient for MallOrderListView. The caller's JSON
 * string carries whatever filter the server expects. Success yields a value extracted by getData,
 * and failure yields the Throwable.
 */
package com.velsabex.community.presenter.mine.order;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.order.MallOrderListView;

public class MallOrderListPresenter extends BasePresenter<MallOrderListView> {
    public MallOrderListPresenter(MallOrderListView mvpView) {
        super(mvpView);
    }

    //获取订单列表
    public void getGoodsOrderList(String jsonString){
        addSubscription(CommonAClient.getApiService().getGoodsOrderList(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // Uses the same getData arguments (1, false) as the order detail presenter.
                mvpView.onGetOrderListSuccess(MyJsonUtils.getData(result,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The Throwable is passed on after the base handling runs, so the view can decide
                // how to show the failure.
                mvpView.onGetOrderListError(e);
            }
        });
    }
}
