/*
 * A single callback pair delivering the coupon list as an untyped Object, or the failure's
 * Throwable.
 */
package com.velsabex.community.view.keepcar;

/**
 * A. 通过会员卡包套餐获取卡券列表
 */
public interface ServicePackageCouponListView {
    void onGetServicePackageCouponListSuccess(Object param);
    void onGetServicePackageCouponListError(Throwable ex);
}
