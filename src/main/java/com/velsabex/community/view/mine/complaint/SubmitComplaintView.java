/*
 * Callback pair for submitting a complaint: failure receives the Throwable, success receives the
 * result string.
 */
package com.velsabex.community.view.mine.complaint;

public interface SubmitComplaintView {
    /**
     * 提交投诉失败
     */
    void onSubmitComplaintError(Throwable throwable);
    /**
     * 提交投诉成功
     * @param result
     * */
    void onSubmitComplaintSuccess(String result);
}
