/*
 * Shows the signed-in user's insurance quote orders as a list filtered by one of four tabs.
 * processLogic first loads the all-orders filter, and each tab tap restyles the tabs and asks the
 * presenter again with a policy-status code. The presenter answers through
 * GetInsuredOrderListSuccess or GetInsuredOrderListError, and both close the loading dialog that
 * the request opened. On success mInsuranceOrderList is rebuilt in place, so the adapter built on
 * it redraws after notifyDataSetChanged, and tapping a row opens the details screen for that
 * entry.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.insured.InsuranceOrderBean;
import com.velsabex.community.presenter.homepage.insured.InsuranceTrialHistoryPresenter;
import com.velsabex.community.ui.homepage.adapter.insured.InsuranceOrderAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.insured.InsuranceTrialHistoryView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价记录
 */
public class InsuranceTrialHistoryActivity extends BaseMvpActivity<InsuranceTrialHistoryPresenter> implements InsuranceTrialHistoryView, View.OnClickListener {
    /**
     * Backing list shared with the adapter, so it is only cleared and refilled, never reassigned.
     * Row clicks read from it by adapter position.
     */
    private List<InsuranceOrderBean> mInsuranceOrderList = new ArrayList<>();//报价订单列表
    /**
     * Created in setView, so code that uses it must run after setView.
     */
    private InsuranceOrderAdapter mInsuranceOrderAdapter;//订单列表适配器

    /**
     * The four tabs act as a single-choice filter. The selected tab is red and not clickable, and
     * the others are black and clickable.
     */
    private TextView mTvAll;//全部
    private TextView mTvDaiHeBao;//待核保
    private TextView mTvDaiZhiFu;//待支付
    private TextView mTvYiChengBao;//已承保

    @Override
    protected InsuranceTrialHistoryPresenter createPresenter() {
        return new InsuranceTrialHistoryPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insurance_trial_history);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();

        commonTitle.setText("报价记录");

        // The tab views stay null until these lookups run, and both setView and onClick use them.
        mTvAll = (TextView) get(R.id.tv_insurance_order_all);
        mTvDaiHeBao = (TextView) get(R.id.tv_insurance_order_daihebao);
        mTvDaiZhiFu = (TextView) get(R.id.tv_insurance_order_daizhifu);
        mTvYiChengBao = (TextView) get(R.id.tv_insurance_order_yichengbao);
    }

    /**
     * Uses the same code as the 全部 tab. This matches setView, which starts that tab in the
     * selected style.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //全部
        getInsuredOrderList("-2");
    }

    @Override
    protected void setView() {
        ViewInitUtil.initEmptyView(emptyView, "暂无订单");

        // Only mTvAll starts red and unclickable, because the first request sent from processLogic
        // uses the -2 filter.
        ViewSizeUtil.configViewInLinearLayout(mTvAll, 0, 100, 1, null, null, 30, R.color.color_CC2F29);
        mTvAll.setGravity(Gravity.CENTER);
        mTvAll.setClickable(false);
        ViewSizeUtil.configViewInLinearLayout(mTvDaiHeBao, 0, 100, 1, null, null, 30, R.color.color_000000);
        mTvDaiHeBao.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(mTvDaiZhiFu, 0, 100, 1, null, null, 30, R.color.color_000000);
        mTvDaiZhiFu.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(mTvYiChengBao, 0, 100, 1, null, null, 30, R.color.color_000000);
        mTvYiChengBao.setGravity(Gravity.CENTER);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        // The adapter holds this same list object, so rows added to mInsuranceOrderList later
        // appear once notifyDataSetChanged is called.
        mInsuranceOrderAdapter = new InsuranceOrderAdapter(mInsuranceOrderList);
        recyclerView.setAdapter(mInsuranceOrderAdapter);

        mTvAll.setOnClickListener(this);
        mTvDaiHeBao.setOnClickListener(this);
        mTvDaiZhiFu.setOnClickListener(this);
        mTvYiChengBao.setOnClickListener(this);

        mInsuranceOrderAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                //报价详情页
                Intent intent = new Intent(InsuranceTrialHistoryActivity.this, InsuredQuotedPriceDetailsActivity.class);
                // The bean is cast to Serializable so it can travel as an Intent extra. The type
                // value 2 is passed to the details screen with it.
                intent.putExtra("InsuranceOrderBean", (Serializable) mInsuranceOrderList.get(i));
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // super runs first, then ViewInitUtil applies its shared settings to mImmersionBar.
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 保险订单列表
     */
    private void getInsuredOrderList(String policyStatus) {
        // The request body is a JSON string holding the user's logic id, read from shared
        // preferences, and the status filter.
        JSONObject params = new JSONObject();
        try {
            params.put("logicid", SharedPreferencesUtil.getUserLogicId());
            params.put("policyStatus", policyStatus);

            // The dialog is shown before the call and closed in both presenter callbacks. If put
            // throws, the dialog is not shown and no request goes out.
            LoadDialogUtils.createLoadingDialog(this, "正在加载").show();

            mvpPresenter.getInsuredOrderList(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The cases differ only in which tab is marked selected and which code is sent. For
        // example, tapping 待支付 makes it red and unclickable, sets the other three to black and
        // clickable, then requests with 4. Because the selected tab is not clickable, tapping it
        // again sends no repeat request for the same filter.
        switch (v.getId()) {
            case R.id.tv_insurance_order_all:
                mTvAll.setClickable(false);
                mTvAll.setTextColor(getResources().getColor(R.color.color_CC2F29));
                mTvDaiHeBao.setClickable(true);
                mTvDaiHeBao.setTextColor(getResources().getColor(R.color.color_000000));
                mTvDaiZhiFu.setClickable(true);
                mTvDaiZhiFu.setTextColor(getResources().getColor(R.color.color_000000));
                mTvYiChengBao.setClickable(true);
                mTvYiChengBao.setTextColor(getResources().getColor(R.color.color_000000));

                //全部
                getInsuredOrderList("-2");
                break;
            case R.id.tv_insurance_order_daihebao:
                mTvAll.setClickable(true);
                mTvAll.setTextColor(getResources().getColor(R.color.color_000000));
                mTvDaiHeBao.setClickable(false);
                mTvDaiHeBao.setTextColor(getResources().getColor(R.color.color_CC2F29));
                mTvDaiZhiFu.setClickable(true);
                mTvDaiZhiFu.setTextColor(getResources().getColor(R.color.color_000000));
                mTvYiChengBao.setClickable(true);
                mTvYiChengBao.setTextColor(getResources().getColor(R.color.color_000000));

                //待核保
                getInsuredOrderList("1");
                break;
            case R.id.tv_insurance_order_daizhifu:
                mTvAll.setClickable(true);
                mTvAll.setTextColor(getResources().getColor(R.color.color_000000));
                mTvDaiHeBao.setClickable(true);
                mTvDaiHeBao.setTextColor(getResources().getColor(R.color.color_000000));
                mTvDaiZhiFu.setClickable(false);
                mTvDaiZhiFu.setTextColor(getResources().getColor(R.color.color_CC2F29));
                mTvYiChengBao.setClickable(true);
                mTvYiChengBao.setTextColor(getResources().getColor(R.color.color_000000));

                //待支付
                getInsuredOrderList("4");
                break;
            case R.id.tv_insurance_order_yichengbao:
                mTvAll.setClickable(true);
                mTvAll.setTextColor(getResources().getColor(R.color.color_000000));
                mTvDaiHeBao.setClickable(true);
                mTvDaiHeBao.setTextColor(getResources().getColor(R.color.color_000000));
                mTvDaiZhiFu.setClickable(true);
                mTvDaiZhiFu.setTextColor(getResources().getColor(R.color.color_000000));
                mTvYiChengBao.setClickable(false);
                mTvYiChengBao.setTextColor(getResources().getColor(R.color.color_CC2F29));

                //已承保
                getInsuredOrderList("8");
                break;
        }
    }

    /**
     * 保险订单列表成功
     * @param object
     */
    @Override
    public void GetInsuredOrderListSuccess(Object object) {
        // The dialog is closed first, so it goes away whatever status comes back.
        LoadDialogUtils.closeDialog();

        // Old rows are cleared and the adapter is told at once. A non-200 reply or a parse error
        // therefore shows no orders from the previous filter.
        mInsuranceOrderList.clear();
        mInsuranceOrderAdapter.notifyDataSetChanged();
        try {
            // status is read with optInt, so a missing status gives 0 and falls to the default
            // branch.
            JSONObject jsonObjects= (JSONObject) object;
            switch (jsonObjects.optInt("status")){
                case 200:
                    // getJSONArray throws if faInsuranceList is missing or is not an array. That
                    // jumps to the catch with the list still empty.
                    JSONArray faInsuranceListArray = jsonObjects.getJSONArray("faInsuranceList");
                    for(int i = 0; i < faInsuranceListArray.length(); i++){
                        JSONObject jsonBean = faInsuranceListArray.getJSONObject(i);
                        InsuranceOrderBean insuranceOrderBean = new InsuranceOrderBean();

                        // optString returns an empty string for an absent key, so every bean field
                        // is set to non-null text. The server key pay fills payUrl.
                        insuranceOrderBean.setFiId(jsonBean.optString("fiId"));
                        insuranceOrderBean.setOrderId(jsonBean.optString("orderId"));
                        insuranceOrderBean.setBrandName(jsonBean.optString("brandName"));
                        insuranceOrderBean.setCompanyName(jsonBean.optString("companyName"));
                        insuranceOrderBean.setLicenseNo(jsonBean.optString("licenseNo"));
                        insuranceOrderBean.setPurchasePrice(jsonBean.optString("purchasePrice"));
                        insuranceOrderBean.setTotalPremium(jsonBean.optString("totalPremium"));
                        insuranceOrderBean.setPolicyStatus(jsonBean.optString("policyStatus"));
                        insuranceOrderBean.setPayUrl(jsonBean.optString("pay"));
                        insuranceOrderBean.setDisplacement(jsonBean.optString("displacement"));
                        insuranceOrderBean.setSeatCount(jsonBean.optString("seatCount"));
                        insuranceOrderBean.setIssueYear(jsonBean.optString("issueYear"));
                        insuranceOrderBean.setInsuredname(jsonBean.optString("insuredname"));
                        insuranceOrderBean.setHoldername(jsonBean.optString("holdername"));
                        insuranceOrderBean.setTciPremium(jsonBean.optString("tciPremium"));
                        insuranceOrderBean.setVciPremium(jsonBean.optString("vciPremium"));
                        insuranceOrderBean.setVehicleTax(jsonBean.optString("vehicleTax"));
                        insuranceOrderBean.setVciDiscount(jsonBean.optString("vciDiscount"));
                        insuranceOrderBean.setTciLossOccurredCount(jsonBean.optString("tciLossOccurredCount"));
                        insuranceOrderBean.setVciLossOccurredCount(jsonBean.optString("vciLossOccurredCount"));
                        insuranceOrderBean.setType(jsonBean.optString("type"));

                        // Rows keep the order of the server array, so adapter positions line up
                        // with the array indexes.
                        mInsuranceOrderList.add(insuranceOrderBean);
                    }

                    // The adapter is refreshed again here once the rows are added. Other statuses
                    // just show a toast.
                    mInsuranceOrderAdapter.notifyDataSetChanged();
                    // Visibility changes only on a 200 reply. With at least one row, springView
                    // shows and the empty view hides; with zero rows it is the other way round.
                    if(mInsuranceOrderList.size() > 0){
                        springView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }else{
                        springView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    // Shows the server's mes text, which optString turns into empty text when the
                    // key is absent.
                    ToastUtils.showShort(""+jsonObjects.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            // The adapter is refreshed so it matches the list. If getJSONObject failed partway,
            // the list keeps the rows added before the failing entry.
            e.printStackTrace();
            mInsuranceOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保险订单列表失败
     */
    @Override
    public void GetInsuredOrderListError() {
        // Only the loading dialog is closed. The list was not touched by the failed request, so
        // the rows, adapter and visibility stay as the last successful load left them.
        LoadDialogUtils.closeDialog();
    }
}
