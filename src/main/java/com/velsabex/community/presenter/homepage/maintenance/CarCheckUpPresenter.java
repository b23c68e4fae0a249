/*
 * Fetches the member introduction for the vehicle check-up screen and passes the raw response
 * string to a CarCheckUpView. On failure, the base error handling runs and then the view is told
 * only that the call failed, with no throwable passed on.
 */
package com.velsabex.community.presenter.homepage.maintenance;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.maintenance.CarCheckUpView;

/**
 * describe:体检车辆界面
 */

public class CarCheckUpPresenter extends BasePresenter<CarCheckUpView> {

    public CarCheckUpPresenter(CarCheckUpView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：获取会员介绍
     */
    public void getMemberIntroduce(String params) {
        addSubscription(CommonAClient.getApiService().getMemberIntroduce(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetMemberIntroduceSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetMemberIntroduceError();
            }
        });
    }
}
