/*
 * Reports the SDK version and the OS type "Android" to a statistics endpoint with one POST whose
 * result arrives in a callback. The body is an SDKInfoReq serialized to JSON, and the
 * Authorization header joins the token type and the token with a space. The callback only logs the
 * outcome through LogUtils, so nothing is returned to the caller.
 */
package com.hikvision.cloud.sdk.util;

import com.ez.stream.JsonUtils;
import com.hikvision.cloud.sdk.VersionInfo;
import com.hikvision.cloud.sdk.data.SDKInfoReq;
import com.hikvision.cloud.sdk.http.HikHttp;
import com.hikvision.cloud.sdk.http.JsonBody;
import com.hikvision.cloud.sdk.http.simple.SimpleBodyRequest;
import com.hikvision.cloud.sdk.http.simple.SimpleCallback;
import com.hikvision.cloud.sdk.http.simple.SimpleResponse;

public class SDKInfoUtils {
    public static void uploadVersionInfo(final String oauthTokenType, final String oauthToken){
        String api = "https://api.cloud-platform.example/api/v1/open/basic/statistics/sdkInfo";
        SDKInfoReq sdkInfoReq = new SDKInfoReq();
        sdkInfoReq.setSdkVersion(VersionInfo.getVersion());
        sdkInfoReq.setOsType("Android");
        String bodyStr = JsonUtils.toJson(sdkInfoReq);
        JsonBody jsonBody = new JsonBody(bodyStr);
        SimpleBodyRequest.Api mApi = (SimpleBodyRequest.Api)HikHttp.post(api)
                .addHeader("Authorization",oauthTokenType + " " + oauthToken)
                .body(jsonBody);
        // The anonymous subclass fixes V to String, which getSucceed reads back so the success
        // body is delivered as a String.
        mApi.perform(new SimpleCallback<String>() {
            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                // true is passed because a token is already in hand, so a 401 is classed as an
                // expired token; for any non-200 code the logged response is null.
                SimpleCallback.ProcessedResponse<String> result = onHandleResponse(true, response);
                final String logContent = String.format("methodName:%s,\napi:%s,\ncode:%d,\nresponse:%s",
                        "uploadVersionInfo",
                        "https://api.cloud-platform.example/api/v1/open/basic/statistics/sdkInfo",
                        result.getHttpCode(),result.getData());
                LogUtils.deBug(logContent);
            }

            @Override
            public void onException(Exception e) {
                super.onException(e);
                LogUtils.deBug(e.getMessage());
            }
        });

    }

}
