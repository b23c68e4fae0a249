/*
 * Requests the stored value list for the current member. The member ERP key and user logic id are
 * read from SharedPreferencesUtil at call time, so both must already be saved when
 * getStoredValueList is called. The response is processed by MyJsonUtils.getData and passed to the
 * view, and errors pass their Throwable through.
 */
package com.velsabex.community.presenter.mine.storedvalue;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.mine.storedvalue.StoredValueView;

/**
 * 车基宝Presenter
 */
public class StoredValuePresenter extends BasePresenter<StoredValueView> {

    public StoredValuePresenter(StoredValueView mvpView) {
        super(mvpView);
    }

    // 获取车基宝列表
    public void getStoredValueList() {
        // The literal 5 is sent as the second argument to getCJBBFList on every call, between the
        // ERP key and the logic id.
        addSubscription(CommonAClient.getApiService().getCJBBFList(SharedPreferencesUtil.getMemberErpKey(), 5, SharedPreferencesUtil.getUserLogicId()), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onGetStoredValueListSuccess(MyJsonUtils.getData(s, 2 ,false));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetStoredValueListError(e);
            }
        });
    }

}
