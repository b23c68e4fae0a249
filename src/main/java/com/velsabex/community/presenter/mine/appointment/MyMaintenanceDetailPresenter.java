/*
 * Drives MyMaintenanceDetailView through ten independent requests, each taking a prebuilt JSON
 * string and reporting to its own pair of success and error callbacks on the view. Eight go
 * through CommonAClient; takeCommunityKey and submitOpenDoor use CommonSClient. No response is
 * parsed here, so every success callback gets the raw string, and the first five success paths
 * also log it with Logger. The first seven requests override the no-argument onError. takeKey,
 * getGuiHao and submitOpenDoor override onError(Throwable) instead.
 */
package com.velsabex.community.presenter.mine.appointment;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.appointment.MyMaintenanceDetailView;

public class MyMaintenanceDetailPresenter extends BasePresenter<MyMaintenanceDetailView> {

	public MyMaintenanceDetailPresenter(MyMaintenanceDetailView mvpView) {
		super(mvpView);
	}

	public void getAppointmentDetail(String jsonParams) {
		addSubscription(CommonAClient.getApiService().getAppointmentDetail(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				// Logs the response text with Logger before handing it on. The next four requests
				// repeat this, while getVideoToApp and the requests after it skip the log.
				Logger.i(result.toString());
				mvpView.getAppointmentDetailSuccess(result);
			}

			@Override
			protected void onError() {
				super.onError();
				mvpView.getAppointmentDetailError();
			}
		});
	}

	public void deleteMaintenance(String jsonParams) {
		addSubscription(CommonAClient.getApiService().deleteMaintenance(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				Logger.i(result.toString());
				mvpView.deleteMaintenanceSuccess(result);
			}

			@Override
			protected void onError() {
				super.onError();
				mvpView.deleteMaintenanceError();
			}
		});
	}

	public void submitGiveKey(String jsonParams) {
		addSubscription(CommonAClient.getApiService().submitGiveKey(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				Logger.i(result.toString());
				mvpView.submitGiveKeySuccess(result);
			}

			@Override
			protected void onError() {
				super.onError();
				mvpView.submitGiveKeyError();
			}
		});
	}
	
	public void submitCheckUp(String jsonParams){
		addSubscription(CommonAClient.getApiService().submitCheckUp(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				Logger.i(result.toString());
				mvpView.submitCheckUpSuccess(result);
			}

			@Override
			protected void onError() {
				super.onError();
				mvpView.submitCheckUpError();
			}
		});
	}
	
	public void submitFinishedCar(String jsonParams){
		addSubscription(CommonAClient.getApiService().submitFinishedCar(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				Logger.i(result.toString());
				mvpView.submitFinishedCarSuccess(result);
			}

			@Override
			protected void onError() {
				super.onError();
				mvpView.submitFinishedCarError();
			}
		});
	}
	
	public void getVideoToApp(String jsonParams){
		addSubscription(CommonAClient.getApiService().getVideoToApp(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.getVideoToAppSuccess(result);
			}

			@Override
			protected void onError() {
				super.onError();
				mvpView.getVideoToAppError();
			}
		});
	}
	
	public void takeCommunityKey(String jsonParams){
		// This request is sent through CommonSClient rather than CommonAClient, as submitOpenDoor
		// below is.
		addSubscription(CommonSClient.getApiService().takeCommunityKey(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.takeCommunityKeySuccess(result);
			}

			@Override
			protected void onError() {
				super.onError();
				mvpView.takeCommunityKeyError();
			}
		});
	}
	
	public void takeKey(String jsonParams){
		addSubscription(CommonAClient.getApiService().takeKey(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.takeKeySuccess(result);
			}

			// takeKey overrides onError(Throwable) and runs super.onError(e), but its view
			// callback takeKeyError takes no argument, so the exception goes no further than this
			// method.
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.takeKeyError();
			}
		});
	}
	
	/**
	 * getGuiHao and submitOpenDoor repeat AppointmentKeyPresenter's requests, clients and callback
	 * names: success gets the raw string and errors get the Throwable.
	 */
	public void getGuiHao(String jsonParams) {
		addSubscription(CommonAClient.getApiService().getGuiHao(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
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
}
