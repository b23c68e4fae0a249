/*
 * Fetches one user's coupons filtered by coupon type, both supplied by the caller. On success the
 * view gets the result of MyJsonUtils.getData, and on failure it gets the Throwable. One presenter
 * serves every coupon type, and the caller switches type by calling getCouponList again.
 */
package com.velsabex.community.presenter.mine.coupon;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.coupon.NewCouponView;

public class NewCouponPresenter extends BasePresenter<NewCouponView> {

    public NewCouponPresenter(NewCouponView mvpView) {
        super(mvpView);
    }

    public void getCouponList(String userLogicId, String couponType) {
        addSubscription(CommonAClient.getApiService().getCouponList(userLogicId, couponType), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                // Extraction uses arguments 1 and false, the same as EvaluatePresenter's send
                // path.
                mvpView.onGetCouponSuccess(MyJsonUtils.getData(data, 1, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetCouponError(e);
            }
        });
    }
}
