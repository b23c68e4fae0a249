/*
 * GuiHao list callback pair: an untyped Object on success, a Throwable on failure.
 */
package com.velsabex.community.view.mine.appointment;

public interface MyAppointmentGuiHaoView {
    void onGetGuiHaoListSuccess(Object param);
    void onGetGuiHaoListError(Throwable ex);
}
