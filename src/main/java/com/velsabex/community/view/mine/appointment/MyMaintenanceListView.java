/*
 * Appointment list callback pair passing a raw String; the error callback carries nothing.
 */
package com.velsabex.community.view.mine.appointment;

public interface MyMaintenanceListView {
    void getAppointmentListSuccess(String result);
    void getAppointmentListError();
}
