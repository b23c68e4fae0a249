/*
 * Binds one row per community in the appointment list: its name, its distance and address, a
 * checkbox shown only in activity mode, and either a default label or a switch that sets the
 * community as default. The adapter changes no bean itself. A row tap is sent to onCheckedChanged
 * and a switch flip to onSwitchChanged, both with the row's current layout position. The caller
 * must update the beans and refresh the adapter for the checkbox or the default label to change.
 */
package com.velsabex.community.ui.homepage.adapter.appointment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.appointment.AppointmentCommunityBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class AppointmentCommunityAdapter extends BaseQuickAdapter<AppointmentCommunityBean> {

    private OnAppointmentCommunityItemClickListener mOnAppointmentCommunityItemClickListener;

    /**
     * The listener is called without a null check, so callers must pass one.
     */
    public AppointmentCommunityAdapter(List<AppointmentCommunityBean> data, OnAppointmentCommunityItemClickListener onAppointmentCommunityItemClickListener) {
        super(R.layout.item_appointment_community,data);
        mOnAppointmentCommunityItemClickListener = onAppointmentCommunityItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AppointmentCommunityBean item) {
        //item根布局
        LinearLayout llBg = helper.getView(R.id.ll_item_appointment_community);
        ViewSizeUtil.configViewInLinearLayout(llBg,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{34,0,34,0},null);
        //选择多选框
        CheckBox cbCommunity = helper.getView(R.id.cb_item_appointment_community);
        ViewSizeUtil.configViewInLinearLayout(cbCommunity,40,40,new int[]{0,10,26,10},null);
        // Only items in activity type show the selection checkbox.
        if(item.isActivityType()){
            cbCommunity.setVisibility(View.VISIBLE);
        }else {
            cbCommunity.setVisibility(View.GONE);
        }
        //小区名称
        TextView tvName = helper.getView(R.id.tv_item_appointment_community_name);
        ViewSizeUtil.configViewInLinearLayout(tvName,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,30,0,12},null,32, R.color.color_000000);
        TextUtils.textBold(tvName);
        tvName.setText(item.getName());
        //小区地址
        TextView tvAddress = helper.getView(R.id.tv_item_appointment_community_address);
        ViewSizeUtil.configViewInLinearLayout(tvAddress,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,0,0,30},null,22, R.color.color_000000);
        // Distance comes first, then "km | ", then the address; for example 1.2 and "North Road"
        // give "1.2km | North Road".
        tvAddress.setText(item.getDistance()+"km | "+item.getAddress());
        //默认标签
        TextView tvMoRen = helper.getView(R.id.tv_item_appointment_community_moren);
        ViewSizeUtil.configViewInLinearLayout(tvMoRen,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{10,0,0,0},new int[]{24,10,24,10},26,R.color.color_5A8F15);
        //设为默认文字
        TextView tvSwitch = helper.getView(R.id.tv_item_appointment_community_switch);
        ViewSizeUtil.configViewInLinearLayout(tvSwitch,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{ 10,0,0,0},null,22,R.color.color_979797);
        //设为默认Switch
        Switch aSwitch = helper.getView(R.id.switch_item_appointment_community);
        ViewSizeUtil.configViewInLinearLayout(aSwitch,48,26,new int[]{ 5,0,0,0},null);
        // A defaultFlag of 1 shows the default label and hides the switch. Any other value shows
        // the switch so the row can be made default.
        if (item.getDefaultFlag() == 1) {
            tvMoRen.setVisibility(View.VISIBLE);
            tvSwitch.setVisibility(View.GONE);
            aSwitch.setVisibility(View.GONE);
            aSwitch.setChecked(false);
        }else {
            tvMoRen.setVisibility(View.GONE);
            tvSwitch.setVisibility(View.VISIBLE);
            aSwitch.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, replacing the one from the item this recycled view
        // showed before. The position is read when the switch flips, not when the row is bound.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch always snaps back to off. CompoundButton calls no listener while it is
                // already calling one, so setChecked(false) here does not run this callback again.
                aSwitch.setChecked(false);
                mOnAppointmentCommunityItemClickListener.onSwitchChanged(helper.getLayoutPosition(),isChecked);
            }
        });
        // The whole row acts as the selection control, and the listener decides what a tap
        // changes.
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAppointmentCommunityItemClickListener.onCheckedChanged(helper.getLayoutPosition());
            }
        });
        // The checkbox only mirrors isPanDun; no listener is attached to it.
        if(item.isPanDun()){
            cbCommunity.setChecked(true);
        }else {
            cbCommunity.setChecked(false);
        }
        // A checkbox that is not clickable does not consume the tap, so the tap goes to the row's
        // click listener.
        cbCommunity.setClickable(false);
    }

    /**
     * Callers implement both callbacks, one for row selection and one for the set-default switch.
     */
    public interface OnAppointmentCommunityItemClickListener{
        void onCheckedChanged(int position);
        void onSwitchChanged(int position,boolean isChecked);
    }
}
