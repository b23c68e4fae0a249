/*
 * Five callback pairs: open status arrives as an Object, while GuiHao, open-door submission and
 * both key-info saves return Strings; every error receives its Throwable.
 */
package com.velsabex.community.view.mine.appointment;

public interface MyAppointmentKeyView {
    void onGetOpenStatusSuccess(Object param);
    void onGetOpenStatusError(Throwable ex);

    void onGetGuiHaoSuccess(String result);
    void onGetGuiHaoError(Throwable ex);

    void onSubmitOpenDoorSuccess(String result);
    void onSubmitOpenDoorError(Throwable ex);

    void onSaveKeyLocationInfoSuccess(String result);
    void onSaveKeyLocationInfoError(Throwable ex);

    void onSaveCunKeyInfoSuccess(String result);
    void onSaveCunKeyInfoError(Throwable ex);
}
