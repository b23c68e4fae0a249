/*
 * Fetches the care-free contract data and submits a free index request for the keep-car screen.
 * Neither method takes a params string. Both read the member ERP key and the user logic id from
 * SharedPreferencesUtil at call time, so those values must be stored before either is called.
 * Responses go to the view raw, and failures reach it without the throwable.
 */
package com.velsabex.community.presenter.keepcar;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.keepcar.KeepCarCareFreeContractView;

public class KeepCarCareFreeContractPresenter extends BasePresenter<KeepCarCareFreeContractView> {

    public KeepCarCareFreeContractPresenter(KeepCarCareFreeContractView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：无忧协议数据
     */
    public void getCpmpact() {
        // The first and third arguments are always empty strings, so only the stored member key
        // and user id vary between calls.
        addSubscription(CommonAClient.getApiService().getCpmpact2("", SharedPreferencesUtil.getMemberErpKey(), "",
                SharedPreferencesUtil.getUserLogicId()),
                new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onCampactSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onCampactError();
            }
        });
    }

    public void sendFreeIndex(String erpKey) {
        // The caller's erpKey is sent together with the stored member key and user id, an empty
        // string and the fixed value "1".
        addSubscription(CommonAClient.getApiService().sendFreeIndex(SharedPreferencesUtil.getMemberErpKey(), "",
                "1", erpKey, SharedPreferencesUtil.getUserLogicId()),
                new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The response is logged before the view sees it.
                Logger.i(response.toString());
                mvpView.onFreeIndexSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onFreeIndexError();
            }
        });
    }
}
