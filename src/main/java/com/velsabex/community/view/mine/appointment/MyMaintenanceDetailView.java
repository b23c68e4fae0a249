/*
 * Ten success/error pairs: appointment detail, video, take key, delete, community key, check-up,
 * give key, finished car, plus GuiHao and open door.
 */
package com.velsabex.community.view.mine.appointment;

public interface MyMaintenanceDetailView {
    void getAppointmentDetailSuccess(String result);
    void getAppointmentDetailError();

    void getVideoToAppSuccess(String result);
    void getVideoToAppError();

    void takeKeySuccess(String result);
    void takeKeyError();

    void deleteMaintenanceSuccess(String result);
    void deleteMaintenanceError();

    void takeCommunityKeySuccess(String result);
    void takeCommunityKeyError();

    void submitCheckUpSuccess(String result);
    void submitCheckUpError();

    void submitGiveKeySuccess(String result);
    void submitGiveKeyError();

    void submitFinishedCarSuccess(String result);
    void submitFinishedCarError();

    /**
     * Only these last two pairs receive a Throwable on error, and their signatures match the
     * same-named MyAppointmentKeyView methods.
     */
    void onGetGuiHaoSuccess(String result);
    void onGetGuiHaoError(Throwable ex);

    void onSubmitOpenDoorSuccess(String result);
    void onSubmitOpenDoorError(Throwable ex);
}
