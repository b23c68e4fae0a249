/*
 * Callback pair for the supported-bank list: failure gets a Throwable, success untyped Object
 * data.
 */
package com.velsabex.community.view.mine.userinfo;

public interface SupportingBankView {
    /**
     * 加载支持银行列表失败
     */
    void onGetBankListError(Throwable throwable);
    /**
     * 加载支持银行列表成功
     * @param data
     * */
    void onGetBankListSuccess(Object data);
}
