/*
 * Adds a data object with the sub-account access token and the app key. getData() stays null if
 * the response carries no data.
 */
package com.hikvision.cloud.sdk.data;

/**
 * Description: 萤石子账号信息响应 {"code":200,"message":"...","data":{"token":"...","appKey":"..."}}
 */
public class EZAccountInfoResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * token and appKey are separate JSON keys, so either one can be null on its own.
     */
    public static class Data {

        private String token; // 萤石子账号AccessToken
        private String appKey; // 萤石appKey

        public String getToken() {
            return token;
        }

        public String getAppKey() {
            return appKey;
        }
    }
}
