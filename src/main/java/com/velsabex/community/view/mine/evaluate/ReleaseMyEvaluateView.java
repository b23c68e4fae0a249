/*
 * Callback pair for publishing an evaluation; failure receives no exception, success receives a
 * string.
 */
package com.velsabex.community.view.mine.evaluate;

public interface ReleaseMyEvaluateView {
    /**
     * 发布评价失败
     */
    void addReleaseEvaluateError();
    /**
     * 发布评价成功
     * @param result
     * */
    void addReleaseEvaluateSuccess(String result);
}
