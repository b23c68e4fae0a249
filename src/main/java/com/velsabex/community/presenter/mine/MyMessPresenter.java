/*
 * Backs a MyMessView with two independent requests on the CommonAClient API service: one for a
 * message list and one for a single item through getPushListInfo. Each passes the caller's JSON
 * string through unchanged and sends the outcome to its own pair of success and error view
 * callbacks.
 */
package com.velsabex.community.presenter.mine;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.MyMessView;

public class MyMessPresenter extends BasePresenter<MyMessView> {

	public MyMessPresenter(MyMessView mvpView) {
		super(mvpView);
	}

	public void getMesList(String jsonParams) {
		addSubscription(CommonAClient.getApiService().getMeMessInfo(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.onGetMeMessListSuccess(MyJsonUtils.getData(result, 1, false));
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onGetMeMessListError(e);
			}
		});
	}
	

	/**
	 * 获取某一消息的详情
	 * @param jsonParams
	 * @param pos
	 */
	public void getPushListInfo(String jsonParams, final int pos) {
		// The callback captures pos and hands it back unchanged with the success result, so the
		// view gets it alongside the data. The error callback receives only the exception.
		addSubscription(CommonAClient.getApiService().getPushListInfo(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				mvpView.onGetMeMessInfoSuccess(MyJsonUtils.getData(result, 1, false), pos);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onGetMeMessInfoError(e);
			}
		});
	}
}
