/*
 * Shows one rescue report: the number and date extras read in bindViews are sent as a JSON body by
 * getHistoryInfo, both on start and on pull-to-refresh. The presenter answers through
 * onGetReportUserInfoSuccess or onGetReportUserInfoError. The success callback fills the car-info
 * header from "orderInfo" and replaces the message rows from "userMsgList", each only when that
 * key exists, so the header text comes from the response, not from the extras. Both callbacks
 * close the loading dialog and end the refresh animation.
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.item.ReportHistoryInfoBean;
import com.velsabex.community.presenter.homepage.item.RescueReportHistoryDetailPresenter;
import com.velsabex.community.ui.homepage.adapter.item.ReportHistoryInfoAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.RescueReportHistoryDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RescueReportHistoryDetailActivity extends BaseMvpActivity<RescueReportHistoryDetailPresenter> implements RescueReportHistoryDetailView {
    private ReportHistoryInfoAdapter adapter; //适配器
    /**
     * Created in setView rather than at declaration, so it stays null until setView runs; a
     * success response carrying "userMsgList" before then would fail on clear().
     */
    private  List<ReportHistoryInfoBean> reportHistoryInfoBeanList; //集合
    private RelativeLayout historyInfo;     //车信息布局
    private TextView carNumber;      //车牌号
    private TextView address;     //事故地点
    private TextView dateView;      //报案时间
    private String number;  //车辆号码
    private String date;    //报案日期
    private String addressText; //事故地点

    @Override
    protected RescueReportHistoryDetailPresenter createPresenter() {
        return new RescueReportHistoryDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_report_history_details);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        carNumber = get(R.id.car_number);
        address = get(R.id.address);
        dateView = get(R.id.date_view);
        historyInfo = get(R.id.history_info);
        // Extras are read here, so bindViews must run before the first getHistoryInfo call, or the
        // request is built from unset fields.
        number = getIntent().getStringExtra("number");
        date = getIntent().getStringExtra("date");
        addressText = getIntent().getStringExtra("address");
        commonTitle.setText("报案详情");
        ViewInitUtil.initEmptyView(emptyView,"暂无信息");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getHistoryInfo();
    }

    @Override
    protected void setView() {
        reportHistoryInfoBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same list instance that the success callback clears and refills, so
        // the list is never reassigned after this.
        adapter = new ReportHistoryInfoAdapter(reportHistoryInfoBeanList);
        recyclerView.setAdapter(adapter);
        springView.setHeader(new MyDefaultHeader(this));
        //车信息布局
        ViewSizeUtil.configViewInLinearLayout(historyInfo,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{15,25,15,20},new int[]{55,55,55,60});
        ViewInitUtil.setViewDefaultShadowDrawable(historyInfo);

        //车辆号码
        ViewSizeUtil.configViewInRelativeLayout(carNumber,RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,null, new int[]{0,0,65,45},26,R.color.color_000000,
                new int[]{RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.ALIGN_PARENT_LEFT});
        //报案时间
        ViewSizeUtil.configViewInRelativeLayout(dateView,RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,26,R.color.color_000000, new int[]{1,10},
                new int[]{R.id.car_number,-1});
        //事故地点
        ViewSizeUtil.configViewInRelativeLayout(address,RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,26,R.color.color_000000, new int[]{9,3},
                new int[]{-1,R.id.car_number});
        // Pull-to-refresh repeats the full detail request with the same number and date.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getHistoryInfo();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    //获取报案详情
    private void getHistoryInfo(){
        // Rebuild the presenter when it is missing or unbound, so the request reaches one tied to
        // this activity.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject object = new JSONObject();
        // The dialog and the request sit inside the try, so they run only after both fields are
        // put; if put threw, neither would happen.
        try {
            object.put("number",number);
            object.put("date",date);
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.getReportHistoryInfo(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onGetReportUserInfoSuccess(Object data) {
        LoadDialogUtils.closeDialog();
        // data must be a JSONObject; any other type fails this cast, and since the exception is
        // not a JSONException it also skips the adapter refresh and onFinishFreshAndLoad below.
        JSONObject object = (JSONObject) data;
        LogUtil.i("zqr",object.toString());
        try {
            if (object.has("orderInfo")){
                // getJSONObject throws JSONException when "orderInfo" is not an object; the catch
                // then skips the message list, but the adapter refresh and onFinishFreshAndLoad
                // below still run.
                JSONObject orderInfo = object.getJSONObject("orderInfo");
                // optString returns an empty string for a missing field, so an absent value blanks
                // its text instead of throwing.
                carNumber.setText(orderInfo.optString("number"));
                address.setText(orderInfo.optString("address"));
                dateView.setText(orderInfo.optString("orderTime"));
            }
            // If "userMsgList" is absent, the previous rows and the empty-view state are kept
            // unchanged. A null or non-array value counts as no messages.
            if (object.has("userMsgList")){
                JSONArray userMsgList = object.optJSONArray("userMsgList");
                reportHistoryInfoBeanList.clear();
                // The list is refilled in place; for example, an array of 2 messages gives 2 rows
                // and hides the empty view.
                reportHistoryInfoBeanList.addAll(MyJsonUtils.getReportHistoryInfoList(userMsgList == null ? new JSONArray() : userMsgList));
                if (reportHistoryInfoBeanList.size() > 0){
                    emptyView.setVisibility(View.GONE);
                }else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try/catch so the adapter and spring view are updated even when parsing
        // stops with a JSONException.
        adapter.notifyDataSetChanged();
        springView.onFinishFreshAndLoad();

    }

    @Override
    public void onGetReportUserInfoError(Throwable throwable) {
        // The header and rows keep whatever the last successful response set.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }
}
