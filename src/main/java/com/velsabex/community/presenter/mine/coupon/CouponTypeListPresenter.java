/*
 * Loads the list of coupon usage types for the logged-in user. The user id is read through
 * MyJsonUtils at the moment of the call rather than passed in. The response goes through
 * MyJsonUtils.getData before it reaches the view, unlike the complaint presenters, which hand on
 * the raw string.
 */
package com.velsabex.community.presenter.mine.coupon;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.coupon.CouponTypeListView;

/**
 * Describe: 优惠券使用方式列表
 */
public class CouponTypeListPresenter extends BasePresenter<CouponTypeListView> {
    public CouponTypeListPresenter(CouponTypeListView mvpView) {
        super(mvpView);
    }

    public void getCouponTypeList() {
        addSubscription(CommonAClient.getApiService().getCouponTypeList(MyJsonUtils.getJsonUserLogicId("userLogicid")), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                // The arguments 2 and false differ from NewCouponPresenter's 1 and false, so the
                // two screens get differently extracted data from the same helper.
                mvpView.onGetCouponTypeListSuccess(MyJsonUtils.getData(data, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetCouponTypeListError(e);
            }
        });
    }
}
