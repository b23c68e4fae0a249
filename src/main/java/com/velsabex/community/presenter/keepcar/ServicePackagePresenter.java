/*
 * Loads the member's service packages without any caller input. The only request argument is
 * whatever MyJsonUtils.getJsonUserLogicId builds for the key "userLogicid". The view receives
 * MyJsonUtils.getData's result called with 2 as its second argument. Failures forward the
 * throwable after the base callback's error handling.
 */
package com.velsabex.community.presenter.keepcar;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.keepcar.ServicePackageView;

public class ServicePackagePresenter extends BasePresenter<ServicePackageView> {

    public ServicePackagePresenter(ServicePackageView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：我的服务包数据
     */
    public void getMemberCouponPackage() {
        addSubscription(CommonAClient.getApiService().getMemberCouponPackage(MyJsonUtils.getJsonUserLogicId("userLogicid")),
                new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetMemberCouponPackageSuccess(MyJsonUtils.getData(response, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetMemberCouponPackageError(e);
            }
        });
    }
}
