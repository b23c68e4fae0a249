/*
 * Presenter for MyAppointmentGuiHaoView with a single list request, getAppointmentGuiHaoList on
 * the CommonAClient API service, which takes the caller's JSON parameters.
 */
package com.velsabex.community.presenter.mine.appointment;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.appointment.MyAppointmentGuiHaoView;

public class MyAppointmentGuiHaoPresenter extends BasePresenter<MyAppointmentGuiHaoView> {

	public MyAppointmentGuiHaoPresenter(MyAppointmentGuiHaoView v) {
		super(v);
	}

	// 预约挂号列表
	public void getAppointmentGuiHao(String jsonParams) {
		addSubscription(CommonAClient.getApiService().getAppointmentGuiHaoList(jsonParams),
				new SubscriberCallBack<String>() {
					@Override
					protected void onSuccess(String result) {
						// The response is unwrapped with MyJsonUtils.getData, using 2 as the
						// second argument as the complaint lookups do, before
						// onGetGuiHaoListSuccess is called. Failures forward the Throwable to
						// onGetGuiHaoListError.
						mvpView.onGetGuiHaoListSuccess(MyJsonUtils.getData(result, 2, false));
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mvpView.onGetGuiHaoListError(e);
					}
				});
	}
}
