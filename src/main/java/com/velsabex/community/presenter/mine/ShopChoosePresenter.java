/*
 * Presenter for ShopChooseView with a single request. getShopInfo sends the caller's JSON string
 * through the CommonAClient API service. The view then receives either the MyJsonUtils.getData
 * result or the Throwable, after the base callback's onError has run.
 */
package com.velsabex.community.presenter.mine;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.ShopChooseView;

public class ShopChoosePresenter extends BasePresenter<ShopChooseView> {

	public ShopChoosePresenter(ShopChooseView mvpView) {
		super(mvpView);
	}

	public void getShopInfo(String jsonParams) {
		addSubscription(CommonAClient.getApiService().getShopInfo(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.onShopInfoSuccess(MyJsonUtils.getData(result, 1, false));
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onShopInfoError(e);
			}
		});
	}
}
