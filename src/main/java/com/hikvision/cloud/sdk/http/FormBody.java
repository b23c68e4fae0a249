/*
 * Wraps OkHttp's form body so that the builder can skip null string values. Content type, length
 * and bytes all come from the wrapped body, so the reported length always matches the bytes
 * written.
 */
package com.hikvision.cloud.sdk.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Description: 表单请求体(application/x-www-form-urlencoded). 值为 null 的参数不发送.
 */
public class FormBody extends RequestBody {

    private final okhttp3.FormBody mBody;

    /**
     * The constructor is private, so instances come only from Builder.build().
     */
    private FormBody(okhttp3.FormBody body) {
        mBody = body;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        mBody.writeTo(sink);
    }

    public static class Builder {

        private final okhttp3.FormBody.Builder mBuilder = new okhttp3.FormBody.Builder();

        /**
         * A null value drops the whole pair: param("a", null).param("b", 3) encodes as just b=3.
         */
        public Builder param(String key, String value) {
            if (value != null) {
                mBuilder.add(key, value);
            }
            return this;
        }

        /**
         * Ints are always added, so 0 is sent as "0".
         */
        public Builder param(String key, int value) {
            mBuilder.add(key, String.valueOf(value));
            return this;
        }

        public FormBody build() {
            return new FormBody(mBuilder.build());
        }
    }
}
