/*
 * Shows one maintenance appointment in detail. The appointment id and order id arrive as Intent
 * extras, bindViews looks up three sections (appointment info, the person who took the order,
 * inspection pictures and video) and wires the invoice button, and setView sizes the views and
 * attaches the picture grid adapter. processLogic sends {"cId": ...} to the presenter behind a
 * loading dialog, and the presenter answers through onGetAppointmentInfoSuccess or
 * onGetAppointmentInfoError, both of which close that dialog. The success callback fills the text
 * rows, appends image paths to the list the grid adapter shares, and then either sets up or hides
 * the video player.
 */
package com.velsabex.community.ui.mine.activity.upkeephistory;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.presenter.mine.upkeephistory.MineUpKeepHistoryDetailPresenter;
import com.velsabex.community.ui.mine.activity.invoice.InvoiceApplyActivity;
import com.velsabex.community.ui.mine.adapter.appointment.MyMaintenancePicAdapter;
import com.velsabex.community.ui.publicmodel.view.MyGridView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PhotoShowView;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.upkeephistory.MineUpKeepHistoryDetailView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 车辆保养详情
 **/
public class MineUpKeepHistoryDetailActivity extends BaseMvpActivity<MineUpKeepHistoryDetailPresenter> implements MineUpKeepHistoryDetailView, View.OnClickListener {

    private LinearLayout mLlInfoTitle;

    private LinearLayout mLlOrderTitle;

    private LinearLayout mLlTestingTitle;

    private TextView mTvInfoTitle;

    private TextView mTvOrderTitle;

    private TextView mTvTestingTitle;

    private TextView mTvInfoNumber;

    private TextView mTvInfoCar;

    private TextView mTvInfoService;

    private TextView mTvInfoCommunity;

    private TextView mTvInfoStation;

    private TextView mTvInfoTime;

    private TextView mTvOrderContentName;

    private TextView mTvOrderContentNum;

    private TextView mTvOrderContentPhone;

    private LinearLayout mLlInfoContent;

    private LinearLayout mLlOrderContent;

    private LinearLayout mLlTestingContent;

    private MyGridView mGvTesting;

    private ImageView mIvInfoTitle;

    private ImageView mIvOrderTitle;

    private ImageView mIvTestingTitle;

    private ImageView mIvOrderContent;

    /**
     * Built in setView over mPicFinishList itself, so adding to that list and then calling
     * notifyDataSetChanged is how pictures reach the grid.
     */
    private MyMaintenancePicAdapter mMyMaintenanceTestingAdapter;
    /**
     * Image paths in the order of cboImgQualityList; the grid click handler indexes this list by
     * cell position, so its order is the grid's order.
     */
    private List<String> mPicFinishList = new ArrayList<>();

    private JCVideoPlayerStandard mJcvTesting;

    private View mViewOrder;

    private View mViewTesting;

    private View mViewFinished;
    /**
     * Read from the "cId" extra with getStringExtra, so the caller must put it as a String; it is
     * the only key sent in the detail request.
     */
    private String mCId;
    /**
     * Read from the "cOrderId" extra and forwarded unchanged under the same key when the invoice
     * button is tapped.
     */
    private String mCOrderId;


    @Override
    protected MineUpKeepHistoryDetailPresenter createPresenter() {
        return new MineUpKeepHistoryDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.mine_upkeep_history_detail);
    }


    @Override
    protected void bindViews() {
        mCId = getIntent().getStringExtra("cId");
        mCOrderId = getIntent().getStringExtra("cOrderId");
        initTitleBar();
        commonTitle.setText("保养详情");                  //  标题
        ViewInitUtil.getFocus(commonTitle);
        rightBtn.setText("申请发票");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MineUpKeepHistoryDetailActivity.this, InvoiceApplyActivity.class).putExtra("cOrderId",mCOrderId));
            }
        });
        //保养信息专用布局
        mLlInfoTitle = get(R.id.ll_up_keep_detail_info_title);
        mTvInfoTitle = get(R.id.tv_up_keep_detail_info_title);
        mIvInfoTitle = get(R.id.iv_up_keep_detail_info_title);
        mLlInfoContent = get(R.id.ll_up_keep_detail_info_content);
        mTvInfoNumber = get(R.id.tv_up_keep_detail_info_number);
        mTvInfoCar = get(R.id.tv_up_keep_detail_info_car);
        mTvInfoService = get(R.id.tv_up_keep_detail_info_service);
        mTvInfoCommunity = get(R.id.tv_up_keep_detail_info_community);
        mTvInfoStation = get(R.id.tv_up_keep_detail_info_stations);
        mTvInfoTime = get(R.id.tv_up_keep_detail_info_time);
        //接单人信息专用布局
        mViewOrder = get(R.id.view_up_keep_detail_order);
        mLlOrderTitle = get(R.id.ll_up_keep_detail_order_title);
        mTvOrderTitle = get(R.id.tv_up_keep_detail_order_title);
        mIvOrderTitle = get(R.id.iv_up_keep_detail_order_title);
        mLlOrderContent = get(R.id.ll_up_keep_detail_order_content);
        mIvOrderContent = get(R.id.iv_up_keep_detail_order_content);
        mTvOrderContentName = get(R.id.tv_up_keep_detail_order_content_name);
        mTvOrderContentNum = get(R.id.tv_up_keep_detail_order_content_num);
        mTvOrderContentPhone = get(R.id.tv_up_keep_detail_order_content_phone);
        //检测图片专用布局
        mViewTesting = get(R.id.view_up_keep_detail_testing);
        mLlTestingTitle = get(R.id.ll_up_keep_detail_testing_title);
        mTvTestingTitle = get(R.id.tv_up_keep_detail_testing_title);
        mIvTestingTitle = get(R.id.iv_up_keep_detail_testing_title);
        mLlTestingContent = get(R.id.ll_up_keep_detail_testing_content);
        mGvTesting = get(R.id.gv_up_keep_detail_testing);
        mJcvTesting = get(R.id.jcv_up_keep_detail_testing);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The request goes out here, but its success callback writes to views bound in bindViews
        // and to the adapter made in setView, so both must have run first.
        getAppointmentInfo();
    }

    @Override
    protected void setView() {
        // Every section header gets the same sizing through setTitleSize; only the time row passes
        // true, giving the last info line its extra trailing margin.
        setTitleSize(mTvInfoTitle, mIvInfoTitle, mLlInfoTitle);
        setTextViewSize(mTvInfoNumber, false);
        setTextViewSize(mTvInfoCar, false);
        setTextViewSize(mTvInfoService, false);
        setTextViewSize(mTvInfoCommunity, false);
        setTextViewSize(mTvInfoStation, false);
        setTextViewSize(mTvInfoTime, true);
        setTitleSize(mTvOrderTitle, mIvOrderTitle, mLlOrderTitle);
        ViewSizeUtil.configViewInLinearLayout(mIvOrderContent, 250, 300, new int[]{30, 30, 30, 30}, null);
        ViewSizeUtil.configViewInLinearLayout(mTvOrderContentName, WRAP_CONTENT, WRAP_CONTENT, new int[]{0, 30, 30, 0}, null, 28, R.color.color_333333);
        ViewSizeUtil.configViewInLinearLayout(mTvOrderContentNum, WRAP_CONTENT, WRAP_CONTENT, new int[]{0, 30, 30, 0}, null, 28, R.color.color_333333);
        ViewSizeUtil.configViewInLinearLayout(mTvOrderContentPhone, WRAP_CONTENT, WRAP_CONTENT, new int[]{0, 30, 30, 0}, null, 28, R.color.color_333333);
        setTitleSize(mTvTestingTitle, mIvTestingTitle, mLlTestingTitle);
        ViewSizeUtil.configViewInLinearLayout(mGvTesting, MATCH_PARENT, WRAP_CONTENT, new int[]{30, 30, 30, 30}, null);
        // The adapter exists only from here on; if onGetAppointmentInfoSuccess ran before setView,
        // mMyMaintenanceTestingAdapter would still be null at its notifyDataSetChanged call.
        mMyMaintenanceTestingAdapter = new MyMaintenancePicAdapter(this,mPicFinishList);
        // Both grid gaps use the same value 30 through ViewSizeUtil.uiWidthCalculate, so rows and
        // columns are spaced alike.
        mGvTesting.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGvTesting.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGvTesting.setAdapter(mMyMaintenanceTestingAdapter);
        mGvTesting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mPicFinishList, so a tap on the third cell
                // passes the third cMediaPath from cboImgQualityList to PhotoShowView.
                new PhotoShowView(MineUpKeepHistoryDetailActivity.this,mPicFinishList.get(position),"");
            }
        });
        // The player always gets a slot 360 high here; it disappears only when the response
        // carries no video entry.
        ViewSizeUtil.configViewInLinearLayout(mJcvTesting, MATCH_PARENT, 360, new int[]{30, 0, 30, 30}, null);
    }


    /**
     * Builds a one-key JSON body. put runs before the dialog is shown, so a JSONException leaves
     * no dialog waiting to be closed.
     */
    private void getAppointmentInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cId", mCId);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getAppointmentInfo(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @des 标题设置
     */
    private void setTitleSize(TextView title, ImageView ivTltle, LinearLayout llTitle) {
        // Width 0 with weight 1.0 lets the title take all row space left over beside the 50 by 15
        // arrow image.
        ViewSizeUtil.configViewInLinearLayout(title, 0, WRAP_CONTENT, 1.0f, new int[]{30, 20, 30, 20}, null, 32, R.color.color_333333);
        ViewSizeUtil.configViewInLinearLayout(ivTltle, 50, 15, new int[]{0, 30, 30, 30}, null);
    }

    /**
     * @des TextView控件规格设置
     */
    private void setTextViewSize(TextView textView, boolean type) {
        // The two branches differ only in the fourth margin value, 20 when type is true and 0
        // otherwise. Single-line is turned off in both, so long values such as a list of service
        // names can wrap.
        if (type) {
            ViewSizeUtil.configViewInLinearLayout(textView, WRAP_CONTENT, WRAP_CONTENT, new int[]{30, 20, 30, 20}, null, 25, R.color.color_333333);
        } else {
            ViewSizeUtil.configViewInLinearLayout(textView, WRAP_CONTENT, WRAP_CONTENT, new int[]{30, 20, 30, 0}, null, 25, R.color.color_333333);
        }
        textView.setSingleLine(false);
    }

    /**
     * @des 是否需要显示
     */
    private void viewIsVisible(View v, ImageView imageBut) {
        // Toggles a section. A visible view is collapsed and its arrow turned back to 0 degrees; a
        // hidden one is shown and its arrow rotated to 90 degrees. Visibility changes at once,
        // while the alpha animation only starts.
        if (v.getVisibility() == View.VISIBLE) {
            imageBut.animate().rotation(0);
            v.animate().alpha(0);
            v.setVisibility(View.GONE);
        } else {
            imageBut.animate().rotation(90);
            v.animate().alpha(1);
            v.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);        //设置沉浸式
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onGetAppointmentInfoSuccess(Object data) {
        // Closed before parsing so the dialog goes away even if a later step throws.
        LoadDialogUtils.closeDialog();
        try {
            // The cast expects the presenter to deliver an already parsed JSONObject, not a
            // string.
            JSONObject jsonObject = (JSONObject) data;
            mTvInfoNumber.setText("预约单号:  " + jsonObject.optString("cOrderId"));
            mTvInfoCar.setText("车牌号:  " + jsonObject.optString("cNumber"));
            // A list that is missing, null or not an array is treated as empty. The opt* calls
            // give "" for missing keys.
            JSONArray jsonArray = jsonObject.optJSONArray("careOrderDetailList");
            if (jsonArray == null) jsonArray = new JSONArray();
            String cBorrowInfoName = "";
            // Names are joined with commas and no trailing separator: entries named A and B give
            // "A" on the first pass and "A,B" on the second. An empty array leaves the service row
            // with only its label.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonBean = jsonArray.getJSONObject(i);
                if (i == 0) {
                    cBorrowInfoName = jsonBean.optString("cName");
                } else {
                    cBorrowInfoName  = cBorrowInfoName + "," +jsonBean.optString("cName");
                }
            }
            mTvInfoService.setText("服务项目:  " + cBorrowInfoName);
            mTvInfoCommunity.setText("社区地址:  " +  jsonObject.optString("cCommunityName"));
            mTvInfoStation.setText("服务站点:  " + jsonObject.optString("cServiceSiteName"));
            mTvInfoTime.setText("预约时间:  " + jsonObject.optString("cAppointmentTimeStr"));
            // The inspector picture path goes through MyStringUtil.checkUrl before loading; a
            // missing key hands "" to checkUrl.
            ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(jsonObject.optString("cInspectorPicture")), mIvOrderContent);
            mTvOrderContentName.setText("接单人姓名:  " + jsonObject.optString("cInspectorName"));
            mTvOrderContentNum.setText("接单人编号:  " +jsonObject.optString("cInspectorIdcard"));
            mTvOrderContentPhone.setText("接单人手机:  " + jsonObject.optString("cInspectorPhone"));
            JSONArray imgQuality = jsonObject.optJSONArray("cboImgQualityList");
            if (imgQuality == null) imgQuality = new JSONArray();
            // Each entry contributes its cMediaPath, or "" when that key is absent, so every array
            // item becomes one grid cell.
            for (int i = 0; i < imgQuality.length(); i++) {
                JSONObject jsonBean = imgQuality.getJSONObject(i);
                mPicFinishList.add(jsonBean.optString("cMediaPath"));
            }
            mMyMaintenanceTestingAdapter.notifyDataSetChanged();
            JSONArray cboVideoQualityList = jsonObject.optJSONArray("cboVideoQualityList");
            // Only the first video entry is used. When there is none, or no list at all, the
            // player is hidden instead of being set up.
            if (cboVideoQualityList != null && cboVideoQualityList.length() >0){
                JSONObject cboVideoQualityBean = cboVideoQualityList.getJSONObject(0);
                mJcvTesting.setUp(MyStringUtil.checkUrl(cboVideoQualityBean.optString("cMediaPath")),1,"");
            }else {
                mJcvTesting.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A JSONException here, for example an array item that is not an object, stops filling
            // partway and leaves the remaining rows as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAppointmentInfoError() {
        // On failure only the dialog is closed; every row keeps the text it had before the
        // request.
        LoadDialogUtils.closeDialog();
    }
}
