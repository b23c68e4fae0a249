package com.velsabex.community.view.publicmodel;

/**
 * Car edit and fetch by car key; edit data is untyped, fetch returns a string, fetch error lacks a
 * cause.
 */
public interface EditCarView {
    /**
     * 车辆编辑失败
     */
    void onEditCarError(Throwable throwable);
    /**
     * 车辆编辑成功
     * @param data
     * */
    void onEditCarSuccess(Object data);

    /**
     * 获取会员车辆基本失败
     */
    void onGetMemberCarByCarKeyError();
    /**
     * 获取会员车辆基本成功
     * @param data
     * */
    void onGetMemberCarByCarKeySuccess(String data);
}
