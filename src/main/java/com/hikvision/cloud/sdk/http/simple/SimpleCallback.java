/*
 * Turns an HTTP response into a flat result for SDK callers. Subclasses of this callback take
 * their success body type from their own generic argument and always use String for failure
 * bodies. The static onHandleResponse maps the status code to either success data or a
 * CloudErrorCode plus a re-authorization flag. The lifecycle hooks are empty, so a subclass
 * overrides only the ones it needs.
 */
package com.hikvision.cloud.sdk.http.simple;

import com.hikvision.cloud.sdk.cst.enums.CloudErrorCode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SimpleCallback<V> extends Callback<V, String> {

    @Override
    public Type getSucceed() {
        // Reads the type argument from the direct generic superclass, so it works only when the
        // concrete class itself extends SimpleCallback<X>, as an anonymous new
        // SimpleCallback<String>() does; if the direct superclass is not parameterized, the cast
        // throws ClassCastException.
        Type superType = getClass().getGenericSuperclass();
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
    @Override
    public Type getFailed() {
        return String.class;
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onException(Exception exception) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEnd() {

    }


    /**
     * initSuccess decides what a 401 means: true reports an expired token, false reports a
     * rejected client id or secret; both cases set needAuthorization.
     */
    public static <V> ProcessedResponse<V> onHandleResponse(boolean initSuccess, SimpleResponse<V, String> response) {
        ProcessedResponse<V> processedResponse = new ProcessedResponse<>();
        int code = response.code();
        processedResponse.setHttpCode(response.code());
        if (code == 200) {
            processedResponse.setSuccess(true);
            // Data is filled only for 200; for every other code getData returns null.
            processedResponse.setData(response.succeed());
        } else {
            // 429 is tested before the 4xx range so it gets its own code; for example 404 maps to
            // SERVER_REQUEST_ERROR and 503 to SERVER_STATUS_ERROR, while a non-200 code below 400,
            // such as 204, leaves errorCode null with success false.
            processedResponse.setSuccess(false);
            if (code == 401) {
                if(initSuccess) {
                    processedResponse.setErrorCode(CloudErrorCode.SDK_TOKEN_EXPIRE_ERROR);
                } else  {
                    processedResponse.setErrorCode(CloudErrorCode.SDK_CLIENTID_OR_SECRET_ERROR);
                }
                processedResponse.setNeedAuthorization(true);
            } else if (code == 429) { // HTTP状态码 429，表示访问超频。
                processedResponse.setErrorCode(CloudErrorCode.SERVER_REQUEST_OVER_LIMIT);
            } else if (code >= 400 && code < 500) {
                processedResponse.setErrorCode(CloudErrorCode.SERVER_REQUEST_ERROR);
            } else if (code >= 500) {
                processedResponse.setErrorCode(CloudErrorCode.SERVER_STATUS_ERROR);
            }
        }
        return processedResponse;
    }


    public static class ProcessedResponse<V> {

        // 是否成功。
        private boolean success;

        // 是否需要请求accessToken调用。
        private boolean needAuthorization;

        // Http状态码。
        private int httpCode;

        // 错误码。
        private CloudErrorCode errorCode;

        // 成功的数据。
        private V data;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isNeedAuthorization() {
            return needAuthorization;
        }

        public void setNeedAuthorization(boolean needAuthorization) {
            this.needAuthorization = needAuthorization;
        }

        public int getHttpCode() {
            return httpCode;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        public CloudErrorCode getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(CloudErrorCode errorCode) {
            this.errorCode = errorCode;
        }

        public void setData(V data) {
            this.data = data;
        }

        public V getData() {
            return data;
        }
    }
}
