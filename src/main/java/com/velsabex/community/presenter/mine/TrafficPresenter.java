/*
 * Drives a TrafficView with two CommonAClient requests, getTraffic and evluate, each taking a
 * prebuilt JSON string. Both log the raw response with Logger and pass it to the view unparsed.
 * Both report failure through view callbacks that take no arguments.
 */
package com.velsabex.community.presenter.mine;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.TrafficView;

public class TrafficPresenter extends BasePresenter<TrafficView> {

	public TrafficPresenter(TrafficView v) {
		super(v);
	}

	public void getTrafficList(String jsonParams){
		addSubscription(CommonAClient.getApiService().getTraffic(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				Logger.i(result.toString());
				mvpView.onGetTrafficSuccess(result);
			}

			@Override
			protected void onError() {
				super.onError();
				// A failed list request is reported through the view's general onError, while
				// evluate has its own onEvluateError.
				mvpView.onError();
			}
		});
	}
	
	public void evluate(String jsonParams){
		addSubscription(CommonAClient.getApiService().evluate(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				Logger.i(result.toString());
				mvpView.onEvluateSuccess(result);
			}

			@Override
			protected void onError() {
				super.onError();
				mvpView.onEvluateError();
			}
		});
	}
}
