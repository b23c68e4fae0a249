/*
 * Backs a SendComplaintView with three CommonAClient requests: shop departments for a JSON
 * parameter string, complaint types with no parameters, and submission of the complaint itself.
 * The two lookups unwrap their responses with MyJsonUtils.getData before notifying the view. The
 * submission logs the raw response and forwards it as is. The presenter keeps no state between the
 * calls, so the caller decides their order.
 */
package com.velsabex.community.presenter.mine;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.SendComplaintView;

public class SendComplaintPresenter extends BasePresenter<SendComplaintView> {

	public SendComplaintPresenter(SendComplaintView v) {
		super(v);
	}

	public void getShopDepartments(String jsonParams) {
		addSubscription(CommonAClient.getApiService().getShopDepartments(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				// Both lookups in this class pass 2 as the second getData argument, where most of
				// the other presenters here pass 1.
				mvpView.onShopDepartmentsSuccess(MyJsonUtils.getData(result, 2, false));
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onShopDepartmentsError(e);
			}
		});
	}

	public void getComplainTypes() {
		addSubscription(CommonAClient.getApiService().getComplainTypes(), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.onComplainTypesSuccess(MyJsonUtils.getData(result, 2, false));
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onComplainTypesError(e);
			}
		});
	}

	public void sendComplaintInfo(String jsonParams) {
		addSubscription(CommonAClient.getApiService().sendSendComplaintInfo(jsonParams),
				new SubscriberCallBack<String>() {
					@Override
					protected void onSuccess(String result) {
						Logger.i(result.toString());
						mvpView.onSendInfoSuccess(result);
					}

					// Overrides the no-argument onError hook instead of onError(Throwable), so
					// onSendInfoError receives no exception details.
					@Override
					protected void onError() {
						super.onError();
						mvpView.onSendInfoError();
					}
				});
	}
}
