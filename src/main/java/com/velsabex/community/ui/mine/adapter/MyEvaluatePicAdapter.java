/*
 * Adds nothing to MyMaintenancePicAdapter; each string is bound by that class's checkUrl-then-load
 * cell code.
 */
package com.velsabex.community.ui.mine.adapter;

import android.content.Context;

import com.velsabex.community.ui.mine.adapter.appointment.MyMaintenancePicAdapter;

import java.util.List;

/**
 * 评价图片网格适配器：每格一张评价图片，地址可为相对路径
 */
public class MyEvaluatePicAdapter extends MyMaintenancePicAdapter {

    public MyEvaluatePicAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
