/*
 * Callbacks delivering rescue report history as an Object, or the Throwable of the failure.
 */
package com.velsabex.community.view.homepage.item;

public interface RescueReportHistoryView {
    void onGetReportHistoryListSuccess(Object o);
    void onGetReportHistoryListError(Throwable throwable);
}
