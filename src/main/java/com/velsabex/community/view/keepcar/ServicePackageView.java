/*
 * Callback pair for the member coupon package: Object payload or failure Throwable.
 */
package com.velsabex.community.view.keepcar;

public interface ServicePackageView {
    void onGetMemberCouponPackageSuccess(Object param);
    void onGetMemberCouponPackageError(Throwable ex);
}
