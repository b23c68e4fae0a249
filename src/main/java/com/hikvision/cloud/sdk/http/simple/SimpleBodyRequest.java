/*
 * Adds a settable body to the URL request builder. request() asks body() to choose the method, so
 * setting a body turns the request into a POST.
 */
package com.hikvision.cloud.sdk.http.simple;

import okhttp3.RequestBody;

/**
 * Description: 带请求体的请求(POST),请求体为 FormBody 或 JsonBody
 */
public class SimpleBodyRequest {

    public static class Api extends SimpleUrlRequest.Api {

        private RequestBody mBody;

        public Api(String url) {
            super(url);
        }

        @Override
        public Api addHeader(String key, String value) {
            super.addHeader(key, value);
            return this;
        }

        /**
         * If this is never called, or is given null, the request goes out as GET.
         */
        public Api body(RequestBody body) {
            mBody = body;
            return this;
        }

        @Override
        RequestBody body() {
            return mBody;
        }
    }
}
