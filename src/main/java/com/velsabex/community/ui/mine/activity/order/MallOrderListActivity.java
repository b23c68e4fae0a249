/*
 * Shows the member's shop orders in a pull-to-refresh list with five status tabs. Each request
 * asks for the full order list, one page at a time, and adds the results to mAllOrderBeanList. The
 * selected tab's status code then filters that list into mOrderBeanList, which the adapter shows.
 * Choosing a tab, a pay-success local broadcast, and a finished goods comment all reset to page 1
 * and fetch again. Both presenter callbacks close the loading dialog and stop the SpringView
 * animation, so no request leaves the spinner running.
 */
package com.velsabex.community.ui.mine.activity.order;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.order.OrderBean;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.presenter.mine.order.MallOrderListPresenter;
import com.velsabex.community.receiver.OrderPaySuccessReceiver;
import com.velsabex.community.ui.mall.activity.SendGoodsCommentActivity;
import com.velsabex.community.ui.mine.activity.aftersale.AfterSaleListActivity;
import com.velsabex.community.ui.mine.adapter.OrderListBaseQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.order.MallOrderListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MallOrderListActivity extends BaseMvpActivity<MallOrderListPresenter> implements MallOrderListView, View.OnClickListener {

    /**
     * Each tab has a bottom image that works as its underline, and indicatorIsSelected shows it
     * only on the chosen tab.
     */
    private HavePicTextView mHptvAllOrder, mHptvUnPayOrder, mHptvPaidOrder, mHptvFinishedOrder, mHptvCancelOrder;

    /**
     * Holds every order fetched so far, across pages. It is cleared only when a page-1 response
     * arrives, so tab filters always work on everything loaded up to now.
     */
    private List<OrderBean> mAllOrderBeanList = new ArrayList<>();
    /**
     * Holds the current tab's subset of the orders. getOrderList rebuilds it and passes it to the
     * adapter with setNewData, so after the first response this is the list the adapter shows.
     */
    private List<OrderBean> mOrderBeanList = new ArrayList<>();

    //状态
    private int status;

    /**
     * The page to request next. It rises only when the server's count is larger than the number of
     * orders held, and onRefreshData puts it back to 1.
     */
    private int page = 1;

    /**
     * Becomes false once every order is loaded, or once the member has no orders. After that a
     * load-more pull only ends the animation and sends no request.
     */
    private boolean mIsLoadMore;

    private OrderListBaseQuickAdapter mOrderListBaseQuickAdapter;

    //订单支付成功广播
    private OrderPaySuccessReceiver mOrderPaySuccessReceiver;

    @Override
    protected MallOrderListPresenter createPresenter() {
        return new MallOrderListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mall_order_list);
    }

    @Override
    protected void bindViews() {
        initTitleBar();

        initRecyclerView();

        mHptvAllOrder = get(R.id.hptv_all_order);
        mHptvUnPayOrder = get(R.id.hptv_un_pay_order);
        mHptvPaidOrder = get(R.id.hptv_paid_order);
        mHptvFinishedOrder = get(R.id.hptv_finished_order);
        mHptvCancelOrder = get(R.id.hptv_cancel_order);

        initReceiver();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getOrderListInfo();
    }

    @Override
    protected void setView() {

        // title is an inherited field. When the extra is missing or empty, the default "my orders"
        // heading is shown instead.
        title = getIntent().getStringExtra("title");
        commonTitle.setText(MyStringUtil.isEmpty(title) ? "我的订单" : title);

        // Puts the right button on the right edge of the title bar with a right margin. onClick
        // sends it to the after-sale list.
        ViewSizeUtil.configViewInRelativeLayout(rightBtn, 42, 44, new int[]{0, 0, 35, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
        rightBtn.setBackgroundResource(R.drawable.my_shouhou);
        rightBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.VISIBLE);
        ViewInitUtil.initEmptyView(emptyView, "很抱歉，还没有您的订单信息。");

        mIsLoadMore = true;
        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter starts with the unfiltered list. The first successful response swaps in
        // mOrderBeanList through setNewData.
        mOrderListBaseQuickAdapter = new OrderListBaseQuickAdapter(mAllOrderBeanList, new OrderListBaseQuickAdapter.OnOrderAdapterClickListener() {
            @Override
            public void onItemClick(OrderBean orderBean) {
                Intent orderDetail = new Intent(MallOrderListActivity.this, MallOrderDetailActivity.class);
                orderDetail.putExtra("orderId", orderBean.getId());
                orderDetail.putExtra("orderType", orderBean.getType());
                orderDetail.putExtra("activityType", 1);
                startActivity(orderDetail);
            }

            @Override
            public void onItemPayClick(OrderBean orderBean) {
                Intent orderPay = new Intent(MallOrderListActivity.this, OrderPayActivity.class);
                orderPay.putExtra("orderFromType", "1");
                orderPay.putExtra("orderId", orderBean.getId());
                orderPay.putExtra("orderDate", orderBean.getDate());
                orderPay.putExtra("orderType", orderBean.getType());
                orderPay.putExtra("orderPrice", orderBean.getTotalAmount());
                // getPayInfo is called twice. Index 0 fills the payment subject and index 1 fills
                // the body.
                orderPay.putExtra("subject", MyStringUtil.getPayInfo(orderBean)[0]);
                orderPay.putExtra("body", MyStringUtil.getPayInfo(orderBean)[1]);
                startActivity(orderPay);
            }

            @Override
            public void onItemCommentClick(OrderGoodsBean orderGoodsBean, String orderId) {
                Intent intent = new Intent(mContext, SendGoodsCommentActivity.class);
                intent.putExtra("orderGoodsBean", orderGoodsBean);
                intent.putExtra("orderId", orderId);
                intent.putExtra("commentType", orderGoodsBean.getGoodsType());
                // The result arrives in onActivityResult, which fetches again only when the
                // comment screen returns GOODS_COMMENT_RESULT_CODE.
                startActivityForResult(intent, Constant.GOODS_COMMENT_REQUEST_CODE);
            }
        });
        recyclerView.setAdapter(mOrderListBaseQuickAdapter);

        initIndicatorView(mHptvAllOrder, "全部");
        initIndicatorView(mHptvUnPayOrder, "待付款");
        initIndicatorView(mHptvPaidOrder, "待服务");
        initIndicatorView(mHptvFinishedOrder, "已完成");
        initIndicatorView(mHptvCancelOrder, "已取消");
        // Turns the incoming "type" extra into a status filter and highlights the matching tab,
        // using the same codes as onClick. For example, type 2 gives status 1 and the 待服务 tab. A
        // missing extra reads as 0, so it falls to default, which is status -2 and the 全部 tab.
        switch (getIntent().getIntExtra("type", 0)){
            case 1:
                status = 0;
                indicatorIsSelected(mHptvUnPayOrder, true);
                break;
            case 2:
                status = 1;
                indicatorIsSelected(mHptvPaidOrder, true);
                break;
            case 3:
                status = 9;
                indicatorIsSelected(mHptvFinishedOrder, true);
                break;
            case 4:
                status = 4;
                indicatorIsSelected(mHptvCancelOrder, true);
                break;
            default:
                status = -2;
                indicatorIsSelected(mHptvAllOrder, true);
                break;
        }
        leftView.setOnClickListener(this);
        mHptvAllOrder.setOnClickListener(this);
        mHptvUnPayOrder.setOnClickListener(this);
        mHptvPaidOrder.setOnClickListener(this);
        mHptvFinishedOrder.setOnClickListener(this);
        mHptvCancelOrder.setOnClickListener(this);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }

            @Override
            public void onLoadmore() {
                // Even with nothing more to load, onFinishFreshAndLoad must still run, or the
                // footer animation never ends.
                if (mIsLoadMore) {
                    getOrderListInfo();
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Sets up one tab with its text and gradient underline. The underline is hidden at first, and
     * only indicatorIsSelected shows it.
     */
    private void initIndicatorView(HavePicTextView havePictureView, String text) {
        ViewSizeUtil.configViewInLinearLayout(havePictureView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, null, new int[]{0, 20, 0, 0});
        havePictureView.setView(HavePicTextView.PicType.Bottom, 60, 8, 30, R.color.color_ff333333);
        havePictureView.setMarginSize(20);
        havePictureView.setText(text + "");
        havePictureView.setImageResource(R.drawable.bg_gradient_ffb40303_to_fff57171_round);
        havePictureView.getImageView().setVisibility(View.INVISIBLE);
    }

    /**
     * A selected tab shows its underline and bold text, and a deselected tab hides the underline
     * and uses normal weight.
     */
    private void indicatorIsSelected(HavePicTextView havePictureView, boolean isChecked) {
        havePictureView.getImageView().setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        TextUtils.textBold(havePictureView.getTextView(), isChecked);
    }

    /**
     * 刷新数据
     */
    private void onRefreshData() {
        // Resetting page and mIsLoadMore, and putting back the normal footer in place of
        // NoMoretFooter, lets paging start again from the first page.
        page = 1;
        mIsLoadMore = true;
        springView.setFooter(new MyDefaultFooter(this));
        getOrderListInfo();
    }

    /**
     * 获取订单列表
     */
    private void getOrderListInfo() {
        try {
            // When the presenter's view reference has been cleared, a new presenter is built so
            // the response still has an activity to report to.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("page", page);
            // Asks for up to 100 orders per page. The server's "count" in the response decides
            // whether more pages follow.
            jsonObject.put("pageSize", 100);
            // The dialog is closed in both onGetOrderListSuccess and onGetOrderListError.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.getGoodsOrderList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * -2 copies every order. 1 keeps orders whose status is 1 or 2. Any other code keeps only an
     * exact match, so 9 keeps only orders with getStatus() == 9. The list is cleared first so
     * filtering again never adds the same order twice.
     */
    private void getOrderList(int status){
        mOrderBeanList.clear();
        if (status == -2){
            mOrderBeanList.addAll(mAllOrderBeanList);
        } else{
            for (int i = 0; i < mAllOrderBeanList.size(); i++){
                if (status == 1){//待服务（待发货\待收货）
                    if (mAllOrderBeanList.get(i).getStatus() == 1 || mAllOrderBeanList.get(i).getStatus() == 2){
                        mOrderBeanList.add(mAllOrderBeanList.get(i));
                    }
                } else{
                    if (mAllOrderBeanList.get(i).getStatus() == status){
                        mOrderBeanList.add(mAllOrderBeanList.get(i));
                    }
                }
            }
        }
        // notifyDataSetChanged is called after setNewData so the list is drawn again with the
        // filtered orders.
        mOrderListBaseQuickAdapter.setNewData(mOrderBeanList);
        mOrderListBaseQuickAdapter.notifyDataSetChanged();
    }

    /**
     * 列表为空时显示空视图
     */
    private void isEmpty() {
        // Only a member without orders gets the no-more footer here. An empty tab keeps load-more,
        // as its orders may be on later pages; the count check turns it off once all are in.
        if (mOrderBeanList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            if (mAllOrderBeanList.isEmpty()) {
                springView.setFooter(new NoMoretFooter(this));
                mIsLoadMore = false;
            }
        }
    }

    /**
     * All five tabs are deselected before the tapped one is selected, so only one tab is
     * highlighted at a time.
     */
    private void clearView(){
        indicatorIsSelected(mHptvAllOrder, false);
        indicatorIsSelected(mHptvUnPayOrder, false);
        indicatorIsSelected(mHptvPaidOrder, false);
        indicatorIsSelected(mHptvFinishedOrder, false);
        indicatorIsSelected(mHptvCancelOrder, false);
    }

    /**
     * 注册订单广播
     */
    private void initReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        // The action name comes from a string resource, and the receiver is registered with
        // LocalBroadcastManager, so only in-app local broadcasts with that action trigger it.
        mIntentFilter.addAction(getResources().getString(R.string.order_pay_success));
        mOrderPaySuccessReceiver = new OrderPaySuccessReceiver(new OrderPaySuccessReceiver.Listener() {
            @Override
            public void onSuccess() {
                onRefreshData();
            }
        });
        // Registered in bindViews and unregistered in onDestroy, so a payment made while this
        // screen is alive refreshes the list.
        LocalBroadcastManager.getInstance(this).registerReceiver(mOrderPaySuccessReceiver, mIntentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.GOODS_COMMENT_REQUEST_CODE && resultCode == Constant.GOODS_COMMENT_RESULT_CODE) {
            onRefreshData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!MyStringUtil.isEmpty(usedLogId)) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check means onDestroy unregisters only a receiver that was actually created.
        if (mOrderPaySuccessReceiver != null) {
            LogUtil.i("dev" + getClass().getName(), "======注销广播");
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mOrderPaySuccessReceiver);
        }
    }

    @Override
    public void onGetOrderListSuccess(Object result) {
        LoadDialogUtils.closeDialog();

        // A page-1 response replaces what is held, and later pages add to it.
        if (page == 1) {
            mAllOrderBeanList.clear();
        }

        try {
            JSONObject jsonObject = (JSONObject) result;
            mAllOrderBeanList.addAll(MyJsonUtils.getOrderList(jsonObject.getJSONArray("orderList")));
            if (jsonObject.has("count")) {
                // Example: count 250, and 100 orders held after page 1, so page becomes 2. After
                // page 3, 250 are held, so the no-more footer is set and load-more is turned off.
                if ((mAllOrderBeanList.size() < jsonObject.getInt("count"))) {
                    page++;
                } else {
                    springView.setFooter(new NoMoretFooter(this));
                    mIsLoadMore = false;
                }
            }

            // The filter runs after every page, so the current tab includes all orders loaded so
            // far.
            getOrderList(status);

            // Must run after getOrderList, because it checks the freshly filtered list.
            isEmpty();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // finally makes sure the refresh and load animation stops even when the response can't
            // be parsed.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onGetOrderListError(Throwable e) {
        // On error, the lists, page and load-more state stay as they were, so the same page can be
        // requested again.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onClick(View view) {
        // leftView and rightBtn are checked by reference before the tab branch, because that
        // branch switches on view IDs.
        if (view == leftView){
            finish();
        } else if (view == rightBtn){
            Intent intent = new Intent(this, AfterSaleListActivity.class);
            startActivity(intent);
        } else{
            clearView();
            switch (view.getId()) {
                case R.id.hptv_all_order:
                    status = -2;
                    indicatorIsSelected(mHptvAllOrder, true);
                    break;
                case R.id.hptv_un_pay_order:
                    status = 0;
                    indicatorIsSelected(mHptvUnPayOrder, true);
                    break;
                case R.id.hptv_paid_order:
                    status = 1;
                    indicatorIsSelected(mHptvPaidOrder, true);
                    break;
                case R.id.hptv_finished_order:
                    status = 9;
                    indicatorIsSelected(mHptvFinishedOrder, true);
                    break;
                case R.id.hptv_cancel_order:
                    status = 4;
                    indicatorIsSelected(mHptvCancelOrder, true);
                    break;
            }
            // Switching tabs fetches again from page 1 rather than only filtering the cached list,
            // so the new tab shows current server data.
            onRefreshData();
        }
    }
}
