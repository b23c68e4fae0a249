/*
 * Runs a service price trial and creates a goods order for the packet trial result screen.
 * servicePriceTrail goes through CommonAClient and createGoodsOrder through CommonSClient. Both
 * pass the caller's params string unchanged and hand the raw reply to the view.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mall.PacketTrialResultView;

public class PacketTrialResultPresenter extends BasePresenter<PacketTrialResultView> {

    public PacketTrialResultPresenter(PacketTrialResultView mvpView) {
        super(mvpView);
    }

    public void servicePriceTrail(String params){
        addSubscription(CommonAClient.getApiService().servicePriceTrail(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onServicePriceTrailSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The trial failure reaches the view without its exception, while an order
                        // failure passes it on; super.onError runs first in both.
                        mvpView.onServicePriceTrailError();
                    }
                });
    }


    public void createGoodsOrder(String parmas){
        // Orders go to CommonSClient, unlike the trial request above, which goes to CommonAClient.
        addSubscription(CommonSClient.getApiService().createGoodsOrder(parmas),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onCreateGoodsOrderSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onCreateGoodsOrderError(e);
                    }
                });
    }
}
