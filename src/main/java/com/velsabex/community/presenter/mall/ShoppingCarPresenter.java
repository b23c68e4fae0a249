/*
 * Runs the cart screen's server calls: listing cart goods, deleting some, clearing the cart,
 * creating an order from it and changing a quantity. List and order replies are reduced by
 * MyJsonUtils.getData, and delete and clear replies go raw. The quantity update reports nothing to
 * the view. Apart from that update, error callbacks run base handling and then pass the Throwable
 * to the view.
 */
package com.velsabex.community.presenter.mall;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mall.ShoppingCarView;

/**
 * 购物车Presenter
 */
public class ShoppingCarPresenter extends BasePresenter<ShoppingCarView> {
    public ShoppingCarPresenter(ShoppingCarView mvpView) {
        super(mvpView);
    }

    public void getShoppingCarList(String parmas){
        addSubscription(CommonAClient.getApiService().getShoppingCarList(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Passes 2 as getData's second argument, while the order reply below uses 1, so
                // the list is extracted with different arguments; keep this aligned with what
                // onGetShoppingCarGoodsListSuccess expects.
                mvpView.onGetShoppingCarGoodsListSuccess(MyJsonUtils.getData(response,2,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetShoppingCarGoodsListError(e);
            }
        });
    }

    /**
     * 删除购物车中的商品
     */
    public void delShoppingCarGoods(String parmas){
        addSubscription(CommonAClient.getApiService().delShoppingCarGoods(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The delete reply is forwarded raw.
                mvpView.onDelShoppingCarGoodsSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onDelShoppingCarGoodsError(e);
            }
        });
    }

    /**
     * 清空商品
     */
    public void clearShoppingCar(String parmas){
        addSubscription(CommonAClient.getApiService().clearShoppingCar(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The clear reply is forwarded raw, like the delete reply.
                mvpView.onClearShoppingCarSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onClearShoppingCarError(e);
            }
        });
    }

    public void createShoppingCarOrder(String parmas){
        addSubscription(CommonAClient.getApiService().createShoppingCarOrder(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Extracted with (1, false), unlike the list above, which uses 2.
                mvpView.onCreateShoppingCarOrderSuccess(MyJsonUtils.getData(response,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onCreateShoppingCarOrderError(e);
            }
        });
    }

    /**
     * 更改购物车商品数量
     */
    public void updataShoppingCarGoodsNum(String parmas){
        // Neither outcome reaches the view: success is ignored and errors get only the base
        // handling, so the screen updates the shown quantity itself.
        addSubscription(CommonAClient.getApiService().updataShoppingCarGoodsNum(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {

            }

            @Override
            public void onError(Throwable e) {
                // Only the base handler runs; the view is not told that the update failed.
                super.onError(e);
            }
        });
    }
}
