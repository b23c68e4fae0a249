/*
 * Shows one insurance company's introduction and its six category scores. The company bean arrives
 * as an intent extra, and its inscompanyid is sent to the presenter while a loading dialog is
 * shown. The success callback fills the introduction text and rebuilds the score rows in itemList,
 * which the adapter reads directly. The button opens SendInsuranceEvaluateActivity with the same
 * bean.
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.item.CompanyEvaluateBean;
import com.velsabex.community.model.homepage.item.EvaluateItemBean;
import com.velsabex.community.presenter.homepage.item.InsuranceCompanyEvaluateDetailPresenter;
import com.velsabex.community.ui.homepage.adapter.item.EvaluateItemAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.InsuranceCompanyEvaluateDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:保险公司评价界面
 */
public class InsuranceCompanyEvaluateDetailActivity extends BaseMvpActivity<InsuranceCompanyEvaluateDetailPresenter> implements InsuranceCompanyEvaluateDetailView, View.OnClickListener {

    // Constants: 相关常量
    private String[] nameArray = {"价格优势", "投保方便", "救援速度", "理赔速度", "服务态度", "增值服务"};
    /**
     * Index-aligned with nameArray: entry i here is the response field whose value becomes the
     * score for label i, so both arrays must keep six entries in the same order, because the
     * success loop reads indexes 0 to 5.
     */
    private String[] keyArray = {"priceadvantage", "convenient", "rescuespeed", "claimsettlement", "serviceattitude", "addedservice"};

    // Widget: UI组件
    private TextView contentTitle, content, evaluateTitle, evaluateBtn;
    private RecyclerView evaluateView;

    // Data: 数据
    private CompanyEvaluateBean companyEvaluateBean;
    /**
     * This is the same list instance the adapter was built with, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<EvaluateItemBean> itemList;
    private EvaluateItemAdapter adapter;

    @Override
    protected InsuranceCompanyEvaluateDetailPresenter createPresenter() {
        return new InsuranceCompanyEvaluateDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insurance_company_evaluate_detail);
    }

    @Override
    protected void bindViews() {
        initTitleBar();

        // The extra is required, because the next line calls getName on the bean; a null name
        // shows as the text null because of the string concatenation.
        companyEvaluateBean = (CompanyEvaluateBean) getIntent().getSerializableExtra("companyEvaluateBean");
        commonTitle.setText("" + companyEvaluateBean.getName());

        contentTitle = get(R.id.content_title);
        content = get(R.id.content);
        evaluateTitle = get(R.id.evaluate_title);
        evaluateView = get(R.id.evaluate_view);
        evaluateBtn = get(R.id.evaluate_btn);

        itemList = new ArrayList<>();
        evaluateView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new EvaluateItemAdapter(itemList);
        evaluateView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The request body is a JSON string holding only inscompanyid. This relies on bindViews
        // having already set companyEvaluateBean.
        JSONObject params = new JSONObject();
        try {
            params.put("inscompanyid", companyEvaluateBean.getInscompanyid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is closed by both the success and the error callback, so every request must
        // end in one of them.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        mvpPresenter.getInvoiceCommentContent(params.toString());
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(contentTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 30, 0, 40}, null, 42, R.color.color_000000);
        TextUtils.textBold(contentTitle);

        ViewSizeUtil.configViewInLinearLayout(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{0, 0, 0, 40}, 30, R.color.color_000000);
        // Lets a long introduction wrap over several lines.
        content.setSingleLine(false);

        ViewSizeUtil.configViewInLinearLayout(evaluateTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 30, 0, 40}, null, 42, R.color.color_000000);
        TextUtils.textBold(evaluateTitle);

        ViewSizeUtil.configViewInLinearLayout(evaluateBtn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 70, 0, 50}, new int[]{0, 20, 0, 20}, 40, R.color.color_FFFFFF);
        evaluateBtn.setGravity(Gravity.CENTER);

        // The activity is the listener, and onClick dispatches on the view id.
        evaluateBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 我要评价
            case R.id.evaluate_btn:
                Intent intent = new Intent(InsuranceCompanyEvaluateDetailActivity.this, SendInsuranceEvaluateActivity.class);
                // Passes the same bean on, so the evaluation screen gets the company id and name
                // without another request.
                intent.putExtra("companyEvaluateBean", companyEvaluateBean);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onGetInvoiceCommentContentSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        // The response must be a JSONObject, or the cast throws. optString returns an empty string
        // for a missing field, so an absent score shows as blank.
        JSONObject data = (JSONObject) response;

        // Clearing first keeps exactly six rows even when the callback runs more than once.
        itemList.clear();

        content.setText(data.optString("insintrodution"));
        // For example, i = 2 pairs the third label with the rescuespeed field of the response.
        for (int i = 0; i < 6; i++) {
            EvaluateItemBean bean = new EvaluateItemBean();
            bean.setName(nameArray[i]);
            bean.setScore(data.optString(keyArray[i]));
            itemList.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetInvoiceCommentContentError() {
        // Only the dialog is closed, so the rows keep whatever they held before, which is none on
        // the first load.
        LoadDialogUtils.closeDialog();
    }
}
