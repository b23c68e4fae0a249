/*
 * Requests the QR code for a stored-value card from a caller-supplied params string. On success
 * the view gets MyJsonUtils.getData's result called with 1 as its second argument, the same form
 * the home and news presenters use. On failure the throwable is forwarded after the base
 * callback's error handling.
 */
package com.velsabex.community.presenter.keepcar;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.keepcar.StoredValueCardInfoView;

public class StoredValueCardInfoPresenter extends BasePresenter<StoredValueCardInfoView> {

    public StoredValueCardInfoPresenter(StoredValueCardInfoView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：获取储值卡二维码
     */
    public void getScanCode(String params) {
        addSubscription(CommonAClient.getApiService().getStoredValueCardScanCode(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetStoredValueCardScanCodeSuccess(MyJsonUtils.getData(response, 1, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetStoredValueCardScanCodeError(e);
            }
        });
    }
}
