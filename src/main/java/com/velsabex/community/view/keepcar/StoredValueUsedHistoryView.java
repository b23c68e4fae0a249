/*
 * Callback pair for a stored-value card's used-record list: Object payload or failure Throwable.
 */
package com.velsabex.community.view.keepcar;

/**
 * 储值卡使用记录
 */
public interface StoredValueUsedHistoryView {
    void onGetStoredValueCardUsedRecordListSuccess(Object param);
    void onGetStoredValueCardUsedRecordListError(Throwable ex);
}
