/*
 * Supports the standard goods detail page: loading the detail, adding to the cart, creating a
 * normal or group-buy order, fetching the order agreement and checking for a default car. Only the
 * detail and group-order replies run through MyJsonUtils.getData. The cart, normal-order,
 * agreement and default-car replies reach the view as raw strings. Every error callback runs the
 * base handler and then passes the Throwable to the matching view method. No method waits on
 * another or shares state beyond mvpView, so any order between them is left to the view.
 */
package com.velsabex.community.presenter.mall;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mall.MallDefaultGoodsDetailView;

/**
 * 默认商品详情Presenter
 */
public class MallDefaultGoodsDetailPresenter extends BasePresenter<MallDefaultGoodsDetailView> {
    public MallDefaultGoodsDetailPresenter(MallDefaultGoodsDetailView mvpView) {
        super(mvpView);
    }

    public void getGoodsDetail(String parmas){
        addSubscription(CommonAClient.getApiService().getMallGoodsDetail(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Extracted with (1, false), matching CareFreeGoodsDetailPresenter, which calls
                // the same getMallGoodsDetail service.
                mvpView.onGetGoodsDetailSuccess(MyJsonUtils.getData(response,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetGoodsDetailError(e);
            }
        });

    }

    /**
     * 加入购物车
     */
    public void addShoppingCar(String parmas){
        addSubscription(CommonAClient.getApiService().addShoppingCar(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The cart reply is forwarded raw; the view works out the outcome from the full
                // string.
                mvpView.onAddShoppingCarSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onAddShoppingCarError(e);
            }
        });
    }

    /**
     * 创建订单
     */
    public void createGoodsOrder(String parmas){
        addSubscription(CommonAClient.getApiService().createGoodsOrder(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The normal order reply stays raw, whereas the group-order reply below is
                // extracted, so the two view callbacks receive differently shaped strings.
                mvpView.onCreateGoodsOrderSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onCreateGoodsOrderError(e);
            }
        });
    }

    /**
     * 生成团购订单
     */
    public void createGroupGoodsOrder(String parmas){
        addSubscription(CommonAClient.getApiService().createGroupGoodsOrder(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Extracted with (1, false) before reaching the view, unlike createGoodsOrder's
                // raw reply.
                mvpView.onCreateGroupGoodsOrderSuccess(MyJsonUtils.getData(response,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onCreateGroupGoodsOrderError(e);
            }
        });
    }

    /**
     * 获取下单协议
     */
    public void getAgreement(String parmas){
        // The request goes to getAllContract, and its raw reply is delivered through the view's
        // agreement callbacks.
        addSubscription(CommonAClient.getApiService().getAllContract(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetAgreementSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetAgreementError(e);
            }
        });
    }

    /**
     * 是否有默认车辆
     */
    public void getDefaultCarInfo(String parmas){
        // Same request and callbacks as in GoodsListPressenter and ProjectListPresenter; the reply
        // is forwarded raw.
        addSubscription(CommonAClient.getApiService().getDefaultCar(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onDefaultCarSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onDefaultCarError(e);
            }
        });
    }



}
