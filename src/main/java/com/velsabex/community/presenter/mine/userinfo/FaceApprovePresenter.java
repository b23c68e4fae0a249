/*
 * Submits face recognition authentication data, built by the caller as a params string. The
 * response is processed by MyJsonUtils.getData with arguments 1 and false and then passed to the
 * view. Failures call onDoFaceAuthError with no details, so the view cannot tell one cause of
 * failure from another.
 */
package com.velsabex.community.presenter.mine.userinfo;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.userinfo.FaceApproveView;

/**
 * 人脸识别认证Presenter
 */
public class FaceApprovePresenter extends BasePresenter<FaceApproveView> {

    public FaceApprovePresenter(FaceApproveView mvpView) {
        super(mvpView);
    }

    // 人脸识别认证
    public void doFaceAuth(String params) {
        addSubscription(CommonAClient.getApiService().doFaceAuth(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onDoFaceAuthSuccess(MyJsonUtils.getData(s, 1, false));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onDoFaceAuthError();
            }
        });
    }

}
