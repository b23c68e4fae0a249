/*
 * Callback pair for a complaint query: failure carries the Throwable, success the raw result
 * string.
 */
package com.velsabex.community.view.mine.complaint;

public interface ComplaintQueryView {
    /**
     * 查询投诉失败
     */
    void onQueryComplaintError(Throwable throwable);
    /**
     * 查询投诉成功
     * @param result
     * */
    void onQueryComplaintSuccess(String result);
}
