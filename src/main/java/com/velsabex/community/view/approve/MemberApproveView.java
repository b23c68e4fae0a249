/*
 * Callbacks reporting whether loading banner data succeeded or failed.
 */
package com.velsabex.community.view.approve;

public interface MemberApproveView {

    //获取banner成功回调
    void onGetBannerSuccess(String bannerDate);
    //获取banner失败回调
    void onGetBannerError();
}
