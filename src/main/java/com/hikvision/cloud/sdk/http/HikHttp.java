/*
 * Passes each URL through an optional system-property override, then runs requests on one shared
 * OkHttp client, either blocking or queued. Both paths read the whole body as a string and pair it
 * with the status code. The queued path calls onStart on the caller's thread, then onResponse or
 * onException, then onEnd, on the main thread.
 */
package com.hikvision.cloud.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.hikvision.cloud.sdk.http.simple.Callback;
import com.hikvision.cloud.sdk.http.simple.SimpleBodyRequest;
import com.hikvision.cloud.sdk.http.simple.SimpleResponse;
import com.hikvision.cloud.sdk.http.simple.SimpleUrlRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: HTTP请求入口(OkHttp). 响应体均按字符串读取.
 * 设置(系统属性) hik.host 存在时,请求地址的协议、主机与端口改为它所指的(如本机的后台替身),路径不变.
 */
public class HikHttp {

    /**
     * Every request uses this one client, so all requests share its connection pool and
     * dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static SimpleUrlRequest.Api get(String url) {
        return new SimpleUrlRequest.Api(route(url));
    }

    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(route(url));
    }

    /**
     * If hik.host names an http host on port 8080, an https platform URL becomes an http URL to
     * that host on port 8080, with the same path and query. A malformed value makes HttpUrl.get
     * throw IllegalArgumentException.
     */
    private static String route(String url) {
        String host = System.getProperty("hik.host");
        if (host == null) {
            return url;
        }
        HttpUrl to = HttpUrl.get(host);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    /**
     * 同步请求
     */
    public static <S, F> SimpleResponse<S, F> execute(Request request) throws IOException {
        // The body is read inside the try, before try-with-resources closes the response.
        try (Response response = CLIENT.newCall(request).execute()) {
            return toResponse(response);
        }
    }

    /**
     * 异步请求,结果回调到主线程
     */
    public static <S, F> void enqueue(Request request, final Callback<S, F> callback) {
        callback.onStart();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                final SimpleResponse<S, F> result;
                try {
                    result = toResponse(response);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                        callback.onEnd();
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onException(e);
                        callback.onEnd();
                    }
                });
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @SuppressWarnings("unchecked")
    private static <S, F> SimpleResponse<S, F> toResponse(Response response) throws IOException {
        String content = response.body().string();
        // For a 404 the code is kept and succeed() is null; the body string is read and dropped.
        // The cast is unchecked, so S must be String.
        return new SimpleResponse<>(response.code(), response.isSuccessful() ? (S) content : null);
    }
}
