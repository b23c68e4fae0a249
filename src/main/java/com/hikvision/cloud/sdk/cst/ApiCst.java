/*
 * Holds endpoint URLs as string constants, each built at class load by joining one of two private
 * base hosts with a fixed path. One host serves the account and intercom calls, the other the PTZ
 * calls.
 */
package com.hikvision.cloud.sdk.cst;

/**
 * Description: 接口地址. 发出请求前 HikHttp 会按设置 hik.host 改指主机(见 HikHttp).
 */
public class ApiCst {

    /**
     * Editing a base changes every constant that is concatenated from it.
     */
    private static final String CLOUD_HOST = "https://api.cloud-platform.example"; // 开放平台
    private static final String EZVIZ_HOST = "https://open.ezviz-cloud.example"; // 萤石开放平台

    // 获取萤石子账号信息(AccessToken 与 AppKey)
    public static final String EZVIZ_ACCOUNT_INFO = CLOUD_HOST + "/v1/ezviz/account/info";
    // 云台控制开始/停止
    public static final String EZVIZ_CLOUD_CONTROL_START = EZVIZ_HOST + "/api/lapp/device/ptz/start";
    public static final String EZVIZ_CLOUD_CONTROL_STOP = EZVIZ_HOST + "/api/lapp/device/ptz/stop";
    // 可视对讲:呼叫状态、呼叫信令
    public static final String GET_VIDEO_INTERCOMCALL_STATUS = CLOUD_HOST + "/api/v1/community/videoIntercom/callStatus";
    public static final String SEND_VIDEO_INTERCOMCALL_SIGNAL = CLOUD_HOST + "/api/v1/community/videoIntercom/callSignal";
}
