/*
 * Write-only request body with setters but no getters. Only a reflection-based JSON serializer
 * that reads private fields gets the values out.
 */
package com.hikvision.cloud.sdk.data;

/**
 * Description: SDK信息上报请求体 {"sdkVersion":"...","osType":"Android"}
 */
public class SDKInfoReq {

    private String sdkVersion;
    private String osType;

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }
}
