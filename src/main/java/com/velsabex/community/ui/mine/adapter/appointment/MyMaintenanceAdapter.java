/*
 * Binds each MyMaintenanceBean to a maintenance-order card showing plate number, status, order id,
 * address, service site, appointment time and a button row. The status and button start in the
 * theme color and turn grey when the status text is "已取消". When the bean has pictures, a nested
 * grid shows them through a new MyMaintenanceItemGvAdapter; otherwise the grid is hidden.
 */
package com.velsabex.community.ui.mine.adapter.appointment;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.appointment.MyMaintenanceBean;
import com.velsabex.community.ui.publicmodel.view.MyGridView;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class MyMaintenanceAdapter extends BaseQuickAdapter<MyMaintenanceBean> {

    public MyMaintenanceAdapter(List<MyMaintenanceBean> data) {
        super(R.layout.item_my_maintenance_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMaintenanceBean item) {
        LinearLayout llBg = helper.getView(R.id.ll_item_maintenance_bg);
        ViewSizeUtil.configViewInLinearLayout(llBg, -1, -2, new int[]{30, 30, 30, 30}, new int[]{30, 0, 30, 0});

        TextView tvCarNum = helper.getView(R.id.tv_item_maintenance_car_num);
        // Width 0 with weight 1.0F lets the plate number take whatever row width the status text
        // beside it leaves.
        ViewSizeUtil.configViewInLinearLayout(tvCarNum, 0, -2, 1.0F, new int[]{0, 30, 0, 30}, null, 35, R.color.color_333333);
        tvCarNum.setText("车牌号:  " + item.getcNumber());

        TextView tvStatus = helper.getView(R.id.tv_item_maintenance_status);
        // The theme color is applied on every bind before the cancelled check, so a recycled row
        // that was greyed out gets its color back.
        ViewSizeUtil.configViewInLinearLayout(tvStatus, -2, -2, null, null, 30, R.color.default_theme_color);
        tvStatus.setText(item.getcOrderStatusDisp());

        TextView tvId = helper.getView(R.id.tv_item_maintenance_orderid);
        ViewSizeUtil.configViewInLinearLayout(tvId, -2, -2, new int[]{0, 20, 0, 20}, null, 26, R.color.color_999999);
        tvId.setText("工单号:  " + item.getcOrderId());
        tvId.setSingleLine(false);

        TextView tvCommunity = helper.getView(R.id.tv_item_maintenance_community);
        ViewSizeUtil.configViewInLinearLayout(tvCommunity, -2, -2, new int[]{0, 20, 0, 20}, null, 26, R.color.color_999999);
        tvCommunity.setText("地址:  " + item.getcCommunityadd());
        tvCommunity.setSingleLine(false);

        TextView tvStation = helper.getView(R.id.tv_item_maintenance_station);
        ViewSizeUtil.configViewInLinearLayout(tvStation, -2, -2, new int[]{0, 20, 0, 20}, null, 26, R.color.color_999999);
        tvStation.setText("服务站点:  " + item.getcServiceSiteName());

        TextView tvTime = helper.getView(R.id.tv_item_maintenance_time);
        ViewSizeUtil.configViewInLinearLayout(tvTime, -2, -2, new int[]{0, 20, 0, 20}, null, 26, R.color.color_999999);
        tvTime.setText("预约时间:  " + item.getcAppointmentTimeStr());

        TextView tvBt = helper.getView(R.id.tv_item_maintenance_bt);
        ViewSizeUtil.configViewInLinearLayout(tvBt, -1, -2, new int[]{0, 30, 0, 30}, null, 35, R.color.default_theme_color);
        tvBt.setGravity(Gravity.CENTER);
        // The status text is compared directly, so a null status throws NullPointerException here.
        // Only the exact text "已取消" greys the status and the button.
        if (item.getcOrderStatusDisp().equals("已取消")) {
            ViewSizeUtil.configViewInLinearLayout(tvStatus, -2, -2, null, null, 30, R.color.color_999999);
            ViewSizeUtil.configViewInLinearLayout(tvBt, -1, -2, new int[]{0, 30, 0, 30}, null, 35, R.color.color_999999);
            tvBt.setGravity(Gravity.CENTER);
        }
        // A null or empty picture list hides the grid.
        if (item.getMyMaintenancePicList() != null && item.getMyMaintenancePicList().size() > 0) {
            MyGridView myGridView = helper.getView(R.id.gv_item_maintenance);
            myGridView.setVisibility(View.VISIBLE);
            ViewSizeUtil.configViewInLinearLayout(myGridView, -1, -2, new int[]{0, 10, 0, 10}, null);
            // A new grid adapter is built on every bind, wrapping this bean's picture list.
            MyMaintenanceItemGvAdapter myMaintenanceItemGvAdapter = new MyMaintenanceItemGvAdapter(mContext, item.getMyMaintenancePicList());
            myGridView.setAdapter(myMaintenanceItemGvAdapter);
            // The grid is made non-clickable, not pressed and disabled, so it does not act as a
            // click target of its own.
            myGridView.setClickable(false);
            myGridView.setPressed(false);
            myGridView.setEnabled(false);
        } else {
            helper.getView(R.id.gv_item_maintenance).setVisibility(View.GONE);
        }
    }
}
