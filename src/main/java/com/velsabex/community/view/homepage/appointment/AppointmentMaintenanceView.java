package com.velsabex.community.view.homepage.appointment;

/**
 * Callbacks for the maintenance appointment screen, one success and one error per request. Success
 * passes the raw string response, except prompt content, which arrives as an Object. Only the
 * time, submit and prompt errors carry the Throwable.
 */
public interface AppointmentMaintenanceView {
    /**
     * 获取获取车主所在的全部小区成功
     *
     * @param o
     */
    void getTcboCommunitySuccess(String o);

    /**
     * 获取车主所在的全部小区失败
     */
    void getTcboCommunityError();

    /**
     * 获取车主可预约保养时长成功
     *
     * @param o
     */
    void getAppointmentIntervalSuccess(String o);

    /**
     * 获取车主可预约保养时长失败
     */
    void getAppointmentIntervalError();

    /**
     * 获取预约服务站点成功
     *
     * @param o
     */
    void getServiceStationSuccess(String o);

    /**
     * 获取预约服务站点失败
     */
    void getServiceStationError();

    /**
     * 获取预约保养服务项目成功
     *
     * @param o
     */
    void getAppointmentServiceSuccess(String o);

    /**
     * 获取预约保养服务项目失败
     */
    void getAppointmentServiceError();

    /**
     * 获取预约服务项目时间的数据成功
     *
     * @param string
     */
    void onGetAppointmentTimeSuccess(String string);

    /**
     * 获取预约服务项目时间的数据失败
     *
     * @param throwable
     */
    void onGetAppointmentTimeError(Throwable throwable);

    /**
     * 提交预约服务成功
     *
     * @param o
     */
    void onSubmitAppointmentSuccess(String o);

    /**
     * 提交预约服务失败
     *
     * @param throwable
     */
    void onSubmitAppointmentError(Throwable throwable);

    /**
     * 获取提示信息成功
     *
     * @param o
     */
    void onGetPromptContentSuccess(Object o);

    /**
     * 获取提示信息失败
     *
     * @param throwable
     */
    void onGetPromptContentError(Throwable throwable);
}
