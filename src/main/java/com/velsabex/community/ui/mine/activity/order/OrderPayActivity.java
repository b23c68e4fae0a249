/*
 * Shows an order's amount and the payment channels fetched from the server, lets the user pick one
 * channel, then asks the presenter for payment data and hands it to WeChat app pay or CCB H5 pay.
 * Control runs from intent extras read in loadViewLayout, through the view setup and the channel
 * fetch, to item selection setting channelId. The pay button then goes through getIP, getPayInfo
 * and onGetPayInfoSuccess, and ends in paySuccess. Each request first shows a loading dialog that
 * the matching callback or error path closes. A successful payment updates browse history, sends a
 * local broadcast, opens OrderPaySuccessActivity and finishes this screen.
 */
package com.velsabex.community.ui.mine.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.ccb.ccbnetpay.util.IPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.order.PayChannelBean;
import com.velsabex.community.presenter.mine.order.OrderPayPresenter;
import com.velsabex.community.ui.mine.adapter.order.PayChannelBaseQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.IPayLogic;
import com.velsabex.community.utils.view.OnPayListener;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.order.OrderPayView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付
 */
public class OrderPayActivity extends BaseMvpActivity<OrderPayPresenter> implements OrderPayView, View.OnClickListener {

    private TextView orderHintView, orderPirce, orderHintView2, payBtn;
    private HavePicTextView payTypeTitle;
    private RecyclerView recyclerview;
    private View mView;
    private LinearLayout mLlBottom;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same instance, and each bean carries its own selected flag.
     */
    private List<PayChannelBean> channelBeanList;
    private PayChannelBaseQuickAdapter adapter;

    /**
     * Decides whether the detail button shows, which key carries orderId in the pay request, the
     * payType sent, and which broadcast goes out after payment.
     */
    private String orderFromType;//订单来源类型
    private String orderId;//订单id
    private String orderType;//订单类型
    private String orderDate;//订单日期
    private String subject;//支付主题
    private String body;//支付描述
    private String orderAmount;//订单金额
    private String couponCode;//优惠券编号
    private String cardNo;//卡号

    /**
     * Stays null until a channel row is tapped; the pay button refuses to continue while it is
     * empty, and getIP and onGetPayInfoSuccess both switch on it.
     */
    private String channelId;
    private String mchId;
    private String mchOrderNo;

    /**
     * When empty, the browse-history update after payment is skipped.
     */
    private String goodKey;//商品id


    @Override
    protected OrderPayPresenter createPresenter() {
        return new OrderPayPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.order_pay_layout);

        // The extras read here feed bindViews (price text, detail button visibility), so this must
        // run before the views are bound.
        Intent intent = getIntent();
        orderFromType = intent.getStringExtra("orderFromType");
        body = intent.getStringExtra("body");
        subject = intent.getStringExtra("subject");
        // Read from the "orderPrice" extra; it is later sent as "cost" for type 2 and passed on
        // under the same extra name to the success screen.
        orderAmount = intent.getStringExtra("orderPrice");
        orderId = intent.getStringExtra("orderId");
        orderDate = intent.getStringExtra("orderDate");
        orderType = intent.getStringExtra("orderType");
        couponCode = intent.getStringExtra("couponCode");
        cardNo = intent.getStringExtra("cardNo");
        goodKey = intent.getStringExtra("goodKey");
    }

    @Override
    protected void bindViews() {

        initTitleBar();
        commonTitle.setText("支付");
        rightBtn.setText("订单明细");
        // With no source type there is nothing to show details for, so the button is hidden;
        // onClick checks the same condition again.
        if (MyStringUtil.isEmpty(orderFromType)) {
            rightBtn.setVisibility(View.GONE);
        }


        orderHintView = get(R.id.tv_order_hint);
        ViewSizeUtil.configViewInLinearLayout(orderHintView, -1, -2, new int[]{0, 60, 0, 10}, null,
                20, R.color.color_40000000);
        orderHintView.setText("订单提交成功");
        orderHintView.setGravity(Gravity.CENTER);

        orderPirce = get(R.id.tv_order_price);
        ViewSizeUtil.configViewInLinearLayout(orderPirce, -1, -2, new int[]{0, 0, 0, 10}, null,
                48, R.color.color_000000);
        TextUtils.textBold(orderPirce);
        // An empty amount falls back to "0"; a non-numeric amount would make Double.parseDouble
        // throw NumberFormatException here, during view binding.
        SpannableStringBuilder orderPriceStr = MyStringUtil.getGoodsPriceString("¥" + MyStringUtil.getTwoPoint(Double.parseDouble(MyStringUtil.isEmpty(orderAmount) ? "0" : orderAmount)), 28, 48);
        orderPirce.setText(orderPriceStr);
        orderPirce.setGravity(Gravity.CENTER);

        orderHintView2 = get(R.id.tv_order_hint_2);
        ViewSizeUtil.configViewInLinearLayout(orderHintView2, -1, -2, new int[]{0, 0, 0, 0}, null,
                20, R.color.color_40000000);
        orderHintView2.setText("请在当日内完成支付");
        orderHintView2.setGravity(Gravity.CENTER);


        mLlBottom = get(R.id.ll_pay_bottom);
        ViewSizeUtil.configViewInLinearLayout(mLlBottom, -1, -2, new int[]{30, 100, 30, 30}, null);

        payTypeTitle = get(R.id.hptv_pay_type_title);
        ViewSizeUtil.configViewInLinearLayout(payTypeTitle, -2, -2, new int[]{24, 26, 24, 26}, null);
        payTypeTitle.setView(HavePicTextView.PicType.Left, 8, 8, 28, R.color.color_3E3A39);
        payTypeTitle.setText("支付方式");
        payTypeTitle.setImageResource(R.drawable.tab_1d4059_oval);
        payTypeTitle.setMarginSize(5);
        payTypeTitle.setGravity(Gravity.CENTER);

        mView = get(R.id.view_pay);
        ViewSizeUtil.configViewInLinearLayout(mView, -1, 2, new int[]{44, 0, 44, 0}, null);

        recyclerview = get(R.id.recycler_view);
        ViewSizeUtil.configViewInLinearLayout(recyclerview, -1, -2, new int[]{44, 0, 44, 0}, null);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Starts empty and is filled only when onGetPayChannelSuccess returns.
        channelBeanList = new ArrayList<>();
        adapter = new PayChannelBaseQuickAdapter(channelBeanList);
        recyclerview.setAdapter(adapter);

        payBtn = get(R.id.pay_btn);
        ViewSizeUtil.configViewInLinearLayout(payBtn, -1, 70, new int[]{28, 30, 28, 80}, null,
                30, R.color.color_FFFFFF);
        payBtn.setText("立即支付");
        payBtn.setGravity(Gravity.CENTER);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Starts the channel request; the list stays empty until the presenter answers.
        setPayChannel();//获取支付渠道
    }

    @Override
    protected void setView() {
        rightBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);

        // Single selection: every flag is cleared before the tapped one is set, so tapping row 1
        // after row 0 leaves only row 1 selected, and channelId follows the tapped row.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < channelBeanList.size(); i++) {
                    channelBeanList.get(i).setSelect(false);
                }
                channelBeanList.get(position).setSelect(true);
                channelId = channelBeanList.get(position).getChannelId();
                // A full refresh is used because two rows change, the old selection and the new
                // one.
                adapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_btn:
                // No channel chosen means no request and no loading dialog, only a toast.
                if (MyStringUtil.isEmpty(channelId)){
                    MyToast.showToastSHORT("请选择支付方式");
                    break;
                }

                // The pay flow starts only when ViewInitUtil.isFastClick() returns true; otherwise
                // the click does nothing.
                if (ViewInitUtil.isFastClick()){
                    getIP();
                }

                break;
            case R.id.right_btn:
                // Only source "1" opens MallOrderDetailActivity, yet any non-empty source finishes
                // this screen, so other types just close it.
                if (!MyStringUtil.isEmpty(orderFromType)) {
                    switch (orderFromType) {
                        case "1":    //商城订单
                            Intent intent = new Intent(this, MallOrderDetailActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderType", orderType);
                            startActivity(intent);
                            break;
                    }

                    finish();

                }
                break;
        }
    }


    //订单支付成功后更新商品浏览历史
    private void updateBrowseProducts() {

        // No product key means there is no history entry to update, so no request is built.
        if (MyStringUtil.isEmpty(goodKey)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("goodKey", goodKey);
            jsonObject.put("type", 3);
            // The JSON and the number 30 are handed to SendDataHandler; its result is not read
            // here.
            new SendDataHandler(OrderPayActivity.this, jsonObject.toString(), 30);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //接口请求成功
    @Override
    public void onGetPayInfoSuccess(String response) {
        try {
            // Status 200 means the request worked; any other status shows the server's "mes" text.
            // A JSONException is only printed, and the dialog is still closed below.
            JSONObject jsonObject = new JSONObject(response);
            mchId = jsonObject.optString("mchId");
            mchOrderNo = jsonObject.optString("mchOrderNo");
            int status = jsonObject.optInt("status");
            switch (status) {
                case 200:
                    // A success with no "data" object is treated as already paid and goes straight
                    // to paySuccess.
                    if (jsonObject.has("data")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // Channels other than WX_APP and CCB_H5 get no handling, so for them the
                        // data is ignored.
                        switch (channelId) {
                            case "WX_APP":
                                wxPay(object);//微信支付
                                break;
                            case "CCB_H5":
                                ccbPay(object);
                                break;
                        }

                    } else {
                        paySuccess();//无支付数据时直接支付成功
                    }
                    break;
                default:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Closes the dialog opened in getIP on every path through this method, including the parse
        // failure.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetPayInfoError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetPayChannelSuccess(Object response) {
        channelBeanList.clear();
        // The response must be a JSONArray, or the cast throws ClassCastException.
        channelBeanList.addAll(MyJsonUtils.getPayChannelList((JSONArray) response));
        adapter.notifyDataSetChanged();
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetPayChannelError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }


    //获取支付渠道
    private void setPayChannel() {
        // Rebuilds the presenter if it or its view link has been lost, so the request always has a
        // target.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", orderFromType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is closed by onGetPayChannelSuccess or onGetPayChannelError.
        LoadDialogUtils.createLoadingDialog(this, "获取支付方式列表中……").show();
        mvpPresenter.getPayChannel(jsonObject.toString());
    }


    /**
     * 获取支付IP
     */
    private void getIP() {
        // This dialog is closed by the IP failure callback, by the pay-info callbacks, or by the
        // JSONException path in getPayInfo.
        LoadDialogUtils.createLoadingDialog(OrderPayActivity.this, "获取支付信息中……").show();

        // CCB_H5 needs the client IP from IPUtil, which answers through a callback; every other
        // channel uses the local address at once.
        switch (channelId){
            case "CCB_H5"://建行支付
                IPUtil.getIPAddress(new IPUtil.GetPhoneIPListener() {
                    @Override
                    public void success(String s) {
                        LogUtil.i("zqr", "获取ip成功" + s);
                        getPayInfo(s);
                    }

                    @Override
                    public void failed(String s) {
                        LogUtil.i("zqr", "获取ip失败" + s);
                        MyToast.showToastSHORT("获取ip失败" + s);
                        // Nothing follows on failure, so the dialog must be closed here or it
                        // would stay open.
                        LoadDialogUtils.closeDialog();
                    }
                });
                break;

            default:
                getPayInfo(MyToolsUtil.getLocalIpAddress());
                break;
        }

    }

    //请求支付信息
    private void getPayInfo(String ipAddress){

        try {
            // Same presenter rebuild as in setPayChannel, because this can run from the
            // asynchronous IP callback.
            if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("subject", subject);
            jsonObject.put("body", body);
            jsonObject.put("device", "1");
            jsonObject.put("channelId", channelId);
            jsonObject.put("clientIp", ipAddress);
            jsonObject.put("payType", orderFromType);
            jsonObject.put("mchId", "10000005");


            // The key that carries orderId depends on the order source: "orderId" for 1/9/7/6,
            // "id" plus coupon, card and cost for 2, and "erpkey" for 3/4/5/8. Type 5 also nests
            // the same erpkey under "rentalcarOrder". An unlisted type sends no order key.
            // A null orderFromType is switched as an empty string, because a switch on a null
            // String throws NullPointerException and the JSONException catch does not handle it.
            switch (orderFromType == null ? "" : orderFromType) {
                case "1":    //商城订单
                case "9":    //商城订单 新模式
                case "7":    //租车减排主动退款
                case "6":    //租车额外费用支付
                    jsonObject.put("orderId", orderId);
                    break;
                case "2":    //加速器
                    jsonObject.put("id", orderId);
                    jsonObject.put("couponCode", couponCode);
                    jsonObject.put("cardNo", cardNo);
                    jsonObject.put("cost", orderAmount);
                    break;
                case "8":   //快洗会员
                    jsonObject.put("erpkey", orderId);    //快洗会员 order key
                    break;
                case "3":    //快递
                case "4":    //O2O商家
                    jsonObject.put("erpkey", orderId);
                    break;
                case "5":    //租车
                    jsonObject.put("erpkey", orderId);
                    JSONObject object = new JSONObject();
                    object.put("erpkey", orderId);
                    jsonObject.put("rentalcarOrder", object);
                    break;
            }

            // The result arrives in onGetPayInfoSuccess or onGetPayInfoError.
            mvpPresenter.getPayInfo(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // No presenter callback will come after a failed build, so the dialog is closed here.
            LoadDialogUtils.closeDialog();
        }
    }


    /*微信支付*/
    private void wxPay(JSONObject jsonObject) {
        // Only a successful payment moves on; cancel and error are just logged, and the screen
        // stays open so the user can try again.
        IPayLogic.getIntance(this, new OnPayListener() {
            @Override
            public void onPaySuccess() {
                paySuccess();
            }

            @Override
            public void onPayCancel() {
                LogUtil.i("zqr", "支付取消");
            }

            @Override
            public void onPayError(int error_code, String message) {
                LogUtil.e("zqr", "支付失败" + error_code + message);
            }
        })
                .startWXPay(jsonObject.optString("appid")
                        , jsonObject.optString("partnerid")
                        , jsonObject.optString("prepayid")
                        , jsonObject.optString("noncestr")
                        , jsonObject.optString("timestamp")
                        , jsonObject.optString("sign"));
    }


    /*建行支付*/
    private void ccbPay(JSONObject jsonObject){
        // Builds an H5 payment from parameters that MyJsonUtils derives from the same data object,
        // with this activity as host.
        Platform ccbPayPlatform = new CcbPayPlatform.Builder()
                .setActivity(OrderPayActivity.this)
                .setListener(new CcbPayResultListener() {
                    @Override
                    public void onSuccess(Map<String, String> map) {
                        LogUtil.d("zqr","建行支付成功"+map.toString());
                        // Success needs SUCCESS to equal "Y"; otherwise ERRORMSG is shown if
                        // present, and with neither the result passes silently.
                        if (map.containsKey("SUCCESS") && "Y".equals(map.get("SUCCESS"))) {
                            paySuccess();
                        } else {
                            if (map.containsKey("ERRORMSG")) {
                                MyToast.showToastSHORT(""+map.get("ERRORMSG"));
                            }
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of failing.
                        MyToast.showToastSHORT(""+s);
                        LogUtil.d("zqr","建行支付接口请求失败 --"+s);
                    }
                })
                .setParams(MyJsonUtils.getCCBParams(jsonObject))
                .setPayStyle(Platform.PayStyle.H5_PAY)
                .build();

        ccbPayPlatform.pay();
    }

    private void sendBroadcast(){
        // Only types "1" and "2" send a broadcast, each with an action read from string resources;
        // a null type is switched as an empty string so the switch cannot throw, and every other
        // type sends nothing.
        Intent intent = null;
        switch (orderFromType == null ? "" : orderFromType) {
            case "1":
                intent = new Intent(getResources().getString(R.string.order_pay_success));
                break;
            case "2":
                intent = new Intent(getResources().getString(R.string.edriver_status_changed));
                break;
        }

        if (intent != null) {
            // LocalBroadcastManager delivers only to receivers registered in this app process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

    }

    /**
     * 公共支付成功调用
     */
    private void paySuccess(){

        // Reached from the no-data response, WeChat success and CCB success. History and broadcast
        // go out before the success screen opens, and finish() removes this screen so Back does
        // not return to it.
        updateBrowseProducts();
        sendBroadcast();

        Intent intent = new Intent(this, OrderPaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderDate", orderDate);
        intent.putExtra("orderPrice", orderAmount);
        intent.putExtra("orderFromType", orderFromType);
        startActivity(intent);

        finish();
    }
}
