package com.hikvision.cloud.sdk.http.simple;

import java.lang.reflect.Type;

/**
 * Description: 请求回调. HikHttp 在调用线程先回调 onStart,收到响应后在主线程回调 onResponse
 * (或网络异常时 onException),最后 onEnd.
 *
 * @param <S> 成功时响应体的类型
 * @param <F> 失败时响应体的类型
 */
public abstract class Callback<S, F> {

    public abstract Type getSucceed();

    public abstract Type getFailed();

    public abstract void onStart();

    public abstract void onResponse(SimpleResponse<S, F> response);

    public abstract void onException(Exception exception);

    public abstract void onCancel();

    public abstract void onEnd();
}
