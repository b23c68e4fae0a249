/*
 * Callback pair for loading a banner: failure passes the Throwable, success passes the result
 * string.
 */
package com.velsabex.community.view.mine.complaint;

public interface ComplaintView {
    /**
     * 获取banner失败
     */
    void onGetBannerError(Throwable throwable);
    /**
     * 获取banner成功
     * @param result
     * */
    void onGetBannerSuccess(String result);
}
