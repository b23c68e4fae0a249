/*
 * Request builder that holds a URL and headers. request() builds the OkHttp Request, choosing GET
 * when body() is null and POST otherwise, and perform hands it to HikHttp either queued or
 * blocking.
 */
package com.hikvision.cloud.sdk.http.simple;

import com.hikvision.cloud.sdk.http.HikHttp;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Description: 无请求体的请求(GET)
 */
public class SimpleUrlRequest {

    public static class Api {

        private final String mUrl;
        /**
         * Headers.Builder.add appends, so adding the same key twice sends both values.
         */
        private final Headers.Builder mHeaders = new Headers.Builder();

        public Api(String url) {
            mUrl = url;
        }

        /**
         * 添加请求头,值为 null 时不添加
         */
        public Api addHeader(String key, String value) {
            if (value != null) {
                mHeaders.add(key, value);
            }
            return this;
        }

        RequestBody body() {
            return null;
        }

        /**
         * The headers are built fresh on each call, so one Api can build repeated requests. A
         * malformed URL makes url() throw IllegalArgumentException.
         */
        Request request() {
            RequestBody body = body();
            return new Request.Builder().url(mUrl).headers(mHeaders.build())
                    .method(body == null ? "GET" : "POST", body).build();
        }

        /**
         * 异步请求,回调见 {@link Callback}
         */
        public <S, F> void perform(Callback<S, F> callback) {
            HikHttp.enqueue(request(), callback);
        }

        /**
         * 同步请求(阻塞),网络异常时抛出 IOException
         */
        public <S, F> SimpleResponse<S, F> perform(Class<S> succeed, Class<F> failed) throws IOException {
            return HikHttp.execute(request());
        }
    }
}
