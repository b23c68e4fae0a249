/*
 * Callbacks for a rescue report screen, with user info and the reward list as Objects, the commit
 * result as a String, and each failure carrying a Throwable.
 */
package com.velsabex.community.view.homepage.item;

/**
 *
 * 救援上报
 */
public interface RescueReportView {
    void onGetReportUserInfoSuccess(Object o);
    void onGetReportUserInfoError(Throwable throwable);
    void onGetRewardListSuccess(Object o);
    void onGetRewardListError(Throwable throwable);
    void onCommitReportSuccess(String o);
    void onCommitReportError(Throwable throwable);
}
