/*
 * Presenter for AfterSaleListView with one request, getGoodsOrderDetailCanRefound on the
 * CommonAClient API service.
 */
package com.velsabex.community.presenter.mine.aftersale;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.aftersale.AfterSaleListView;

public class AfterSaleListPresenter extends BasePresenter<AfterSaleListView> {

	public AfterSaleListPresenter(AfterSaleListView mvpView) {
		super(mvpView);
	}

	/**
	 * 查询订单详情里的商品
	 * 
	 * @param jsonParams
	 */
	public void getGoodsOrderDetailCanRefound(String jsonParams) {
		// The JSON string goes to the service exactly as the caller built it. On success the view
		// gets the MyJsonUtils.getData result. On failure it gets the Throwable, after
		// super.onError(e) has run.
		addSubscription(CommonAClient.getApiService().getGoodsOrderDetailCanRefound(jsonParams),
				new SubscriberCallBack<String>() {
					@Override
					protected void onSuccess(String result) {
						mvpView.onGetGoodsOrderDetailCanRefoundSuccess(MyJsonUtils.getData(result, 1, false));
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mvpView.onGetGoodsOrderDetailCanRefoundError(e);
					}
				});
	}
}
