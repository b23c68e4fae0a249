package com.hikvision.cloud.sdk.http.simple;

/**
 * Description: 请求响应:HTTP状态码与成功(2xx)时的响应体
 *
 * @param <S> 成功时响应体的类型
 * @param <F> 失败时响应体的类型
 */
public class SimpleResponse<S, F> {

    private final int mCode;
    private final S mSucceed;

    public SimpleResponse(int code, S succeed) {
        mCode = code;
        mSucceed = succeed;
    }

    /**
     * @return HTTP状态码
     */
    public int code() {
        return mCode;
    }

    /**
     * @return 成功时的响应体,非 2xx 时为 null
     */
    public S succeed() {
        return mSucceed;
    }
}
