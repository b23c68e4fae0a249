// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the answer of a call without data.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
