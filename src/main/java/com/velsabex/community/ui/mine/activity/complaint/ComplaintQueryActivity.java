/*
 * Lists the current user's complaints filtered by progress, with two tabs on top: "处理中" sends
 * status "0" and "已完成" sends status "1". Selecting a tab restyles both tabs, sets mStatus and
 * calls getDate, which posts a JSON body to the presenter. The presenter answers through
 * onQueryComplaintSuccess or onQueryComplaintError. The success path parses the reply into
 * ComplaintBean objects inside mComplaintList, the same list the adapter holds, and then notifies
 * the adapter. Tapping a row opens ComplaintQueryDetailActivity with that bean, so the adapter
 * built in setView must exist before any reply arrives.
 */
package com.velsabex.community.ui.mine.activity.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.complaint.ComplaintBean;
import com.velsabex.community.presenter.mine.complaint.ComplaintQueryPresenter;
import com.velsabex.community.ui.mine.adapter.complaint.ComplaintQueryAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.complaint.ComplaintQueryView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉-进度查询Activity
 */
public class ComplaintQueryActivity extends BaseMvpActivity<ComplaintQueryPresenter> implements ComplaintQueryView, View.OnClickListener {

    /**
     * The two tabs; the selected one shows its bottom image as an indicator and is made
     * non-clickable, so tapping it again does not reload.
     */
    private HavePicTextView mHptvChuLi, mHptvYiWanCheng;

    private ComplaintQueryAdapter mComplaintQueryAdapter;

    /**
     * The adapter holds this very list, so it is only cleared and refilled in place, never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<ComplaintBean> mComplaintList = new ArrayList<>();

    /**
     * Status sent with every query; it starts at "0" to match the tab selected in processLogic.
     */
    private String mStatus = "0";

    @Override
    protected ComplaintQueryPresenter createPresenter() {
        return new ComplaintQueryPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_complaint_query);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("进度查询");
        mHptvChuLi = get(R.id.hptv_complaint_query_chuli);
        mHptvYiWanCheng = get(R.id.hptv_complaint_query_wancheng);
        initRecyclerView();
        ViewInitUtil.initEmptyView(emptyView, "暂无进度");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first tab is styled as selected before the first request, so the UI and mStatus
        // agree from the start.
        selectedBtn(mHptvChuLi, mHptvYiWanCheng);
        //默认选中处理中
        getDate();
    }

    @Override
    protected void setView() {
        // Both tabs get the same image value 60; only the left and right spacing differs (60/100
        // versus 0/60) to place them side by side.
        initBtnView(mHptvChuLi, "处理中", 60, 60, 100);
        initBtnView(mHptvYiWanCheng, "已完成", 60, 0, 60);
        mHptvChuLi.setOnClickListener(this);
        mHptvYiWanCheng.setOnClickListener(this);

        //初始化 Recycle View
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives mComplaintList itself, not a copy, which is what lets later
        // clear/add calls reach the screen.
        mComplaintQueryAdapter = new ComplaintQueryAdapter(mComplaintList);
        recyclerView.setAdapter(mComplaintQueryAdapter);
        //给 ComplaintQueryAdapter 设置条目点击监听器
        mComplaintQueryAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(ComplaintQueryActivity.this, ComplaintQueryDetailActivity.class);
                // The bean is sent under the key "ComplaintBean", which the detail screen reads
                // back with getSerializableExtra; i is valid here because the adapter renders
                // mComplaintList.
                intent.putExtra("ComplaintBean", (Serializable) mComplaintList.get(i));
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化button
     */
    private void initBtnView(HavePicTextView needTV, String text, int needIV, int left, int right) {
        //设置button尺寸
        ViewSizeUtil.configViewInLinearLayout(needTV, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{left, 28, right, 20}, null);
        //设置图文中的间距
        needTV.setMarginSize(20);
        //控制imageView的尺寸
        needTV.setView(HavePicTextView.PicType.Bottom, needIV, 7, 32, R.color.color_ffcccccc);
        //设置图片资源
        needTV.setImageResource(R.color.default_theme_color);
        //隐藏图片
        needTV.getImageView().setVisibility(View.INVISIBLE);
        //设置文本
        needTV.setText("" + text);
    }

    /**
     * 被点击的选项
     *
     * @param viewVISIBLE   为VISIBLE
     * @param viewINVISIBLE 为INVISIBLE
     */
    private void selectedBtn(HavePicTextView viewVISIBLE, HavePicTextView viewINVISIBLE) {
        // Both tabs keep a white background; only text colour and indicator visibility mark the
        // selection.
        viewVISIBLE.setBackgroundResource(R.color.color_FFFFFF);
        viewVISIBLE.getTextView().setTextColor(this.getResources().getColor(R.color.color_333333)); //设置文本颜色
        viewVISIBLE.getImageView().setVisibility(View.VISIBLE); //设置view可见
        // Disabling clicks on the active tab stops onClick from firing a duplicate request for the
        // status already shown.
        viewVISIBLE.setClickable(false);

        viewINVISIBLE.setBackgroundResource(R.color.color_FFFFFF);
        viewINVISIBLE.getTextView().setTextColor(this.getResources().getColor(R.color.color_ffcccccc)); //设置文本颜色
        viewINVISIBLE.getImageView().setVisibility(View.INVISIBLE);
        viewINVISIBLE.setClickable(true);
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * 获取数据
     */
    private void getDate() {
        // For the first tab the body is {"userLogicid": <stored id>, "status": "0"}.
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            mObject.put("status", mStatus);

            // The reply comes back asynchronously through the ComplaintQueryView callbacks; if
            // building the JSON throws, no request is sent and the screen is left unchanged.
            mvpPresenter.queryComplaint(mObject.toString());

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
    public void onClick(View view) {
        // Only the two tab ids are handled; any other clicked view falls through with no effect.
        switch (view.getId()) {
            case R.id.hptv_complaint_query_chuli:
                mStatus = "0";
                selectedBtn(mHptvChuLi, mHptvYiWanCheng);
                getDate();
                break;
            case R.id.hptv_complaint_query_wancheng:
                mStatus = "1";
                selectedBtn(mHptvYiWanCheng, mHptvChuLi);
                getDate();
                break;
        }
    }

    @Override
    public void onQueryComplaintSuccess(String Data) {
        // The loading dialog is closed first, so it goes away whatever the reply holds.
        LoadDialogUtils.closeDialog();
        // Clearing up front means rows from the previously selected tab never survive, even when
        // parsing fails below.
        mComplaintList.clear();

        try {
            //创建一个JSONObject对象
            JSONObject jsonData = new JSONObject(Data);
            //解析jsonData中 status 的值
            switch (jsonData.optInt("status")) {
                case 200://获取成功
                    // getJSONArray throws if "data" is missing or not an array, which reaches the
                    // catch and shows the empty view; the optString calls below give "" for
                    // missing fields instead of throwing.
                    JSONArray jsonArray = jsonData.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonBean = jsonArray.getJSONObject(i);

                        ComplaintBean complaintBean = new ComplaintBean();
                        complaintBean.setType(jsonBean.optString("distinguishName"));
                        // The content is read from the key "contect" exactly as spelled here.
                        complaintBean.setContent(jsonBean.optString("contect"));
                        complaintBean.setDate(jsonBean.optString("createTime"));
                        complaintBean.setPic(jsonBean.optString("pic"));
                        complaintBean.setReplyTime(jsonBean.optString("replyTime"));
                        complaintBean.setReply(jsonBean.optString("reply"));
                        mComplaintList.add(complaintBean);
                    }

                    // One notify after the whole loop refreshes the adapter once, not once per
                    // row.
                    mComplaintQueryAdapter.notifyDataSetChanged();
                    // An empty "data" array still counts as success but shows the empty view with
                    // "暂无进度".
                    if (mComplaintList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                default: //其他情况返回提示语
                    // For any status other than 200, the server's "mes" text is shown and the list
                    // is shown empty.
                    MyToast.showToastSHORT(jsonData.optString("mes"));
                    showEmptyList();
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON also ends in the empty view rather than leaving old rows on screen.
            showEmptyList();
        }
    }

    /**
     * Clears the shared list, refreshes the adapter and swaps the list out for the empty view.
     */
    private void showEmptyList() {
        mComplaintList.clear();
        mComplaintQueryAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQueryComplaintError(Throwable e) {
        // Only the dialog is closed; the list and views stay as they were before the request.
        LoadDialogUtils.closeDialog();
    }
}
