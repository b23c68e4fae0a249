/*
 * Loads the usage record list of a stored-value card from a caller-built params string. On success
 * the view receives MyJsonUtils.getData's result called with 2 as its second argument, matching
 * the coupon list and service package presenters. On failure the base error handling runs before
 * the throwable reaches the view.
 */
package com.velsabex.community.presenter.keepcar;

import android.content.Context;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.keepcar.StoredValueUsedHistoryView;

public class StoredValueUsedHistoryPresenter extends BasePresenter<StoredValueUsedHistoryView> {

    public StoredValueUsedHistoryPresenter(StoredValueUsedHistoryView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：获取储值卡使用记录列表
     */
    public void getStoredValueCardUsedRecordList(Context context, String params) {
        addSubscription(CommonAClient.getApiService().getStoredValueCardUsedRecordList(params),
                new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetStoredValueCardUsedRecordListSuccess(MyJsonUtils.getData(response, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetStoredValueCardUsedRecordListError(e);
            }
        });
    }
}
