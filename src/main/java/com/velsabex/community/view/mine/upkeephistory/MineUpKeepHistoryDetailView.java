/*
 * Callback pair for a maintenance appointment's details; the failure callback gets no cause,
 * success an Object.
 */
package com.velsabex.community.view.mine.upkeephistory;

public interface MineUpKeepHistoryDetailView {
    /**
     * 加载养修预约详情失败
     */
    void onGetAppointmentInfoError();
    /**
     * 加载养修预约详情成功
     * @param data
     * */
    void onGetAppointmentInfoSuccess(Object data);

}
