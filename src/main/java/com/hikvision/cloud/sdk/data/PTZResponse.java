/*
 * Unlike in BaseResponse, code is a String here, so compare it with the text "200", not a number.
 */
package com.hikvision.cloud.sdk.data;

/**
 * Description: 萤石开放平台云台接口响应 {"code":"200","msg":"..."}
 */
public class PTZResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
