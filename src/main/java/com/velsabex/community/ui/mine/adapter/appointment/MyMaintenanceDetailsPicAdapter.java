/*
 * A subclass with no code of its own; its cells are bound exactly as MyMaintenancePicAdapter binds
 * its URL strings.
 */
package com.velsabex.community.ui.mine.adapter.appointment;

import android.content.Context;

import java.util.List;

/**
 * 预约详情图片网格适配器：每格一张检查图片，地址可为相对路径
 */
public class MyMaintenanceDetailsPicAdapter extends MyMaintenancePicAdapter {

    public MyMaintenanceDetailsPicAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
