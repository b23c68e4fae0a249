package com.hikvision.cloud.sdk.core;

/**
 * Description: 通用回调接口(无返回数据)
 */
public interface OnCommonCallBack {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     * @param e 异常,SDK错误为 BaseException(错误码与错误描述)
     */
    void onFailed(Exception e);
}
