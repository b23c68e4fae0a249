/*
 * Three callback pairs: complaint types and shop departments arrive as Objects, and sending info
 * returns a String with a causeless error.
 */
package com.velsabex.community.view.mine;

public interface SendComplaintView {
    void onComplainTypesSuccess(Object param);
    void onComplainTypesError(Throwable ex);

    void onShopDepartmentsSuccess(Object param);
    void onShopDepartmentsError(Throwable ex);

    void onSendInfoSuccess(String result);
    void onSendInfoError();
}
