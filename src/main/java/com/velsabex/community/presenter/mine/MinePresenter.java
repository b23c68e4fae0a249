/*
 * Asks the CommonAClient API service for member info with a JSON string the caller builds, and
 * reports the outcome to the MineView given to the constructor.
 */
package com.velsabex.community.presenter.mine;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.MineView;

public class MinePresenter extends BasePresenter<MineView> {

	public MinePresenter(MineView v) {
		super(v);
	}

	/**
	 * 获取会员信息
	 * 
	 * @param jsonParams
	 */
	public void getMemberInfo(String jsonParams) {
		addSubscription(CommonAClient.getApiService().getMemberInfo(jsonParams), new SubscriberCallBack<String>() {
			@Override
			protected void onSuccess(String result) {
				// The raw response goes through MyJsonUtils.getData with arguments 1 and false
				// before the view sees it, so onGetMemberInfoSuccess receives the unwrapped value
				// rather than the response string.
				mvpView.onGetMemberInfoSuccess(MyJsonUtils.getData(result, 1, false));
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mvpView.onGetMemberInfoError(e);
			}
		});
	}
}
