/*
 * Loads goods for the list page, either a general list or a class-filtered one, and checks whether
 * a default car exists. The two list requests share one pair of view callbacks, so this code gives
 * no sign of which request a result came from. List replies pass through MyJsonUtils.getData,
 * while the default-car reply goes raw. Error callbacks forward the Throwable after base handling.
 */
package com.velsabex.community.presenter.mall;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mall.GoodsListView;

/**
 * 商品列表页
 */
public class GoodsListPressenter extends BasePresenter<GoodsListView> {

    public GoodsListPressenter(GoodsListView mvpView) {
        super(mvpView);
    }

    public void getGoodsInfo(String params){
        addSubscription(CommonAClient.getApiService().getGoodsList(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Extracted with (1, false) before reaching the view.
                mvpView.onGetGoodsListSuccess(MyJsonUtils.getData(response,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetGoodsListError(e);
            }
        });
    }

    /**
     * 是否有默认车辆
     */
    public void getDefaultCarInfo(String parmas){
        addSubscription(CommonAClient.getApiService().getDefaultCar(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Raw reply, unlike the list results; the view interprets it itself.
                mvpView.onDefaultCarSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onDefaultCarError(e);
            }
        });
    }

    /**
     * 获取分类商品列表
     */
    public void getClassGoodList(String parmas){
        addSubscription(CommonAClient.getApiService().getClassGoodList(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Shares onGetGoodsListSuccess and onGetGoodsListError with getGoodsInfo, so both
                // list requests feed the same view handling.
                mvpView.onGetGoodsListSuccess(MyJsonUtils.getData(response,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetGoodsListError(e);
            }
        });
    }
}
