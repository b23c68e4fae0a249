/*
 * Logs each value onNext receives, then passes a non-null value to onSuccess and a null one to
 * onFailure.
 */
package com.velsabex.community.base.network;

import com.velsabex.community.utils.tools.LogUtil;

public abstract class SubscriberCallBack<T> extends BaseCallBack<T> {

    @Override
    public void onNext(T t) {
        LogUtil.i("zqr", "回掉成功基类========" + t);
        if (t != null) {
            onSuccess(t);
        } else {
            onFailure(t);
        }
    }

    protected abstract void onSuccess(T t);
}
