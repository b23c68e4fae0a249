/*
 * Backs MyAppointmentKeyView with five independent requests, each taking a JSON string and
 * answering through its own pair of success and error view callbacks. getGuiHao goes through
 * CommonAClient. submitOpenDoor, saveCunKeyInfo, getOpenStatus and saveKeyLoctaionInfo go through
 * CommonSClient. Only getOpenStatus unwraps its response with MyJsonUtils.getData; the other four
 * hand the raw response string to the view.
 */
package com.velsabex.community.presenter.mine.appointment;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.appointment.MyAppointmentKeyView;

public class AppointmentKeyPresenter extends BasePresenter<MyAppointmentKeyView> {

	public AppointmentKeyPresenter(MyAppointmentKeyView mvpView) {
		super(mvpView);
	}

	/**
	 * 查询预约挂号
	 * 
	 * @param jsonParams
	 */
	public void getGuiHao(String jsonParams) {
		addSubscription(CommonAClient.getApiService().getGuiHao(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				// The response string is passed on without MyJsonUtils parsing, so the view has to
				// read it itself.
				mvpView.onGetGuiHaoSuccess(result);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onGetGuiHaoError(e);
			}
		});
	}

	public void submitOpenDoor(String jsonParams) {
		// The service here comes from CommonSClient, not CommonAClient as in getGuiHao above.
		addSubscription(CommonSClient.getApiService().submitOpenDoor(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.onSubmitOpenDoorSuccess(result);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onSubmitOpenDoorError(e);
			}
		});
	}
	
	public void saveCunKeyInfo(String jsonParams) {
		addSubscription(CommonSClient.getApiService().saveCunKeyInfo(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.onSaveCunKeyInfoSuccess(result);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onSaveCunKeyInfoError(e);
			}
		});
	}

	public void getOpenStatus(String jsonParams) {
		addSubscription(CommonSClient.getApiService().getOpenStatus(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.onGetOpenStatusSuccess(MyJsonUtils.getData(result, 1, false));
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onGetOpenStatusError(e);
			}
		});
	}

	public void saveKeyLoctaionInfo(String jsonParams) {
		// The service method keeps the name saveKeyLoctaionInfo, while the view callbacks are
		// named onSaveKeyLocationInfoSuccess and onSaveKeyLocationInfoError.
		addSubscription(CommonSClient.getApiService().saveKeyLoctaionInfo(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.onSaveKeyLocationInfoSuccess(result);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onSaveKeyLocationInfoError(e);
			}
		});
	}
}
