/*
 * Callback pair for loading a promotion by activity key; failure carries no cause, success an
 * Object.
 */
package com.velsabex.community.view.publicmodel;

public interface BannerWebDetailsView {
    /**
     * 加载优惠活动失败
     */
    void onGetActivityInfoByActiveKeyError();
    /**
     * 加载优惠活动成功
     * @param data
     * */
    void onGetActivityInfoByActiveKeySuccess(Object data);
}
