/*
 * Callback pair for the coupon category list; failure gets the Throwable, success an untyped
 * Object.
 */
package com.velsabex.community.view.mine.coupon;

public interface CouponTypeListView {
    /**
     * 加载优惠券分类列表失败
     */
    void onGetCouponTypeListError(Throwable throwable);
    /**
     * 加载优惠券分类列表成功
     * @param data
     * */
    void onGetCouponTypeListSuccess(Object data);
}
