/*
 * Pairs each SDK failure kind with a numeric code and a Chinese message. The codes run
 * consecutively from 10001 to 10011.
 */
package com.hikvision.cloud.sdk.cst.enums;

/**
 * Description: SDK错误码
 */
public enum CloudErrorCode {

    SDK_INIT_ERROR(10001, "SDK初始化失败"),
    SDK_CLIENTID_OR_SECRET_ERROR(10002, "clientId或clientSecret错误"),
    SDK_TOKEN_EXPIRE_ERROR(10003, "Token已过期"),
    SERVER_REQUEST_ERROR(10004, "请求错误"),
    SERVER_REQUEST_OVER_LIMIT(10005, "请求过于频繁"),
    SERVER_STATUS_ERROR(10006, "服务器异常"),
    SERVER_RETURN_DATA_ERROR(10007, "服务器返回数据错误"),
    OPERATION_TIME_OUT(10008, "操作超时"),
    PTZ_OPERATE_ERROR(10009, "云台操作失败"),
    GET_INTERCOMCALLSTATUS_ERROR(10010, "获取可视对讲呼叫状态失败"),
    SYNCHRO_SIGNAL_ERROR(10011, "同步呼叫信令失败");

    private int mCode;
    private String mMsg;

    /**
     * Nothing here enforces unique codes, so a new constant needs its own number; the next free
     * one is 10012.
     */
    CloudErrorCode(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
