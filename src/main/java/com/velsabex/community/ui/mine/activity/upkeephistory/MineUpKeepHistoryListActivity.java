/*
 * Lists the user's maintenance records. getUpKeepInfo sends the logic id from
 * SharedPreferencesUtil to the presenter behind a loading dialog, both on first load and on each
 * pull-down refresh. The presenter replies with a raw JSON string to onUpKeepListSuccess, which
 * rebuilds mUpKeepHistoryList as UpKeepHistoryBean objects and switches between the RecyclerView
 * and the empty view, or it calls onUpKeepListListError. Tapping a row opens
 * MineUpKeepHistoryDetailActivity with that record's cId and cOrderId.
 */
package com.velsabex.community.ui.mine.activity.upkeephistory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.UpKeepHistoryBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.mine.upkeephistory.MineUpKeepHistoryListPresenter;
import com.velsabex.community.ui.mine.adapter.UpKeepHistoryQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.MemberCarInfoView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.upkeephistory.MineUpKeepHistoryListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineUpKeepHistoryListActivity  extends BaseMvpActivity<MineUpKeepHistoryListPresenter> implements MineUpKeepHistoryListView  {
    private MemberCarInfoView mMemberCarInfoView;
    private MemberCarBean mMemberCarBean;
    private UpKeepHistoryQuickAdapter mUpKeepHistoryQuickAdapter;
    /**
     * Shared with the adapter by reference; the success callback clears and refills this same
     * instance, so notifyDataSetChanged shows the new rows.
     */
    private List<UpKeepHistoryBean> mUpKeepHistoryList = new ArrayList<>();

    @Override
    protected MineUpKeepHistoryListPresenter createPresenter() {
        return  new MineUpKeepHistoryListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_upkeep_history_list);
    }

    @Override
    protected void bindViews() {
        initTitleBar();                                               //初始化标题
        initRecyclerView();                                           //初始化RecyclerView
        mMemberCarInfoView = get(R.id.car_info_view);
        commonTitle.setText("我的保养");
        ViewInitUtil.initEmptyView(emptyView,"暂无记录"); //  暂无记录显示
        mUpKeepHistoryQuickAdapter = new UpKeepHistoryQuickAdapter(mUpKeepHistoryList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));    //  初始化RecyclerView布局
        recyclerView.setAdapter(mUpKeepHistoryQuickAdapter);
        // MyDefaultHeader supplies the pull-down header; the refresh it starts is wired in
        // setView.
        springView.setHeader(new MyDefaultHeader(this));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getUpKeepInfo();
    }

    @Override
    protected void setView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole list; the success callback clears the old rows
                // before adding new ones.
                getUpKeepInfo();
            }

            @Override
            public void onLoadmore() {

            }
        });
        mUpKeepHistoryQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int i) {        //打开保养详情
                Intent intent = new Intent(MineUpKeepHistoryListActivity.this, MineUpKeepHistoryDetailActivity.class);
                // Concatenating with "" turns the id into a String. The detail screen reads both
                // extras with getStringExtra, and an extra put as a number would come back null
                // there.
                intent.putExtra("cId", "" + mUpKeepHistoryList.get(i).getCId());      //  ID
                intent.putExtra("cOrderId", "" + mUpKeepHistoryList.get(i).getCOrderId());      //  订单ID
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);        //设置沉浸式
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (!MyStringUtil.isEmpty(usedLogId)){

        }
    }

    private void getUpKeepInfo() {
        // When the presenter no longer holds a view, it is replaced by a new one from
        // createPresenter, bound to this activity, before the request is sent.
        if (mvpPresenter.mvpView == null){
            mvpPresenter = createPresenter();
        }
        try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("logicid", SharedPreferencesUtil.getUserLogicId());
        // Both presenter callbacks close this dialog. put runs first, so a JSONException never
        // leaves the dialog open.
        LoadDialogUtils.createLoadingDialog(this).show();
        mvpPresenter.getUpKeepHistoryList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUpKeepListSuccess(String data) {
        // The dialog and the refresh animation are stopped, and the list is cleared, before any
        // parsing. On every later path, success, status error or parse failure, none of the
        // previous rows remain.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
        mUpKeepHistoryList.clear();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing status reads as 0 and falls to the default branch, which shows the
            // server's "mes" text as a toast.
            switch (jsonObject.optInt("status")){
                case 200:
                    // getJSONArray throws when a 200 reply lacks maintenanceList. Control then
                    // goes to the catch, which still notifies the now empty adapter.
                    JSONArray maintenanceList = jsonObject.getJSONArray("maintenanceList");
                    for (int i = 0; i < maintenanceList.length(); i++) {
                        JSONObject jsonBean = maintenanceList.getJSONObject(i);
                        UpKeepHistoryBean upKeepHistoryBean =new UpKeepHistoryBean();
                        // optInt gives 0 for a missing or non-numeric cId, and the optString calls
                        // give "" for missing fields, so a sparse record still becomes a row.
                        upKeepHistoryBean.setCId(jsonBean.optInt("cId"));
                        upKeepHistoryBean.setCAppointmentDate(jsonBean.optString("cAppointmentDate"));
                        upKeepHistoryBean.setNumber(jsonBean.optString("number"));
                        upKeepHistoryBean.setContent(jsonBean.optString("content"));
                        upKeepHistoryBean.setCInspectorName(jsonBean.optString("cInspectorName"));
                        upKeepHistoryBean.setCInspectorPhone(jsonBean.optString("cInspectorPhone"));
                        upKeepHistoryBean.setCAdviceContent(jsonBean.optString("cAdviceContent"));
                        upKeepHistoryBean.setSumAmount(jsonBean.optString("sumAmount"));
                        upKeepHistoryBean.setCTimeSlot(jsonBean.optString("cTimeSlot"));
                        upKeepHistoryBean.setCOrderId(jsonBean.optString("cOrderId"));
                        List<UpKeepHistoryBean.CboImgCheckListBean> cboImgCheckList = new ArrayList<>();
                        // getJSONArray throws if an item lacks cboImgCheckList. That ends the loop
                        // and skips the empty-view step below.
                        JSONArray cboImgCheckListArray = jsonBean.getJSONArray("cboImgCheckList");
                        // Each picture entry becomes one CboImgCheckListBean holding only its
                        // cMediaPath. An item with two pictures yields a two-element list in array
                        // order, and an empty array yields an empty list.
                        if (cboImgCheckListArray.length() > 0){
                            for (int j = 0; j < cboImgCheckListArray.length(); j++) {
                                JSONObject jsonPic = cboImgCheckListArray.getJSONObject(j);
                                UpKeepHistoryBean.CboImgCheckListBean cboImgCheckListBean = new UpKeepHistoryBean.CboImgCheckListBean();
                                cboImgCheckListBean.setCMediaPath(jsonPic.optString("cMediaPath"));
                                cboImgCheckList.add(cboImgCheckListBean);
                            }
                        }
                        upKeepHistoryBean.setCboImgCheckList(cboImgCheckList);
                        mUpKeepHistoryList.add(upKeepHistoryBean);
                    }
                    mUpKeepHistoryQuickAdapter.notifyDataSetChanged();
                    // Visibility is switched only in this branch. After a non-200 reply or a parse
                    // failure, recyclerView and emptyView keep their earlier states while the
                    // adapter is empty.
                    if (mUpKeepHistoryList.size() > 0) {       //  判断接口是否返回数据,确定当前是否显示数据
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                 default:
                     mUpKeepHistoryQuickAdapter.notifyDataSetChanged();
                     MyToast.showToastSHORT(jsonObject.optString("mes"));
                     break;
            }
        }catch (JSONException e) {
            mUpKeepHistoryQuickAdapter.notifyDataSetChanged();
            e.printStackTrace();
        }
    }

    @Override
    public void onUpKeepListListError(Throwable e) {
        // On failure the list is not touched, so rows from the previous load stay on screen.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }
}
