/*
 * Requests driving card details for a params string through CommonSClient and hands either the raw
 * response or the failure's throwable to ScanApproveView.
 */
package com.velsabex.community.presenter.approve;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.approve.ScanApproveView;

/**
 * 扫描认证
 */
public class ScanApprovePresenter extends BasePresenter<ScanApproveView> {
    public ScanApprovePresenter(ScanApproveView mvpView) {
        super(mvpView);
    }



    /**
     * 获取行驶证信息
     */
    public void getDrivingCardInfo(String params) {
        // Overrides onError(Throwable) rather than the no-argument form, so the view gets the
        // cause; super.onError runs first.
        addSubscription(CommonSClient.getApiService().getDrivingCardInfo(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetDrivingCardInfoSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetDrivingCardInfoError(e);
            }
        });
    }
}
