/*
 * Presenter for MineAppointmentView with one CommonAClient request, getAppointmentList. Its
 * response is unwrapped with MyJsonUtils.getData before onGetAppointmentListSuccess is called.
 */
package com.velsabex.community.presenter.mine.appointment;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.appointment.MineAppointmentView;

public class MineAppointmentPresenter extends BasePresenter<MineAppointmentView> {

	public MineAppointmentPresenter(MineAppointmentView mvpView) {
		super(mvpView);
	}

	/**
	 * 维修预约记录表
	 * 
	 * @param jsonParams
	 */
	public void getAppointmentList(String jsonParams) {
		// The caller's JSON string is sent to the service as is; this presenter builds no
		// parameters of its own.
		addSubscription(CommonAClient.getApiService().getAppointmentList(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.onGetAppointmentListSuccess(MyJsonUtils.getData(result, 1, false));
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				
			}
		});
	}

}
