/*
 * Callback pair for claiming a coupon; failure gets the Throwable, success an untyped Object.
 */
package com.velsabex.community.view.mine.coupon;

public interface NewCouponView {
    /**
     * 领取优惠券失败
     */
    void onGetCouponError(Throwable throwable);
    /**
     * 领取优惠券成功
     * @param data
     * */
    void onGetCouponSuccess(Object data);
}
