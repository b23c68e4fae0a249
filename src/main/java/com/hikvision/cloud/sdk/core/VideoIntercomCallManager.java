/*
 * Queries a device's video intercom call status and sends intercom call signals. Each request is
 * POSTed as a form body to a cloud API endpoint, with the caller's token in the Authorization
 * header. The reply goes through SimpleCallback.onHandleResponse together with the SDK init flag;
 * the body string is then parsed as JSON and its own code field is checked. Status has a blocking
 * form that throws BaseException and an asynchronous form that reports through an
 * OnCommonCallBackV2. Signalling is only asynchronous and reports through an OnCommonCallBack. All
 * methods are static and share no state.
 */
package com.hikvision.cloud.sdk.core;

import android.text.TextUtils;

import com.ez.stream.JsonUtils;
import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.hikvision.cloud.sdk.cst.ApiCst;
import com.hikvision.cloud.sdk.cst.enums.CloudErrorCode;
import com.hikvision.cloud.sdk.data.BaseResponse;
import com.hikvision.cloud.sdk.data.CallStatusResponse;
import com.hikvision.cloud.sdk.http.FormBody;
import com.hikvision.cloud.sdk.http.HikHttp;
import com.hikvision.cloud.sdk.http.simple.SimpleCallback;
import com.hikvision.cloud.sdk.http.simple.SimpleResponse;
import com.hikvision.cloud.sdk.util.CallBackUtils;
import com.hikvision.cloud.sdk.util.LogUtils;
import com.videogo.exception.BaseException;

/**
 * Holds only static methods and keeps no instance state.
 */
public class VideoIntercomCallManager {

    /**
     * 获取当前设备的可视通话状态（阻塞）
     *
     * @param authorization CLOUD认证token，鉴权使用。
     * @param deviceSerial  设备序列号。
     *
     * @return 返回可视通话状态。
     *
     * @throws Exception
     */
    public static String getVideoIntercomCallStatus(String authorization, String deviceSerial) throws Exception {
        FormBody formBody = FormBody.newBuilder().param("deviceSerial", deviceSerial).build();

        // Runs the request synchronously, as the Javadoc's blocking note says, so the calling
        // thread waits here for the reply.
        SimpleResponse<String, String> response = HikHttp.post(ApiCst.GET_VIDEO_INTERCOMCALL_STATUS).body(formBody).addHeader("Authorization", authorization).perform(String.class, String.class);
        // The raw response and the SDK init flag both feed the shared handler. Its success flag,
        // error code, HTTP code and body string drive every check below.
        SimpleCallback.ProcessedResponse<String> processedResponse = SimpleCallback.onHandleResponse(CloudOpenSDK.getInstance().isInitSuccess(), response);

        LogUtils.deBug(String.format("methodName:%s,\napi:%s,\ncode:%d,\nresponse:%s", "getVideoIntercomCallStatus", ApiCst.GET_VIDEO_INTERCOMCALL_STATUS, processedResponse.getHttpCode(), processedResponse.getData()));
        // A failed request or failed handling throws with the handler's error code, which supplies
        // both the message and the numeric code.
        if (!processedResponse.isSuccess()) {
            throw new BaseException(processedResponse.getErrorCode().getMsg(), processedResponse.getErrorCode().getCode());
        }
        // A null or empty body is reported as bad server data and is never handed to the JSON
        // parser.
        if (TextUtils.isEmpty(processedResponse.getData())) {
            throw new BaseException(CloudErrorCode.SERVER_RETURN_DATA_ERROR.getMsg(), CloudErrorCode.SERVER_RETURN_DATA_ERROR.getCode());
        }

        CallStatusResponse callStatusResponse = null;
        // Any parse exception is rethrown as the status-specific error code.
        try {
            callStatusResponse = JsonUtils.fromJson(processedResponse.getData(), CallStatusResponse.class);
        } catch (Exception e) {
            throw new BaseException(CloudErrorCode.GET_INTERCOMCALLSTATUS_ERROR.getMsg(), CloudErrorCode.GET_INTERCOMCALLSTATUS_ERROR.getCode());
        }
        // A null parse result counts as bad server data, which is a different error from a parse
        // exception.
        if (callStatusResponse == null) {
            throw new BaseException(CloudErrorCode.SERVER_RETURN_DATA_ERROR.getMsg(), CloudErrorCode.SERVER_RETURN_DATA_ERROR.getCode());
        }

        // Success needs a non-null code of 0 or 200 and a non-null data object. For example, code
        // 200 with data null fails, and code 500 fails. The null test comes first, so the unboxing
        // comparisons after it cannot throw.
        if (callStatusResponse.getCode() == null || !((callStatusResponse.getCode() == 0 || callStatusResponse.getCode() == 200) && callStatusResponse.getData() != null)) {
            String errMsg = CloudErrorCode.GET_INTERCOMCALLSTATUS_ERROR.getMsg();
            // When the server sent a message, it is appended after a comma, so the caller sees
            // both the SDK error text and the server's reason.
            if (callStatusResponse.getMessage() != null) {
                errMsg += "," + callStatusResponse.getMessage();
            }
            throw new BaseException(errMsg, CloudErrorCode.GET_INTERCOMCALLSTATUS_ERROR.getCode());
        }

        // data is known to be non-null here, and its call status string is returned as it is.
        return callStatusResponse.getData().getCallStatus();
    }

    /**
     * 获取当前设备的可视通话状态
     *
     * @param authorization CLOUD认证token，鉴权使用。
     * @param deviceSerial  设备序列号。
     * @param cb            回调接口
     */
    public static void getVideoIntercomCallStatus(String authorization, String deviceSerial, final OnCommonCallBackV2<String> cb) {
        FormBody formBody = FormBody.newBuilder().param("deviceSerial", deviceSerial).build();
        // perform returns at once, and the anonymous SimpleCallback handles the reply later. Each
        // path in onResponse ends with exactly one success or failure call on cb.
        HikHttp.post(ApiCst.GET_VIDEO_INTERCOMCALL_STATUS).body(formBody).addHeader("Authorization", authorization).perform(new SimpleCallback<String>() {

            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                // Runs the same validation chain as the blocking overload, but each failure is
                // passed to cb followed by a return, instead of being thrown.
                SimpleCallback.ProcessedResponse<String> processedResponse = onHandleResponse(CloudOpenSDK.getInstance().isInitSuccess(), response);

                LogUtils.deBug(String.format("methodName:%s,\napi:%s,\ncode:%d,\nresponse:%s", "getVideoIntercomCallStatus", ApiCst.GET_VIDEO_INTERCOMCALL_STATUS, processedResponse.getHttpCode(), processedResponse.getData()));
                if (!processedResponse.isSuccess()) {
                    CallBackUtils.onHandleCommonBackV2Failed(processedResponse.getErrorCode(), cb);
                    return;
                }
                if (TextUtils.isEmpty(processedResponse.getData())) {
                    CallBackUtils.onHandleCommonBackV2Failed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                    return;
                }

                CallStatusResponse callStatusResponse = null;
                try {
                    callStatusResponse = JsonUtils.fromJson(processedResponse.getData(), CallStatusResponse.class);
                } catch (Exception e) {
                    // Unlike the blocking form, the parse exception's message is logged after cb
                    // is told.
                    CallBackUtils.onHandleCommonBackV2Failed(CloudErrorCode.GET_INTERCOMCALLSTATUS_ERROR, cb);
                    LogUtils.error(e.getMessage());
                    return;
                }
                if (callStatusResponse == null) {
                    CallBackUtils.onHandleCommonBackV2Failed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                    return;
                }
                if (callStatusResponse.getCode() == null || !((callStatusResponse.getCode() == 0 || callStatusResponse.getCode() == 200) && callStatusResponse.getData() != null)) {
                    String errMsg = CloudErrorCode.GET_INTERCOMCALLSTATUS_ERROR.getMsg();
                    if (callStatusResponse.getMessage() != null) {
                        errMsg += "," + callStatusResponse.getMessage();
                    }
                    // The code-and-message overload is used so that the combined error text
                    // reaches cb.
                    CallBackUtils.onHandleCommonBackV2Failed(CloudErrorCode.GET_INTERCOMCALLSTATUS_ERROR.getCode(), errMsg, cb);
                    return;
                }
                CallBackUtils.onHandleCommonBackV2Success(callStatusResponse.getData().getCallStatus(), cb);
            }

            @Override
            public void onException(Exception e) {
                super.onException(e);
                // Exceptions reported here go to cb as they are, without the CloudErrorCode
                // mapping that onResponse applies.
                CallBackUtils.onHandleCommonBackV2Failed(e, cb);
                LogUtils.error(String.format("method:%s,\nerror:%s", "getVideoIntercomCallStatus", e.getMessage()));
            }
        });
    }

    /**
     * 同步呼叫信令
     *
     * @param authorization CLOUD认证token，鉴权使用。
     * @param talkCallInfo  呼叫信令信息。
     * @param cmdType       呼叫信令类型。
     * @param cb            回调接口
     */
    public static void sendVideoIntercomCallSignal(String authorization, TalkCallInfo talkCallInfo, String cmdType, final OnCommonCallBack cb) {
        // talkCallInfo must be non-null, because its getters run before any request is made. Each
        // of its fields, plus cmdType, becomes one form parameter.
        FormBody formBody = FormBody.newBuilder().param("deviceSerial", talkCallInfo.getDeviceSerial()).param("roomNum", talkCallInfo.getRoomNum()).param("cmdType", cmdType).param("callId", talkCallInfo.getCallId()).param("periodNumber", talkCallInfo.getPeriodNumber()).param("buildingNumber", talkCallInfo.getBuildingNumber()).param("unitNumber", talkCallInfo.getUnitNumber()).param("floorNumber", talkCallInfo.getFloorNumber()).param("devIndex", talkCallInfo.getDevIndex()).param("unitType", talkCallInfo.getUnitType()).build();
        // Asynchronous like the status overload. The caller's OnCommonCallBack gets no payload,
        // only success or failure.
        HikHttp.post(ApiCst.SEND_VIDEO_INTERCOMCALL_SIGNAL).body(formBody).addHeader("Authorization", authorization).perform(new SimpleCallback<String>() {

            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                SimpleCallback.ProcessedResponse<String> processedResponse = onHandleResponse(CloudOpenSDK.getInstance().isInitSuccess(), response);

                LogUtils.deBug(String.format("methodName:%s,\napi:%s,\ncode:%d,\nresponse:%s", "sendVideoIntercomCallSignal", ApiCst.SEND_VIDEO_INTERCOMCALL_SIGNAL, processedResponse.getHttpCode(), processedResponse.getData()));
                if (!processedResponse.isSuccess()) {
                    CallBackUtils.onHandleCommonBackFailed(processedResponse.getErrorCode(), cb);
                    return;
                }
                if (TextUtils.isEmpty(processedResponse.getData())) {
                    CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                    return;
                }

                BaseResponse baseResponse = null;
                try {
                    // Only the code and message of the reply are read, so parsing into the generic
                    // BaseResponse is enough.
                    baseResponse = JsonUtils.fromJson(processedResponse.getData(), BaseResponse.class);
                } catch (Exception e) {
                    CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SYNCHRO_SIGNAL_ERROR, cb);
                    LogUtils.error(String.format("method:%s,\nerror:%s", "sendVideoIntercomCallSignal", e.getMessage()));
                    return;
                }
                if (baseResponse == null) {
                    CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                    return;
                }
                // Unlike the status check, success needs only code 0 or 200, with no data object
                // required. A null code also fails, and it is tested first so the unboxing cannot
                // throw.
                if (baseResponse.getCode() == null || !(baseResponse.getCode() == 0 || baseResponse.getCode() == 200)) {
                    String errMsg = CloudErrorCode.SYNCHRO_SIGNAL_ERROR.getMsg();
                    if (baseResponse.getMessage() != null) {
                        errMsg += "," + baseResponse.getMessage();
                    }
                    CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SYNCHRO_SIGNAL_ERROR.getCode(), errMsg, cb);
                    return;
                }
                CallBackUtils.onHandleCommonBackSuccess(cb);
            }

            @Override
            public void onException(Exception e) {
                super.onException(e);
                CallBackUtils.onHandleCommonBackFailed(e, cb);
                LogUtils.error(String.format("method:%s,\nerror:%s", "sendVideoIntercomCallSignal", e.getMessage()));
            }
        });
    }
}
