/*
 * Lists rescue report records: processLogic and pull-to-refresh both call getHistoryList, which
 * shows a loading dialog and asks the presenter for the list. The presenter answers through
 * onGetReportHistoryListSuccess or onGetReportHistoryListError. Success refills the shared list in
 * place, toggles the empty view and refreshes the adapter, and both callbacks close the dialog and
 * end the refresh animation. Tapping a row opens RescueReportHistoryDetailActivity unless its
 * status is "0", "1" or "2".
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.item.ReportHistoryBean;
import com.velsabex.community.presenter.homepage.item.RescueReportHistoryPresenter;
import com.velsabex.community.ui.homepage.adapter.item.ReportHistoryAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.RescueReportHistoryView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RescueReportHistoryActivity extends BaseMvpActivity<RescueReportHistoryPresenter> implements RescueReportHistoryView {
    private ReportHistoryAdapter adapter; //适配器
    /**
     * Created once and only cleared and refilled, never reassigned, because this instance is the
     * one passed to ReportHistoryAdapter in setView.
     */
    private List<ReportHistoryBean> reportHistoryBeanList = new ArrayList<>(); //集合

    @Override
    protected RescueReportHistoryPresenter createPresenter() {
        return new RescueReportHistoryPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rescue_report_history);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        commonTitle.setText("报案记录");
        /* 暂无报案记录*/
        ViewInitUtil.initEmptyView(emptyView,"暂时没有报案记录");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getHistoryList();
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(recyclerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 35, 0, 0}, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // setView must run before the first success callback, since that callback calls
        // adapter.notifyDataSetChanged and a null adapter would throw.
        adapter = new ReportHistoryAdapter(reportHistoryBeanList);
        recyclerView.setAdapter(adapter);
        springView.setHeader(new MyDefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getHistoryList();
            }

            @Override
            public void onLoadmore() {

            }
        });
        //点击事件
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Status "0", "1" or "2" keeps the user on this list; every other value opens the
                // detail screen. A null status would throw here, since a switch on a null String
                // fails.
                switch (reportHistoryBeanList.get(i).getStatus()){
                    case "0":
                    case "1":
                    case "2":
                        ToastUtils.showShort("");
                        break;
                    default:
                        //跳转到详情页
                        Intent intent2Detail = new Intent(RescueReportHistoryActivity.this,RescueReportHistoryDetailActivity.class);
                        // The detail screen reads back exactly these two extras, "number" and
                        // "date", to build its request.
                        intent2Detail.putExtra("number",reportHistoryBeanList.get(i).getCarNumber());
                        intent2Detail.putExtra("date",reportHistoryBeanList.get(i).getDate());
                        startActivity(intent2Detail);
                }

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    //获取记录列表
    private void getHistoryList(){
        // The presenter is rebuilt when it is missing or no longer holds a view, so the request
        // always goes through a presenter bound to this activity.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        // A new dialog is created on each call; both callbacks close it through
        // LoadDialogUtils.closeDialog.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        mvpPresenter.getReportHistoryList();
    }
    @Override
    public void onGetReportHistoryListSuccess(Object data) {
        LoadDialogUtils.closeDialog();
        // Clearing first makes a refresh replace the rows instead of appending to them.
        reportHistoryBeanList.clear();
        // data must be a JSONArray; any other type fails this cast before the dialog state below
        // is settled.
        JSONArray jsonArray = (JSONArray) data;
        LogUtil.i("zqr",jsonArray.toString());
        reportHistoryBeanList.addAll(MyJsonUtils.getReportHistoryList(jsonArray));
        // Empty-view visibility follows the refilled list: 0 records shows it, 3 records hides it.
        if (reportHistoryBeanList.size() > 0){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onGetReportHistoryListError(Throwable throwable) {
        // Rows and the empty view keep their previous state; only the dialog and the refresh
        // animation are ended.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }
}
