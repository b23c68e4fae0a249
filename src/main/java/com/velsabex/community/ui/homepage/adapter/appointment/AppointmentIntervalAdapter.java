/*
 * Binds one row per appointment time slot, showing the slot text and a status badge. A status of 0
 * gives a red badge with the occupied label, and 1 gives a green badge with the free label. Any
 * other status sets neither the text nor the background of the badge.
 */
package com.velsabex.community.ui.homepage.adapter.appointment;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.appointment.AppointmentTimeBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * Items are the TimeBean entries nested in AppointmentTimeBean.SlotTimeBean.
 */
public class AppointmentIntervalAdapter extends BaseQuickAdapter<AppointmentTimeBean.SlotTimeBean.TimeBean> {

    public AppointmentIntervalAdapter(List<AppointmentTimeBean.SlotTimeBean.TimeBean> data) {
        super(R.layout.item_appointment_interval, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentTimeBean.SlotTimeBean.TimeBean item) {
        //时间段
        TextView tvTime = helper.getView(R.id.tv_item_appointment_interval_time);
        ViewSizeUtil.configViewInLinearLayout(tvTime,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{20,20,20,20},null,25,R.color.color_333333);
        tvTime.setText(item.getTimeslot());
        tvTime.setGravity(Gravity.CENTER);
        //状态
        TextView tvType = helper.getView(R.id.tv_item_appointment_interval_type);
        ViewSizeUtil.configViewInLinearLayout(tvType,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{ 10,10,10,20},new int[]{15,5,15,5},25,R.color.white);
        tvType.setGravity(Gravity.CENTER);
        // Only status 0 and status 1 are handled; any other value leaves the badge as it was when
        // this view was last bound.
        switch (item.getStatus()){
            case 0:
                tvType.setText("占用");
                tvType.setBackgroundResource(R.drawable.tab_red_all_30dp);
                break;
            case 1:
                tvType.setText("空闲");
                tvType.setBackgroundResource(R.drawable.tab_green_all_30dp);
                break;
        }
    }
}
