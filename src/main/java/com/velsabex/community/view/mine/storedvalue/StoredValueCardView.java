/*
 * Callback pair for loading a member stored-value card's details; Throwable on failure, untyped
 * Object on success.
 */
package com.velsabex.community.view.mine.storedvalue;

public interface StoredValueCardView {
    /**
     * 加载会员储值卡详情失败
     */
    void onGetStoredValueCardInfoError(Throwable throwable);
    /**
     * 加载会员储值卡详情成功
     * @param data
     * */
    void onGetStoredValueCardInfoSuccess(Object data);
}
