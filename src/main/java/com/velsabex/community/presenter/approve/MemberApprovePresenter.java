/*
 * Loads the images for the approval page by type and forwards either the raw response string or a
 * bare error signal to MemberApproveView.
 */
package com.velsabex.community.presenter.approve;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.approve.MemberApproveView;

public class MemberApprovePresenter extends BasePresenter<MemberApproveView> {
    public MemberApprovePresenter(MemberApproveView mvpView) {
        super(mvpView);
    }


    /**
     * 获取到认证页面的图片信息
     */
    public void getApprBanner(String type) {
        // Uses the ApprBanner endpoint that RecommendPresenter also calls; the no-argument onError
        // runs super first, then tells the view with no cause attached.
        addSubscription(CommonAClient.getApiService().ApprBanner(type), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetBannerSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onGetBannerError();
            }
        });
    }




}
