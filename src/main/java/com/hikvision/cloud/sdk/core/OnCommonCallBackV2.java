package com.hikvision.cloud.sdk.core;

/**
 * Description: 通用回调接口(带返回数据)
 */
public interface OnCommonCallBackV2<T> {

    /**
     * 成功
     * @param data 返回数据
     */
    void onSuccess(T data);

    /**
     * 失败
     * @param e 异常,SDK错误为 BaseException(错误码与错误描述)
     */
    void onFailed(Exception e);
}
