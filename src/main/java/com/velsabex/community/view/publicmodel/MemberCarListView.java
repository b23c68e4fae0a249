package com.velsabex.community.view.publicmodel;

/**
 * Car list and default car; the list arrives as a string, the default result untyped, and both
 * errors carry causes.
 */
public interface MemberCarListView {
    /**
     * 获取会员车辆列表失败
     */
    void onCarError(Throwable throwable);
    /**
     * 获取会员车辆列表成功
     * @param data
     * */
    void onCarSuccess(String data);

    /**
     * 车辆默认失败
     */
    void onDefaultCarError(Throwable throwable);
    /**
     * 车辆默认成功
     * @param data
     * */
    void onDefaultCarSuccess(Object data);
}
