/*
 * Callback pair for the stored-value card scan-code lookup: Object on success, Throwable on
 * failure.
 */
package com.velsabex.community.view.keepcar;

/**
 * 获取储值卡扫码后显示的信息
 */
public interface StoredValueCardInfoView {
    void onGetStoredValueCardScanCodeSuccess(Object param);
    void onGetStoredValueCardScanCodeError(Throwable ex);
}
