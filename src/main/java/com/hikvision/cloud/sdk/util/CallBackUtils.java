/*
 * Routes results to two callback styles: OnCommonCallBack carries no data and OnCommonCallBackV2
 * carries a typed result. Every method does nothing when the callback is null. The failure
 * overloads funnel down one path: a CloudErrorCode is split into code and message, those are
 * wrapped in a BaseException, and the exception reaches onFailed.
 */
package com.hikvision.cloud.sdk.util;

import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.core.OnCommonCallBackV2;
import com.hikvision.cloud.sdk.cst.enums.CloudErrorCode;
import com.videogo.exception.BaseException;

public class CallBackUtils {
    public static void onHandleCommonBackSuccess(OnCommonCallBack onCommonCallBack) {
        if(null != onCommonCallBack) {
            onCommonCallBack.onSuccess();
        }
    }
    public static void onHandleCommonBackFailed(final CloudErrorCode cloudErrorCode,
                                                OnCommonCallBack onCommonCallBack){
        onHandleCommonBackFailed(cloudErrorCode.getCode(),cloudErrorCode.getMsg(),onCommonCallBack);
    }

    public static void onHandleCommonBackFailed(final int errorCode,final String errorMsg,OnCommonCallBack onCommonCallBack) {
        // BaseException takes the message first and the code second, the reverse of this method's
        // parameter order.
        final BaseException baseException = new BaseException(errorMsg,errorCode);
        onHandleCommonBackFailed(baseException,onCommonCallBack);
    }

    public static void onHandleCommonBackFailed(Exception e, OnCommonCallBack onCommonCallBack) {
        if(null != onCommonCallBack){
            onCommonCallBack.onFailed(e);
        }
    }

    /**
     * data is passed through as given, including null; only a null callback is skipped.
     */
    public static <T> void onHandleCommonBackV2Success(T data, OnCommonCallBackV2<T> onCommonCallBackV2) {
        if (null != onCommonCallBackV2) {
            onCommonCallBackV2.onSuccess(data);
        }
    }

    public static void onHandleCommonBackV2Failed(final CloudErrorCode cloudErrorCode,
                                                  OnCommonCallBackV2 onCommonCallBackV2) {
        // These V2 failure overloads take the raw OnCommonCallBackV2 type, so they accept a
        // callback of any result type.
        onHandleCommonBackV2Failed(cloudErrorCode.getCode(), cloudErrorCode.getMsg(), onCommonCallBackV2);
    }

    public static void onHandleCommonBackV2Failed(final int errorCode, final String errorMsg, OnCommonCallBackV2 onCommonCallBackV2) {
        final BaseException baseException = new BaseException(errorMsg, errorCode);
        onHandleCommonBackV2Failed(baseException, onCommonCallBackV2);
    }

    public static void onHandleCommonBackV2Failed(Exception e, OnCommonCallBackV2 onCommonCallBackV2) {
        if (null != onCommonCallBackV2) {
            onCommonCallBackV2.onFailed(e);
        }
    }
}
