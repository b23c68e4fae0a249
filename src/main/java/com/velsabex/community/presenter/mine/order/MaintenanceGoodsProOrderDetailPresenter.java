/*
 * Creates a goods order through CommonSClient for MaintenanceGoodsProOrderDetailView. The caller's
 * JSON string goes out unchanged and the raw response string comes back unchanged.
 */
package com.velsabex.community.presenter.mine.order;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.order.MaintenanceGoodsProOrderDetailView;

public class MaintenanceGoodsProOrderDetailPresenter extends BasePresenter<MaintenanceGoodsProOrderDetailView> {
    public MaintenanceGoodsProOrderDetailPresenter(MaintenanceGoodsProOrderDetailView mvpView) {
        super(mvpView);
    }

    //预下单
    public void createGoodsOrder(String jsonString) {
        addSubscription(CommonSClient.getApiService().createGoodsOrder(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                mvpView.onCreateGoodsOrderSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Unlike the invoice presenters, the Throwable is forwarded, so the view can react
                // to the kind of failure after the base handling has run.
                mvpView.onCreateGoodsOrderError(e);
            }
        });
    }

}
