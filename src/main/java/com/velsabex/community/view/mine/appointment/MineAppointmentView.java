/*
 * Appointment list callback pair: an untyped Object on success, a Throwable on failure.
 */
package com.velsabex.community.view.mine.appointment;

public interface MineAppointmentView {
    void onGetAppointmentListSuccess(Object param);
    void onGetAppointmentListError(Throwable ex);
}
