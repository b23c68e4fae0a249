/*
 * Every stream error is logged, shown as a short network-error toast, and then passed to the
 * no-arg onError. onFailure also ends in that same onError, so subclasses handle both cases in one
 * place.
 */
package com.velsabex.community.base.network;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyToast;

import rx.Subscriber;

/**
 * 请求回调基类：网络错误提示后转给无参 onError，空数据走 onFailure
 */
public abstract class BaseCallBack<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("zqr", "请求失败========" + e);
        // The message is read through the BaseApplication instance, so no activity context is
        // needed.
        MyToast.showToastSHORT(BaseApplication.getInstance().getString(R.string.net_error));
        onError();
    }

    /**
     * 请求失败的无参回调，子类按需覆盖
     */
    protected void onError() {
    }

    /**
     * 返回数据为空
     */
    protected void onFailure(T t) {
        LogUtil.e("zqr", "返回数据为空========" + t);
        onError();
    }
}
