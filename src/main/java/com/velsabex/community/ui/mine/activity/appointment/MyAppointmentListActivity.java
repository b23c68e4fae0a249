/*
 * Shows the signed-in user's appointments as a paged list. getMyAppointmentList posts a JSON
 * request for page mPage (ten rows) through the presenter, and the presenter calls back into
 * getAppointmentListSuccess or getAppointmentListError. The success path parses each row into a
 * MyMaintenanceBean and appends it to mMyMaintenanceList, which the adapter renders, then either
 * advances mPage or switches to a no-more footer. Pull-to-refresh and a success result from the
 * details screen both reset paging to page 1 before reloading, while load-more only fetches when
 * mIsLoadMore is still true.
 */
package com.velsabex.community.ui.mine.activity.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.appointment.MyMaintenanceBean;
import com.velsabex.community.presenter.mine.appointment.MyMaintenanceListPresenter;
import com.velsabex.community.ui.mine.adapter.appointment.MyMaintenanceAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.appointment.MyMaintenanceListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppointmentListActivity extends BaseMvpActivity<MyMaintenanceListPresenter> implements MyMaintenanceListView {
    private MyMaintenanceAdapter mMyMaintenanceAdapter;
    /**
     * Cleared once a response shows all rows are loaded; onLoadmore then just ends the spring
     * animation instead of requesting.
     */
    private boolean mIsLoadMore = true;
    /**
     * One-based number of the next page to fetch; it advances only after a successful response
     * that still leaves rows unloaded.
     */
    private int mPage = 1;
    /**
     * Shared with the adapter, which renders this same list, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<MyMaintenanceBean> mMyMaintenanceList = new ArrayList<>();
    @Override
    protected MyMaintenanceListPresenter createPresenter() {
        return new MyMaintenanceListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_appointment);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();

        title = getIntent().getStringExtra("title");
        // Falls back to "我的预约" when the caller passes no title.
        commonTitle.setText(MyStringUtil.isEmpty(title) ? "我的预约" : title);

        ViewInitUtil.initEmptyView(emptyView, "很抱歉，还没有您的预约信息。");
    }

    @Override
    protected void setView() {
        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMyMaintenanceAdapter = new MyMaintenanceAdapter(mMyMaintenanceList);
        recyclerView.setAdapter(mMyMaintenanceAdapter);

        mMyMaintenanceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows whose display status reads "已取消" do nothing when tapped; any other row
                // opens the details screen with its cId and cOrderId.
                if (!mMyMaintenanceList.get(position).getcOrderStatusDisp().equals("已取消")) {
                    Intent intent = new Intent(MyAppointmentListActivity.this, MyAppointmentDetailsActivity.class);
                    intent.putExtra("cid", mMyMaintenanceList.get(position).getcId());
                    intent.putExtra("cOrderId", mMyMaintenanceList.get(position).getcOrderId());
                    // Started for a result so onActivityResult can reload the list when the
                    // details screen reports a change.
                    startActivityForResult(intent, Constant.GET_APPOINTMENT_MAINTENANCE_REQUEST_CODE);
                }
            }
        });

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                mPage = 1;
                mIsLoadMore = true;
                // The footer is swapped back because an earlier finished load may have replaced it
                // with NoMoretFooter.
                springView.setFooter(new MyDefaultFooter(MyAppointmentListActivity.this));
                getMyAppointmentList();
            }

            @Override
            public void onLoadmore() {
                //加载更多
                if(mIsLoadMore){
                    getMyAppointmentList();
                }else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getMyAppointmentList();
    }

    /**
     *  沉浸式状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }


    /**
     *  我的预约列表
     */
    private void getMyAppointmentList() {
        JSONObject params = new JSONObject();
        try {
            params.put("page", mPage);
            // Page size is fixed at 10; the server's "total" decides when paging stops.
            params.put("pageSize", 10);
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            // The dialog is closed only in getAppointmentListSuccess and getAppointmentListError.
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getMyAppointmentList(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes used for the details screen matter, and the list
        // reloads from page 1 only when the returned "appointmentMaintenance" extra equals "成功".
        if (requestCode == Constant.GET_APPOINTMENT_MAINTENANCE_REQUEST_CODE && resultCode == Constant.GET_APPOINTMENT_MAINTENANCE_RESULT_CODE) {
            if (data.getStringExtra("appointmentMaintenance").equals("成功")) {
                mPage = 1;
                mIsLoadMore = true;
                springView.setFooter(new MyDefaultFooter(this));
                getMyAppointmentList();
            }
        }
    }

    @Override
    public void getAppointmentListSuccess(String response) {
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
        // A first-page response replaces the list, so old rows are dropped before parsing; this
        // happens even if the status turns out not to be 200.
        if(mPage == 1){
            mMyMaintenanceList.clear();
            mMyMaintenanceAdapter.notifyDataSetChanged();
        }

        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    JSONArray jsonArray = data.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonBean = jsonArray.getJSONObject(i);
                        MyMaintenanceBean myMaintenanceBean = new MyMaintenanceBean();
                        // The placeholder title uses the index within this page, so the first row
                        // of every page is "标题0".
                        myMaintenanceBean.setTitle("标题" + i);
                        myMaintenanceBean.setcId(jsonBean.optString("cId"));
                        myMaintenanceBean.setcOrderId(jsonBean.optString("cOrderId"));
                        myMaintenanceBean.setcNumber(jsonBean.optString("cNumber"));
                        myMaintenanceBean.setcOrderStatus(jsonBean.optString("cOrderStatus"));
                        myMaintenanceBean.setcOrderStatusDisp(jsonBean.optString("cOrderStatusDisp"));
                        myMaintenanceBean.setcServiceSiteName(jsonBean.optString("cServiceSiteName"));
                        myMaintenanceBean.setcCommunityName(jsonBean.optString("cCommunityName"));
                        myMaintenanceBean.setcCommunityadd(jsonBean.optString("cCommunityadd"));
                        myMaintenanceBean.setcAppointmentTimeStr(jsonBean.optString("cAppointmentTimeStr"));
                        List<MyMaintenanceBean.MyMaintenancePicBean> myMaintenancePicList = new ArrayList<>();
                        JSONArray careOrderDetailList = jsonBean.getJSONArray("careOrderDetailList");
                        // The picture list is attached only when careOrderDetailList has entries;
                        // with an empty array the bean's setter is never called.
                        if (careOrderDetailList.length() > 0) {
                            for (int j = 0; j < careOrderDetailList.length(); j++) {
                                JSONObject jsonOrder = careOrderDetailList.getJSONObject(j);
                                MyMaintenanceBean.MyMaintenancePicBean myMaintenancePicBean = new MyMaintenanceBean.MyMaintenancePicBean();
                                myMaintenancePicBean.setTitle(jsonOrder.optString("cName"));
                                myMaintenancePicBean.setImg(jsonOrder.optString("cImg"));
                                myMaintenancePicList.add(myMaintenancePicBean);
                            }
                            myMaintenanceBean.setMyMaintenancePicList(myMaintenancePicList);
                        }
                        mMyMaintenanceList.add(myMaintenanceBean);
                    }

                    mMyMaintenanceAdapter.notifyDataSetChanged();
                    // Chooses between the list and the empty view from the accumulated list, not
                    // just this page.
                    if (mMyMaintenanceList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    // Example: with total 25, pages 1 and 2 leave 10 then 20 rows, so mPage goes
                    // to 2 then 3; page 3 brings the count to 25, which is not below 25, so the
                    // no-more footer appears and load-more stops.
                    if (mMyMaintenanceList.size() < data.optInt("total")) {
                        mPage++;
                    } else {
                        springView.setFooter(new NoMoretFooter(this));
                        mIsLoadMore = false;
                    }
                    break;
                default:
                    // Any status other than 200 shows the server's "mes" text and leaves mPage
                    // unchanged, so the next load repeats the same page.
                    MyToast.showToastSHORT(data.optString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAppointmentListError() {
        // Only stops the loading UI; mPage is not changed, so a later refresh or load-more retries
        // the same page.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }
}
