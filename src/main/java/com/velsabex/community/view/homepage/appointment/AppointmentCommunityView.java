package com.velsabex.community.view.homepage.appointment;

/**
 * 预约洗车界面
 */
public interface AppointmentCommunityView {

    /**
     * 获取车主所在的全部小区成功
     *
     * @param o
     */
    void getTcboCommunitySuccess(String o);

    /**
     * 获取车主所在的全部小区失败
     */
    void getTcboCommunityError();

    /**
     * 提交切换成功
     *
     * @param o
     */
    void submitChangeCommunitySuccess(String o);

    /**
     * 提交切换失败
     */
    void submitChangeCommunityError();
}
