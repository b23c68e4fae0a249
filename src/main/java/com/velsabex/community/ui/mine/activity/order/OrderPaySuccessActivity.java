/*
 * Shows the order result after a payment and offers two follow-up buttons. bindViews reads the
 * order id, date, price, type and source from the launching Intent and renders them, so it must
 * run before processLogic and setView, which use the views it looks up. processLogic starts a
 * ten-second countdown that keeps the order-detail button inert and enables it when the count
 * ends. Tapping order detail opens the mall order detail only for source "1" and then closes this
 * page. The appointment button opens the maintenance booking when location permission is held, and
 * otherwise asks first through a dialog.
 */
package com.velsabex.community.ui.mine.activity.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.permission.AndPermission;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.ui.homepage.activity.appointment.AppointmentMaintenanceActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果界面
 */
public class OrderPaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView orderNumber;//订单编号
    private TextView orderDate;//订单日期
    private TextView orderAmount;//订单总额
    private TextView mTvAppointment;//预约保养
    private TextView orderDetail;
    private String orderId;//订单id
    private String orderType;//订单类型
    private String orderFromType;//订单来源，"1" 为商城订单
    /**
     * Kept as a field so that onDestroy can cancel it; without that, ticks could keep updating
     * orderDetail after the page is gone.
     */
    private CountDownTimer mTimer;
    private HavePicTextView mHptvOrderInfoTitle;//订单信息标题

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.order_pay_success_layout);
    }

    @Override
    protected void bindViews() {
        // Each extra is null when the caller did not put it; a null orderFromType is handled in
        // onClick rather than here.
        orderFromType = getIntent().getStringExtra("orderFromType");
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");

        initTitleBar();
        commonTitle.setText("支付成功");

        mHptvOrderInfoTitle = (HavePicTextView) get(R.id.hptv_order_info_title);
        ViewSizeUtil.configViewInLinearLayout(mHptvOrderInfoTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{34, 60, 34, 20}, null);
        mHptvOrderInfoTitle.setMarginSize(10);
        mHptvOrderInfoTitle.setView(HavePicTextView.PicType.Left, 10, 10, 32, R.color.color_333333);
        TextUtils.textBold(mHptvOrderInfoTitle.getTextView());
        mHptvOrderInfoTitle.setText("订单信息");
        mHptvOrderInfoTitle.setImageResource(R.drawable.tab_1d4059_oval);

        orderNumber = (TextView) get(R.id.order_number);
        ViewSizeUtil.configViewInLinearLayout(orderNumber, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{54, 0, 54, 20}, null, 20, R.color.color_6D7278);
        // The id is read again from the Intent instead of from orderId; a missing extra is
        // concatenated as the text "null".
        orderNumber.setText(MyStringUtil.getDifferentSizeString("订单编号: " + getIntent().getStringExtra("orderId"),
                24, 0, 5));

        orderDate = (TextView) get(R.id.order_date);
        ViewSizeUtil.configViewInLinearLayout(orderDate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{54, 0, 54, 20}, null, 20, R.color.color_6D7278);
        orderDate.setText(MyStringUtil.getDifferentSizeString("下单时间: " + getIntent().getStringExtra("orderDate"),
                24, 0, 5));

        orderAmount = (TextView) get(R.id.order_amount);
        ViewSizeUtil.configViewInLinearLayout(orderAmount, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{54, 0, 54, 60}, null, 20, R.color.color_DD5346);
        // A missing or empty orderPrice is replaced by "0", so it parses to 0.0 before getTwoPoint
        // formats it. A non-numeric price throws NumberFormatException here, which bindViews does
        // not catch.
        String orderAmountString = "支付金额：¥" +
                MyStringUtil.getTwoPoint(Double.parseDouble(MyStringUtil.isEmpty(getIntent().getStringExtra("orderPrice")) ? "0" : getIntent().getStringExtra("orderPrice")));
        orderAmount.setText(MyStringUtil.getDifferentSizeAndColorString(orderAmountString, new int[]{24}, new int[]{0},
                new int[]{5}, new int[]{R.color.color_6D7278}, new int[]{0}, new int[]{5}));

        mTvAppointment = (TextView) get(R.id.tv_pay_success_appointment);
        ViewSizeUtil.configViewInLinearLayout(mTvAppointment, 0, 70, 1.0f, new int[]{70, 0, 30, 30},
                null, 30, R.color.color_FFFFFF);
        mTvAppointment.setGravity(Gravity.CENTER);

        orderDetail = (TextView) get(R.id.order_detail);
        ViewSizeUtil.configViewInLinearLayout(orderDetail, 0, 70, 1.0f, new int[]{0, 0, 70, 30},
                null, 30, R.color.color_FFFFFF);
        orderDetail.setGravity(Gravity.CENTER);
        // Starts disabled; only the timer's onFinish turns clicks back on.
        orderDetail.setClickable(false);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Runs for 10000 ms with a tick every 1000 ms. The label shows whole seconds left by
        // integer division: at 9500 ms left, 9500 / 1000 = 9, so it reads "订单详情 (9秒)". onFinish
        // replaces the label, so a final "(0秒)" may never appear.
        mTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                orderDetail.setText("订单详情" + " (" + millisUntilFinished / 1000 + "秒)");
                // View.setOnClickListener marks a view clickable, so disabling it again on every
                // tick keeps the button inert during the countdown, whenever setView attaches the
                // listener.
                orderDetail.setClickable(false);
            }

            @Override
            public void onFinish() {
                orderDetail.setText("订单详情");
                // The background changes together with the clickable state, so the button looks
                // active only once it can be tapped.
                orderDetail.setBackgroundResource(R.drawable.tab_10324b_all_jianbian_2dp);
                orderDetail.setClickable(true);
                mTimer.cancel();
            }
        };

        mTimer.start();
    }

    @Override
    protected void setView() {
        orderDetail.setOnClickListener(this);
        mTvAppointment.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void onDestroy() {
        // Stops any pending ticks so the anonymous timer does not touch orderDetail after
        // destruction; the null check covers a page destroyed before processLogic created the
        // timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the two views wired in setView reach here, identified by their layout ids.
        switch (v.getId()) {
            case R.id.order_detail:
                // A null orderFromType is switched as an empty string, since a switch on a null
                // String throws NullPointerException. Only "1" opens the mall order detail. Any
                // other value just closes this page.
                switch (orderFromType == null ? "" : orderFromType) {
                    case "1":
                        Intent intent = new Intent(this, MallOrderDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("orderType", orderType);
                        startActivity(intent);
                        break;
                }
                // Finishing after startActivity removes this page from the back stack, so going
                // back from the detail page skips the payment result.
                OrderPaySuccessActivity.this.finish();
                break;

            //预约保养
            case R.id.tv_pay_success_appointment:
                //判断是否有定位权限
                if (AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Intent intentAppointment = new Intent(this, AppointmentMaintenanceActivity.class);
                    intentAppointment.putExtra("title", "预约保养");
                    startActivity(intentAppointment);
                } else {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                    normalDialog.setTitle("是否开始申请定位权限");
                    normalDialog.setMessage("权限用于地图和定位使用功能");
                    normalDialog.setPositiveButton("确定授权",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The list holds exactly one permission, so toArray(new
                                    // String[1]) fills the given array without allocating a new
                                    // one.
                                    List<String> permissions = new ArrayList();
                                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

                                    String[] PERMISSIONS_STORAGE = permissions.toArray(new String[1]);

                                    // The request code 1004 identifies this request in the
                                    // permission result callback; this page stays open because of
                                    // the break below.
                                    ActivityCompat.requestPermissions(OrderPaySuccessActivity.this,
                                            PERMISSIONS_STORAGE,
                                            1004);
                                }
                            });
                    normalDialog.setNegativeButton("先查看页面,不授权",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intentAppointment = new Intent(OrderPaySuccessActivity.this, AppointmentMaintenanceActivity.class);
                                    intentAppointment.putExtra("title", "预约保养");
                                    startActivity(intentAppointment);
                                    // Declining still opens the booking page, without location,
                                    // and then closes this page, the same outcome as the granted
                                    // path.
                                    OrderPaySuccessActivity.this.finish();
                                }
                            });
                    normalDialog.show();
                    // Leaves the switch before the finish below, so this page stays visible behind
                    // the dialog until one of the dialog buttons decides.
                    break;
                }
                // Runs right after the appointment page is opened when the permission is already
                // granted.
                OrderPaySuccessActivity.this.finish();
                break;
        }
    }
}
