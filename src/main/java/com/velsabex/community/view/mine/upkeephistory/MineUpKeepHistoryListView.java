/*
 * Callback pair for the maintenance history list: failure gets a Throwable, success the raw result
 * string.
 */
package com.velsabex.community.view.mine.upkeephistory;

public interface MineUpKeepHistoryListView {
    /**
     * 加载养修历史列表失败
     */
    void onUpKeepListListError(Throwable throwable);
    /**
     * 加载养修历史列表成功
     * @param result
     * */
    void onUpKeepListSuccess(String result);
}
