/*
 * Callback pair for the stored-value card list: failure gets a Throwable, success an untyped
 * Object.
 */
package com.velsabex.community.view.mine.storedvalue;

public interface StoredValueView {
    /**
     * 获取储值卡列表失败
     */
    void onGetStoredValueListError(Throwable throwable);
    /**
     * 获取储值卡列表成功
     * @param data
     * */
    void onGetStoredValueListSuccess(Object data);

}
