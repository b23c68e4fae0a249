/*
 * Callback pair for setting a default car: Throwable on failure, string data on success.
 */
package com.velsabex.community.view.publicmodel;

public interface DefaultCarView {
    /**
     * 车辆默认失败
     */
    void onDefaultCarError(Throwable throwable);
    /**
     * 车辆默认成功
     * @param data
     * */
    void onDefaultCarSuccess(String data);
}
