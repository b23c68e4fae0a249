/*
 * Callbacks delivering the user info of a report as an Object, or the Throwable of the failure.
 */
package com.velsabex.community.view.homepage.item;

public interface RescueReportHistoryDetailView {
    void onGetReportUserInfoSuccess(Object o);
    void onGetReportUserInfoError(Throwable throwable);
}
