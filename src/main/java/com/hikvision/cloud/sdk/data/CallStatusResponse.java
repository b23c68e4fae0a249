/*
 * Adds a data object that holds the call status. getData() is null when the response has no data,
 * so check it before calling getCallStatus().
 */
package com.hikvision.cloud.sdk.data;

/**
 * Description: 可视对讲呼叫状态响应 {"code":200,"message":"...","data":{"callStatus":"..."}}
 */
public class CallStatusResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String callStatus;

        public String getCallStatus() {
            return callStatus;
        }
    }
}
