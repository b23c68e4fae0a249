/*
 * Fills mine_appointment_item rows with a user's appointments: a bold header naming the
 * appointment kind, then labelled lines for plate number, shop, shop address, staff member, date
 * and time slot. Every text line gets the same grey colour, size 28 and left gravity, except the
 * header at size 32. The staff and time-slot lines appear only when their values are non-empty.
 */
package com.velsabex.community.ui.homepage.adapter.appointment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.appointment.MineAppointmentBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class MineAppointmentQuickAdapter extends BaseQuickAdapter<MineAppointmentBean> {

    public MineAppointmentQuickAdapter(List<MineAppointmentBean> data) {
        super(R.layout.mine_appointment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineAppointmentBean bean) {

        TextView type = holder.getView(R.id.type);
        ViewSizeUtil.configViewInLinearLayout(type, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,null, new int[]{20, 20, 20, 20}, 32, R.color.text_color_4D4D4D);
        // Only the type header is made bold; the other lines keep normal weight.
        TextUtils.textBold(type);
        type.setGravity(Gravity.LEFT);
        // Calling "0".equals keeps a null type from throwing: "0" shows the maintenance label, and
        // null or any other value shows the car-wash label.
        type.setText("" + ("0".equals(bean.getType())?"保养预约":"洗车预约"));

        TextView carNumber = holder.getView(R.id.car_number);
        ViewSizeUtil.configViewInLinearLayout(carNumber, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,null, new int[]{20, 20, 20, 20}, 28, R.color.text_color_4D4D4D);
        carNumber.setGravity(Gravity.LEFT);
        // Values are joined to fixed labels by string concatenation, so a null getter result
        // appears as the text "null".
        carNumber.setText("车牌号码 : " + bean.getNumber());

        TextView shop = holder.getView(R.id.shop);
        ViewSizeUtil.configViewInLinearLayout(shop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,null, new int[]{20, 20, 20, 20}, 28, R.color.text_color_4D4D4D);
        shop.setGravity(Gravity.LEFT);
        shop.setText("预约门店 : " + bean.getShopName());

        TextView shopAddress = holder.getView(R.id.shop_address);
        ViewSizeUtil.configViewInLinearLayout(shopAddress, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,null, new int[]{20, 20, 20, 20}, 28, R.color.text_color_4D4D4D);
        shopAddress.setGravity(Gravity.LEFT);
        shopAddress.setText("门店地址 : " + bean.getShopAddress());

        TextView person = holder.getView(R.id.person);
        // Empty staff names hide the line and skip the sizing call entirely, since a hidden view
        // needs no layout.
        if (MyStringUtil.isEmpty(bean.getEmployeeName())){
            person.setVisibility(View.GONE);
        }else{
            ViewSizeUtil.configViewInLinearLayout(person, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,null, new int[]{20, 20, 20, 20}, 28, R.color.text_color_4D4D4D);
            person.setGravity(Gravity.LEFT);
            // Setting VISIBLE again is needed because BaseQuickAdapter reuses row views, and one
            // last bound to an item without staff would still be hidden.
            person.setVisibility(View.VISIBLE);
            person.setText("服务人员 : " + bean.getEmployeeName());
        }

        TextView time = holder.getView(R.id.time);
        ViewSizeUtil.configViewInLinearLayout(time, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,null, new int[]{20, 20, 20, 20}, 28, R.color.text_color_4D4D4D);
        time.setGravity(Gravity.LEFT);
        time.setText("预约日期 : " + bean.getAppointmentDate());

        TextView timeSlot = holder.getView(R.id.time_slot);
        // Same hide-or-show pattern as the staff line, with VISIBLE restored for reused rows.
        if (MyStringUtil.isEmpty(bean.getTimeSlot())){
            timeSlot.setVisibility(View.GONE);
        }else{
            ViewSizeUtil.configViewInLinearLayout(timeSlot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,null, new int[]{20, 20, 20, 20}, 28, R.color.text_color_4D4D4D);
            timeSlot.setGravity(Gravity.LEFT);
            timeSlot.setText("预约时段 : " + bean.getTimeSlot());
            timeSlot.setVisibility(View.VISIBLE);
        }
    }
}
