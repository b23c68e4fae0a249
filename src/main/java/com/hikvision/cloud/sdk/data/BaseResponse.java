/*
 * Base for the platform's JSON responses. code is an Integer, so a missing code reads as null, not
 * 0.
 */
package com.hikvision.cloud.sdk.data;

/**
 * Description: 开放平台接口响应 {"code":200,"message":"..."}
 */
public class BaseResponse {

    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
