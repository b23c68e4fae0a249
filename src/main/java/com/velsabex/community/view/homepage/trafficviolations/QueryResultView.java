/*
 * One callback pair for a result list: untyped Object payload, or the failure's Throwable.
 */
package com.velsabex.community.view.homepage.trafficviolations;

/**
 * 查询结果接口
 */
public interface QueryResultView {
    void onResultListSuccess(Object param);
    void onResultListError(Throwable ex);
}
