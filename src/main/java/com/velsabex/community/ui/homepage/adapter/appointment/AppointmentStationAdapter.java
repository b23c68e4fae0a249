/*
 * Binds AppointmentCommunityBean items to item_appointment_station rows, showing each station's
 * name above its address in dark grey at size 30, with no click handling inside the adapter.
 */
package com.velsabex.community.ui.homepage.adapter.appointment;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.appointment.AppointmentCommunityBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class AppointmentStationAdapter extends BaseQuickAdapter<AppointmentCommunityBean> {

    /**
     * Only passes the row layout and list to BaseQuickAdapter; all per-row work happens in
     * convert.
     */
    public AppointmentStationAdapter(List<AppointmentCommunityBean> data) {
        super(R.layout.item_appointment_station, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentCommunityBean item) {

        LinearLayout llBg = (LinearLayout)helper.getView(R.id.ll_item_appointment_station);
        ViewSizeUtil.configViewInLinearLayout(llBg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{34, 0, 34, 0}, null);

        TextView tvName = (TextView)helper.getView(R.id.tv_item_appointment_station_name);
        ViewSizeUtil.configViewInLinearLayout(tvName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 20, 0, 15}, null, 30, R.color.color_333333);
        tvName.setText(item.getName());

        TextView tvAddress = (TextView)helper.getView(R.id.tv_item_appointment_station_address);
        ViewSizeUtil.configViewInLinearLayout(tvAddress, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 20}, null, 30, R.color.color_333333);
        tvAddress.setText(item.getAddress());
        // Turning single-line mode off lets a long address wrap across several lines instead of
        // being cut to one.
        tvAddress.setSingleLine(false);
    }
}
