/*
 * Loads a carefree-purchase goods detail and submits a trial request, reporting the results to
 * CareFreeGoodsDetailView. The detail reply is reduced by MyJsonUtils.getData before the view sees
 * it, while the trial reply is passed on raw. Both error paths run the base handler first.
 */
package com.velsabex.community.presenter.mall;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mall.CareFreeGoodsDetailView;

/**
 * 无忧购商品详情Presenter
 */
public class CareFreeGoodsDetailPresenter extends BasePresenter<CareFreeGoodsDetailView> {
    public CareFreeGoodsDetailPresenter(CareFreeGoodsDetailView mvpView) {
        super(mvpView);
    }

    /**
     * 获取商品详情
     */
    public void getGoodsDetail(String parmas){
        addSubscription(CommonAClient.getApiService().getMallGoodsDetail(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The view receives what getData extracts with arguments 1 and false, not the raw
                // JSON; other mall presenters make the same call.
                mvpView.onGetGoodsDetailSuccess(MyJsonUtils.getData(response,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The Throwable is forwarded so the view can react to the specific failure.
                mvpView.onGetGoodsDetailError(e);
            }
        });

    }

    /**
     * 试用
     */
    public void servicePriceTrail(String parmas){
        addSubscription(CommonAClient.getApiService().servicePriceTrail(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onServicePriceTrailSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Trial failures reach the view without the Throwable, unlike detail failures
                // above.
                mvpView.onServicePriceTrailError();
            }
        });
    }
}
