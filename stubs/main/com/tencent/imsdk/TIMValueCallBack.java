// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: the answer of a call with data.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
