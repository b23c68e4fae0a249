/*
 * Presenter for MyMaintenanceListView with one CommonAClient request, getMyAppointmentList. It
 * logs the raw response with Logger and passes it unparsed to getAppointmentListSuccess.
 */
package com.velsabex.community.presenter.mine.appointment;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.appointment.MyMaintenanceListView;

public class MyMaintenanceListPresenter extends BasePresenter<MyMaintenanceListView> {

	public MyMaintenanceListPresenter(MyMaintenanceListView mvpView) {
		super(mvpView);
	}

	// 我的维修列表
	public void getMyAppointmentList(String jsonParams) {
		addSubscription(CommonAClient.getApiService().getMyAppointmentList(jsonParams),
				new SubscriberCallBack<String>() {
					@Override
					protected void onSuccess(String result) {
						Logger.i(result.toString());
						mvpView.getAppointmentListSuccess(result);
					}

					// Overrides the no-argument onError, so getAppointmentListError is called
					// without the cause of the failure.
					@Override
					protected void onError() {
						super.onError();
						mvpView.getAppointmentListError();
					}
				});
	}
	

}
