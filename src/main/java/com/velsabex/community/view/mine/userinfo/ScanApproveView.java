/*
 * Callback pair for OCR of a vehicle licence; Throwable on failure, raw result string on success.
 */
package com.velsabex.community.view.mine.userinfo;

public interface ScanApproveView {
    /**
     * 获取行驶证信息OCR失败
     */
    void onGetDrivingCardInfoError(Throwable throwable);
    /**
     * 获取行驶证信息OCR成功
     * @param result
     * */
    void onGetDrivingCardInfoSuccess(String result);
}
