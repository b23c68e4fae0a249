/*
 * Shows the user's order goods for after-sale service as a paged list that supports
 * pull-to-refresh and load-more. bindViews builds the list and adapter, processLogic requests the
 * first page, and setView wires the refresh and load-more gestures to the same request method. The
 * fields page and canLoadmore are the shared paging state: the success callback either advances
 * page or clears canLoadmore, and refresh or a successful after-sale application resets both.
 * Tapping apply opens ApplyAfterSalesActivity for a result, and a successful result reloads from
 * page 1.
 */
package com.velsabex.community.ui.mine.activity.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.presenter.mine.aftersale.AfterSaleListPresenter;
import com.velsabex.community.ui.mine.activity.order.ApplyAfterSalesActivity;
import com.velsabex.community.ui.mine.adapter.aftersale.OrderGoodsAfterSaleAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.aftersale.AfterSaleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后列表页
 */
public class AfterSaleListActivity extends BaseMvpActivity<AfterSaleListPresenter> implements AfterSaleListView{
    private List<String> menuList;
    private List<OrderGoodsBean> allList;
    /**
     * Backing list for the adapter. A page-1 response replaces its contents and later pages append
     * to it, so it always holds every row loaded so far in server order.
     */
    private List<OrderGoodsBean> orderGoodsBeanList;
    private OrderGoodsAfterSaleAdapter adapter;
    /**
     * Next page to request. It starts at 1 and only goes up after a successful response when
     * listHasMore reports that rows remain.
     */
    private int page=1;
    private int pageSize=10;
    /**
     * Cleared once the loaded rows reach the server count. Refresh and a successful after-sale
     * application set it back to true.
     */
    private boolean canLoadmore=true;
    @Override
    protected AfterSaleListPresenter createPresenter() {
        return new AfterSaleListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_after_sale_list);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("售后服务");
        initRecyclerView();
        ViewInitUtil.initEmptyView(emptyView,"暂无订单");
        menuList =new ArrayList<>();
        menuList.add("未申请");
        menuList.add("已申请");
        orderGoodsBeanList=new ArrayList<>();
        allList =new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // The adapter works on this same list instance, so every change to orderGoodsBeanList must
        // be followed by notifyDataSetChanged.
        adapter=new OrderGoodsAfterSaleAdapter(orderGoodsBeanList);
        recyclerView.setAdapter(adapter);
        //解决嵌套recyclview 滑动问题
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setListener(new OrderGoodsAfterSaleAdapter.OnOrderDetailsListener() {
            @Override
            public void onConfirmReceiptClick(OrderGoodsBean orderGoodsBean) {

            }

            @Override
            public void onApplyAfterSalesClick(OrderGoodsBean orderGoodsBean) {
                Intent intent = new Intent(AfterSaleListActivity.this, ApplyAfterSalesActivity.class);
                intent.putExtra("orderGoodsBean",orderGoodsBean);
                // The outcome returns to onActivityResult under AFTER_SALE_REQUEST_CODE.
                startActivityForResult(intent,Constant.AFTER_SALE_REQUEST_CODE);
            }
        });
        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getGoodsOrderDetailCanRefound();
    }

    @Override
    protected void setView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Clearing here removes stale rows at once instead of waiting for the response.
                orderGoodsBeanList.clear();
                adapter.notifyDataSetChanged();
                page=1;
                canLoadmore=true;
                // Restores the default footer so load-more is offered again after an earlier load
                // reached the end.
                springView.setFooter(new MyDefaultFooter(AfterSaleListActivity.this));
                getGoodsOrderDetailCanRefound();
            }

            @Override
            public void onLoadmore() {
                // Once the end is reached no request is sent. Only the spring animation is
                // finished, so the footer does not stay stuck open.
                if (canLoadmore){
                    getGoodsOrderDetailCanRefound();
                }else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 用户申请售后列表
     */
    private void getGoodsOrderDetailCanRefound(){
        try {
            // Rebuilds the presenter when its view reference is gone, so the response still
            // reaches this activity.
            if (mvpPresenter.mvpView==null){
                mvpPresenter=createPresenter();
            }
            // The body carries the user id, the current page and a page size of 10. Each call
            // therefore asks for the page that the previous success selected.
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);
            mvpPresenter.getGoodsOrderDetailCanRefound(jsonObject.toString());
            // The loading dialog is opened after the request is dispatched. Both the success and
            // error callbacks close it.
            LoadDialogUtils.createLoadingDialog(this,getString(R.string.loadding)).show();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==Constant.AFTER_SALE_REQUEST_CODE&&resultCode==Constant.AFTER_SALE_RESULT_CODE){
            //申请成功重新请求数据
            if (data.getStringExtra("apply_after").equals("成功")){
                // Resetting to page 1 makes the success handler clear and replace the list. The
                // old rows stay visible until the response arrives.
                page=1;
                canLoadmore=true;
                getGoodsOrderDetailCanRefound();
            }
        }
    }

    @Override
    public void onGetGoodsOrderDetailCanRefoundSuccess(Object o) {
        try {
            // Page 1 means a fresh load, from either refresh or a returned application, so earlier
            // rows are dropped before appending.
            if (page==1){
                orderGoodsBeanList.clear();
            }
            JSONObject object= (JSONObject) o;
            orderGoodsBeanList.addAll(MyJsonUtils.getOrderGoodsBeanList(object.getJSONArray("orderList")));
            // listHasMore receives the loaded size and the server's count. For example, with a
            // count of 25, after the first page 10 rows are held and page moves from 1 to 2. When
            // it reports no more, later load-more gestures send nothing.
            if (ViewInitUtil.listHasMore(this,orderGoodsBeanList.size(),object.optInt("count"),springView,emptyView)){
                page+=1;
            }else {
                canLoadmore=false;
            }
            adapter.notifyDataSetChanged();
        }catch (JSONException e){
            // If orderList is missing, nothing is appended. On page 1 the list was already
            // cleared, so this refresh shows the emptied list.
            adapter.notifyDataSetChanged();
            e.printStackTrace();
        }finally {
            // The finally block closes the dialog and ends the refresh or load animation on every
            // outcome, including a parse failure.
            LoadDialogUtils.closeDialog();
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onGetGoodsOrderDetailCanRefoundError(Throwable e) {
        // On error, page, canLoadmore and the list are left unchanged, so the next gesture retries
        // the same page.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }
}
