/*
 * Confirmation screen for a maintenance goods order built from intent extras: car text, a prepared
 * request string, a JSON array of goods to show, and a total amount. bindViews reads the extras,
 * sets up the vertical list and parses the goods into it, and setView renders the car text and a
 * styled total. Tapping submit shows a loading dialog and passes the request string unchanged to
 * the presenter. Its callback opens the order detail on status 200, shows a ViewInitUtil dialog on
 * 101, and otherwise toasts the server message.
 */
package com.velsabex.community.ui.mine.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.maintenance.MaintenanceGoodsBean;
import com.velsabex.community.presenter.mine.order.MaintenanceGoodsProOrderDetailPresenter;
import com.velsabex.community.ui.mine.adapter.order.MaintenanceGoodsOrderAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.order.MaintenanceGoodsProOrderDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceGoodsProOrderDetailActivity extends BaseMvpActivity<MaintenanceGoodsProOrderDetailPresenter>
        implements MaintenanceGoodsProOrderDetailView, View.OnClickListener {

    private TextView carInfo;
    private RecyclerView recyclerView;
    private TextView payMoney;
    private TextView submitBtn;

    private MaintenanceGoodsOrderAdapter adapter;
    private List<MaintenanceGoodsBean> list;

    private String carInfoString;
    /**
     * Passed unchanged to createGoodsOrder; it is never parsed or checked here.
     */
    private String params;
    /**
     * JSON array used only to fill the displayed list; it does not change what is submitted.
     */
    private String showParams;
    /**
     * Defaults to 0 when the extra is absent, which renders a zero total.
     */
    private double amount;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_maintenance_goods_pro_order_detail);
    }

    @Override
    protected void bindViews() {
        carInfoString = getIntent().getStringExtra("carInfo");
        params = getIntent().getStringExtra("params");
        showParams = getIntent().getStringExtra("showParams");
        amount = getIntent().getDoubleExtra("amount", 0);

        initTitleBar();
        commonTitle.setText("确认订单");

        carInfo = get(R.id.car_info);
        recyclerView = get(R.id.recycler_view);
        payMoney = get(R.id.pay_money);
        submitBtn = get(R.id.submit_btn);

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MaintenanceGoodsOrderAdapter(list);
        recyclerView.setAdapter(adapter);

        // Must run after the adapter is attached, since it adds to list and notifies that adapter.
        setDate();

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(carInfo, -1, -2, new int[]{0, 5, 0, 0}, new int[]{30, 20, 0, 20}, 32, R.color.color_FFFFFF);
        carInfo.setSingleLine(false);
        // Concatenating with "" makes a missing extra show the text "null" rather than throwing.
        carInfo.setText("" + carInfoString);

        ViewSizeUtil.configViewInRelativeLayout(recyclerView, -1, -2, new int[]{30, 20, 30, 0}, new int[]{0, 20, 0, 20}, new int[]{RelativeLayout.ALIGN_PARENT_TOP});

        ViewSizeUtil.configViewInRelativeLayout(payMoney, -2, -2, new int[]{30, 0, 0, 0}, null, 24, R.color.color_fff24724, new int[]{RelativeLayout.CENTER_VERTICAL});

        ViewSizeUtil.configViewInRelativeLayout(submitBtn, -2, -2, new int[]{20, 10, 20, 10}, new int[]{50, 20, 50, 20}, 32, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});

        String amountString = MyStringUtil.getPoint(amount, "0.00");
        TextStyleUtil textStyleUtil = new TextStyleUtil("总计 ¥" + amountString);
        textStyleUtil.changeTextColor(new int[]{R.color.color_000000}, new int[]{0}, new int[]{2});
        // Worked case with amountString "128.50": the full text is "总计 ¥128.50", the color span
        // covers indices 0–2, and the size span runs from 4 to 3+4=7. If the end is exclusive,
        // only the integer digits "128" are enlarged.
        textStyleUtil.changeTextSize(new int[]{32}, new int[]{4}, new int[]{amountString.indexOf(".") + 4});
        payMoney.setText(textStyleUtil.getBuilder());
    }

    @Override
    protected void setListener() {
        submitBtn.setOnClickListener(this);
    }

    /**
     * Each array element is mapped with MyJsonUtils.getMaintenanceGoods. On a JSONException, items
     * added before the failure stay in the list but the adapter is not notified.
     */
    private void setDate() {
        try {
            JSONArray jsonArray = new JSONArray(showParams);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(MyJsonUtils.getMaintenanceGoods(jsonArray.getJSONObject(i)));
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onCreateGoodsOrderSuccess(String result) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject object = new JSONObject(result);
            // optInt gives 0 when "status" is absent, so that case falls to the default toast.
            switch (object.optInt("status")) {
                case 200:
                    // getJSONObject throws if "data" is missing; the catch then skips navigation,
                    // and the dialog is already closed.
                    JSONObject data = object.getJSONObject("data");
                    Intent orderDetail = new Intent(this, MallOrderDetailActivity.class);
                    orderDetail.putExtra("orderId", data.optString("orderId"));
                    orderDetail.putExtra("orderType", data.optString("orderType"));
                    startActivity(orderDetail);
                    // Finishing means Back from the order detail does not return to this
                    // confirmation.
                    finish();
                    break;
                case 101:
                    ViewInitUtil.showRealNameApproveDialog(this, object.optString("mes"));
                    break;
                default:
                    MyToast.showToastSHORT(object.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateGoodsOrderError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
        // Every transport failure gets the same retry toast; the throwable is not inspected.
        MyToast.showToastSHORT("订单提交失败，请重试");
    }

    @Override
    protected MaintenanceGoodsProOrderDetailPresenter createPresenter() {
        return new MaintenanceGoodsProOrderDetailPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // The dialog is closed by whichever presenter callback fires. Nothing here blocks
                // a second tap while a request is pending.
                LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
                mvpPresenter.createGoodsOrder(params);
                Log.i("PARAMS", "" + params);
                break;
        }
    }
}
