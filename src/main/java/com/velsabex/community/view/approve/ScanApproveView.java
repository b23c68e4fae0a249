/*
 * Callbacks returning scanned driving card information as a string, or the failure's throwable.
 */
package com.velsabex.community.view.approve;

public interface ScanApproveView {

    //行驶证扫描信息返回
    void onGetDrivingCardInfoSuccess(String getDrivingCardInfo);
    //行驶证扫描信息获取失败
    void onGetDrivingCardInfoError(Throwable throwable);
}
