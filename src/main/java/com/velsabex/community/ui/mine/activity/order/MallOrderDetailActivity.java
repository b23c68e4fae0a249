/*
 * Shows the details of one mall order. The order id, order type and goods key come from the
 * launching Intent, and the detail is requested through the presenter each time the activity
 * resumes. The success callback parses the reply into the shared orderDetailBean and fills the
 * header texts, the goods list, the total line and the pay button from it. The title bar's right
 * button opens maintenance booking, first offering to request fine location access when it is not
 * granted. Paying records the goods key as browsed, passes the bean's fields to OrderPayActivity
 * and closes this screen.
 */
package com.velsabex.community.ui.mine.activity.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yanzhenjie.permission.AndPermission;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.order.OrderDetailBean;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.presenter.mine.order.MallOrderDetailPresenter;
import com.velsabex.community.ui.homepage.activity.appointment.AppointmentMaintenanceActivity;
import com.velsabex.community.ui.mall.activity.CareFreeGoodsDetailActivity;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;
import com.velsabex.community.ui.mine.adapter.order.OrderDetailsShopQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.order.MallOrderDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MallOrderDetailActivity extends BaseMvpActivity<MallOrderDetailPresenter> implements MallOrderDetailView, View.OnClickListener {
    /**
     * Null until the first successful detail response. The pay click and the goods item clicks
     * read it, and each reload replaces it.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Read from the Intent extra "orderId" and sent back as the request's orderId. getStringExtra
     * gives null when the extra is absent.
     */
    private String orderId ;
    private String orderType ;

    private HavePicTextView mHptvInfoTitle;
    private LinearLayout mLlTop;
    private TextView orderNumber;
    private TextView orderDate;
    private TextView orderStatus;

    private HavePicTextView mHptvGoodsListTitle;
    private RecyclerView goodsRecyclerView;
    private TextView goodsCount;

    private TextView payBtn;

    /**
     * Optional goods key from the Intent. It is reported as browsed only when non-empty, and it is
     * forwarded to the payment screen as given.
     */
    private String goodKey ;

    /**
     * 创建 Presenter
     */
    @Override
    protected MallOrderDetailPresenter createPresenter() {
        // Hands this activity to the presenter as its view, so detail results come back through
        // onGetOrderDetailSuccess and onGetOrderDetailError.
        return new MallOrderDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.mall_order_detail_layout);
        // Only the Intent is read here. The request itself waits for onResume, so a resumed screen
        // always asks for fresh data.
        orderId =  getIntent().getStringExtra("orderId");
        orderType =  getIntent().getStringExtra("orderType");
        goodKey = getIntent().getStringExtra("goodKey");
    }

    @Override
    protected void bindViews() {
        //设置标题
        initTitleBar();
        commonTitle.setText("订单详情");

        rightBtn.setText("预约保养");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the explanation dialog when fine location is already granted and opens the
                // booking screen directly.
                if (AndPermission.hasPermission(MallOrderDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)){
                    //已经授权
                    Intent intentAppointment = new Intent(MallOrderDetailActivity.this , AppointmentMaintenanceActivity.class);
                    intentAppointment.putExtra("title" , "预约保养");
                    startActivity( intentAppointment);

                }else {
                    //申请权限
                    android.app.AlertDialog.Builder normalDialog =  new android.app.AlertDialog.Builder(MallOrderDetailActivity.this);
                    normalDialog.setTitle("是否开始申请定位权限");
                    normalDialog.setMessage("权限用于地图和定位使用功能");
                    // The positive choice only asks the system for the permission under
                    // Constant.PERMISSION_LOCATION_CODE. It does not open the booking screen.
                    normalDialog.setPositiveButton("确定授权",  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            List<String> permissions = new ArrayList<String>();
                            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                            // The list holds exactly one permission, so the one-slot array is
                            // filled in place rather than reallocated.
                            String[] permissionsArray = permissions.toArray(new String[1]);
                            ActivityCompat.requestPermissions(MallOrderDetailActivity.this, permissionsArray, Constant.PERMISSION_LOCATION_CODE);
                        } });
                    // Declining still opens the same booking screen with the same title, just
                    // without location access.
                    normalDialog.setNegativeButton("先查看页面,不授权",  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intentAppointment = new Intent(MallOrderDetailActivity.this , AppointmentMaintenanceActivity.class);
                            intentAppointment.putExtra("title" , "预约保养");
                            startActivity( intentAppointment);
                        } });
                    // 显示
                    normalDialog.show();

                }
            }
        });

        mLlTop = (LinearLayout) get(R.id.ll_order_details_top);
        mHptvInfoTitle = (HavePicTextView) get(R.id.hptv_order_info_title);
        orderNumber = (TextView) get(R.id.order_number);
        orderDate = (TextView) get(R.id.order_date);
        orderStatus = (TextView) get(R.id.order_status);

        mHptvGoodsListTitle = (HavePicTextView) get(R.id.hptv_goods_list_title);
        goodsRecyclerView = (RecyclerView) get(R.id.goods_recycler_view);
        goodsCount = (TextView) get(R.id.goods_count);
        payBtn = (TextView) get(R.id.pay_btn);

        ViewInitUtil.getFocus(commonTitle);
    }

    /**
     * 数据再一次初始化丢在这里
     *
     * @param savedInstanceState
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 设置布局的规格
     */
    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(mHptvInfoTitle , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT , new int[]{34 , 60 , 54 , 16} ,null);
        mHptvInfoTitle.setMarginSize(10);
        mHptvInfoTitle.setView(HavePicTextView.PicType.Left , 10 , 10 , 32,R.color.color_000000);
        TextUtils.textBold(mHptvInfoTitle.getTextView());
        mHptvInfoTitle.setText("订单信息");
        mHptvInfoTitle.setImageResource(R.drawable.tab_1d4059_oval);

        ViewSizeUtil.configViewInLinearLayout(mLlTop , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT , new int[]{34 , 0 , 34 , 0} ,  new int[]{24,32,24,32} );
        // The label texts set below are placeholders. They stay on screen until a successful
        // response overwrites them with the full values.
        ViewSizeUtil.configViewInLinearLayout(orderNumber , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT , new int[]{0 , 0 , 0 , 16} , null , 24 ,R.color.color_6D7278);
        orderNumber.setText("订单编号:  ");
        ViewSizeUtil.configViewInLinearLayout(orderDate , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT , new int[]{0 , 0 , 0 , 16} , null , 24 ,R.color.color_6D7278);
        orderDate.setText("下单时间:  ");
        ViewSizeUtil.configViewInLinearLayout(orderStatus , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT , new int[]{0 , 0 , 0 , 0} , null , 24 ,R.color.color_6D7278);
        orderStatus.setText("订单状态:  ");

        ViewSizeUtil.configViewInLinearLayout(mHptvGoodsListTitle , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT , new int[]{34 , 80 , 54 , 18} ,null);
        mHptvGoodsListTitle.setMarginSize(10);
        mHptvGoodsListTitle.setView(HavePicTextView.PicType.Left , 10 , 10 , 32,R.color.color_000000);
        TextUtils.textBold(mHptvGoodsListTitle.getTextView());
        mHptvGoodsListTitle.setText("购买商品");
        mHptvGoodsListTitle.setImageResource(R.drawable.tab_1d4059_oval);

        // The padding argument is a fresh ten-element int array, so every entry is zero.
        ViewSizeUtil.configViewInRelativeLayout(goodsRecyclerView , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT , new int[]{30 , 0 , 30 , 30} ,  null , new int[10] , null);

        // A width of 0 together with weight 1.0 makes the total text take the row space the pay
        // button leaves free.
        ViewSizeUtil.configViewInLinearLayout(goodsCount , 0 , ViewGroup.LayoutParams.WRAP_CONTENT , 1.0f , new int[]{26,30,22,30} ,null , 26 ,R.color.color_ff999999 );

        // The pay button gets a fixed height of 62 with horizontal padding 40 on each side.
        ViewSizeUtil.configViewInLinearLayout(payBtn , ViewGroup.LayoutParams.WRAP_CONTENT , 62 , new int[]{0,10,26,10} , new int[]{40,0,40,0} , 28 ,R.color.color_FFFFFF );
        payBtn.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the order and rebuilds
        // the list and pay state.
        getOrderInfo();
    }

    private void updateBrowseProducts(){
        // Nothing is sent when no goods key came with the Intent.
        if (!MyStringUtil.isEmpty(goodKey)){
            JSONObject params = new JSONObject();
            try {
                params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
                params.put("goodKey",goodKey);
                // The request carries the stored user logic id, the goods key and type 2. It is
                // handed to SendDataHandler together with the value 30.
                params.put("type",2);
                new SendDataHandler(MallOrderDetailActivity.this , params.toString() , 30);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        try {
            JSONObject pramas = new JSONObject();
            // With org.json, putting a null value removes the key, so a missing orderId or
            // orderType extra is left out of the request body.
            pramas.put("orderId", orderId);
            pramas.put("orderType",orderType);
            // When the presenter no longer holds a view, a new one is built around this activity
            // so the reply still reaches the callbacks below.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }

            // The loading dialog opens before the request. Both the success and the error callback
            // close it.
            LoadDialogUtils.createLoadingDialog(MallOrderDetailActivity.this , getString(R.string.loadding)).show();
            mvpPresenter.getOrderDetail(pramas.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn://去支付
                    //支付的时候更新为浏览的商品
                    updateBrowseProducts();
                    //直接去支付
                    Intent orderPay = new Intent(MallOrderDetailActivity.this, OrderPayActivity.class);
                    orderPay.putExtra("orderFromType", "1");
                    // Every payment value is read from orderDetailBean, so this path depends on a
                    // detail response having loaded it.
                    orderPay.putExtra("orderId", orderDetailBean.getId());
                    orderPay.putExtra("orderType", orderDetailBean.getOrderType());
                    orderPay.putExtra("orderDate", orderDetailBean.getDate());
                    orderPay.putExtra("orderPrice", orderDetailBean.getTotalAmount());
                    // MyStringUtil.getPayInfo is called twice on the same bean: element 0 becomes
                    // the payment subject and element 1 the body.
                    orderPay.putExtra("subject", MyStringUtil.getPayInfo(orderDetailBean)[0]);
                    orderPay.putExtra("body", MyStringUtil.getPayInfo(orderDetailBean)[1]);
                    orderPay.putExtra("goodKey" , goodKey);
                    startActivity(orderPay);
                    // The detail screen finishes after the payment screen starts, so going back
                    // from payment skips this screen.
                    finish();
                break;
        }
    }

    /**
     * 监听统一汇总
     */
    @Override
    protected void setListener() {
        // Only the pay button is routed through this activity's onClick switch. The title button
        // has its own inline listener.
        payBtn.setOnClickListener(this);

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 获取订单详情成功
     */
    @Override
    public void onGetOrderDetailSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        try {
            // The presenter's reply is cast straight to JSONObject. Without an "orderInfo" key,
            // nothing but the dialog changes and the views keep their current content.
            JSONObject data = (JSONObject) response;
            if (data.has("orderInfo")){
                //订单简单信息
                orderDetailBean = MyJsonUtils.getOrderDetail(data.getJSONObject("orderInfo"));

                //订单编号
                String idString = "订单编号:  " + orderDetailBean.getId() ;
                // The arguments 20, 5 and the string length style the text from index 5 to the
                // end. The prefix "订单编号:  " is 7 characters long, so index 5 falls on the first
                // space after the colon and the styled range covers the spaces and the id. For id
                // "123", the range runs from 5 to 10.
                SpannableStringBuilder spannableStringBuilder = MyStringUtil.getDifferentSizeString(idString  , 20 ,5 , idString.length());
                orderNumber.setText(spannableStringBuilder);
                //订单状态
                String orderStatusString = "订单状态:  " + orderDetailBean.getStatusName() ;
                // Size 20 and the 1D4059 colour are both applied from index 5 to the end of the
                // string, so only the prefix's first five characters stay in the default look.
                SpannableStringBuilder spannableStringBuilder1 = MyStringUtil.getDifferentSizeAndColorString(orderStatusString , new int[]{20} ,new int[]{5} ,
                        new int[]{orderStatusString.length()}, new int[]{R.color.color_1D4059} , new int[]{5} ,
                        new int[]{orderStatusString.length()});
                orderStatus.setText(spannableStringBuilder1);
                //订单时间
                String dateString = "订单时间:  " + orderDetailBean.getDate() ;
                SpannableStringBuilder spannableStringBuilder2 = MyStringUtil.getDifferentSizeString(dateString  , 20 ,5  , dateString.length());
                orderDate.setText(spannableStringBuilder2);
                //订单商品
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                goodsRecyclerView.setLayoutManager(linearLayoutManager);
                // The adapter is rebuilt on every successful load, with the order status passed in
                // both the first and third arguments.
                OrderDetailsShopQuickAdapter orderDetailGoodsAdapter = new OrderDetailsShopQuickAdapter(orderDetailBean.getStatus(), orderDetailBean.getOrderDetailShopBeanList(), orderDetailBean.getStatus(), new OrderDetailsShopQuickAdapter.OnOrderDetailShopListener() {
                    @Override
                    public void onItemClick(OrderGoodsBean bean) {
                        //跳转到商品详情
                        Intent intent = null;
                        // For order type "1", every item opens CareFreeGoodsDetailActivity with
                        // the order's type. Other orders open the default goods detail with the
                        // item's goods type as "orderType".
                        if ("1".equals(orderDetailBean.getOrderType())) {
                            intent = new Intent(MallOrderDetailActivity.this, CareFreeGoodsDetailActivity.class);
                            intent.putExtra("goodsId", bean.getGoodsId());
                            intent.putExtra("carErpkey", bean.getCarErpKey());
                            intent.putExtra("orderType" , orderDetailBean.getOrderType());
                            startActivity(intent);
                        } else {
                            // Items with goods type "5" in orders that are not type "1" ignore the
                            // tap. No detail screen opens for them.
                            if (!"5".equals(bean.getGoodsType())){
                                intent = new Intent(MallOrderDetailActivity.this, MallDefaultGoodsDetailNewActivity.class);
                                intent.putExtra("goodsId", bean.getGoodsId());
                                intent.putExtra("carErpkey", bean.getCarErpKey());
                                intent.putExtra("orderType" , bean.getGoodsType());
                                startActivity(intent);
                            }
                        }
                    }
                });
                goodsRecyclerView.setAdapter(orderDetailGoodsAdapter);
                // Turns off the list's own nested scrolling, so it does not scroll separately
                // inside its parent.
                goodsRecyclerView.setNestedScrollingEnabled(false);
                //设置总共的数量以及价格
                String left = "合计 (共"+orderDetailBean.getCount() +"件) : " ;
                String right = "¥" + orderDetailBean.getTotalAmount();
                String countString = left + right ;
                // Size 28 and the DD5346 colour start at left.length(), so only the price part is
                // highlighted. For a count of 3, left is "合计 (共3件) : " with 11 characters. A total
                // of 99.00 makes the whole string 17 characters, so the styled range runs from 11
                // to 17 and covers "¥99.00".
                SpannableStringBuilder spannableStringBuilder4 = MyStringUtil.getDifferentSizeAndColorString(countString , new int[]{28} ,new int[]{left.length()} , new int[]{countString.length()} ,
                        new int[]{R.color.color_DD5346} ,  new int[]{left.length()}, new int[]{countString.length()});
                goodsCount.setText(spannableStringBuilder4);
                //设置支付
                switch (orderDetailBean.getStatus()){
                    case 0:
                        payBtn.setVisibility(View.VISIBLE);
                        payBtn.setText("去支付");
                        break;
                    default:
                        payBtn.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取订单详情失败
     */
    @Override
    public void onGetOrderDetailError(Throwable e) {
        // On failure only the loading dialog closes. The views keep the placeholder labels or the
        // previously loaded order, and orderDetailBean is left unchanged.
        LoadDialogUtils.closeDialog();


    }
}
