/*
 * Lets the user rate an insurance company on six fixed criteria and then submits the scores.
 * bindViews reads the company from the intent and attaches an EvaluateItemAdapter to itemList.
 * processLogic fills itemList with one zero-score entry per name in nameArray, and setView shows
 * the company's name and picture and wires up the submit button. On submit, isCheck blocks sending
 * while any score is below 1; otherwise saveInvoiceCommentDetail posts the scores through the
 * presenter. The presenter's callbacks close the loading dialog, and the screen finishes on status
 * 200.
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.item.CompanyEvaluateBean;
import com.velsabex.community.model.homepage.item.EvaluateItemBean;
import com.velsabex.community.presenter.homepage.item.SendInsuranceEvaluatePresenter;
import com.velsabex.community.ui.homepage.adapter.item.EvaluateItemAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.SendInsuranceEvaluateView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 车险公司评分
 */

public class SendInsuranceEvaluateActivity extends BaseMvpActivity<SendInsuranceEvaluatePresenter>
        implements SendInsuranceEvaluateView, View.OnClickListener{

    private HavePicTextView companyView;
    private RecyclerView evaluateView;
    private TextView submitBtn;

    /**
     * Order matters: processLogic builds the items in this order, and saveInvoiceCommentDetail
     * reads scores by index 0 to 5, so index 0 is sent as priceadvantage and index 5 as
     * addedservice.
     */
    private String[] nameArray = {"价格优势", "投保方便", "救援速度", "理赔速度", "服务态度", "增值服务"};
    /**
     * The same list instance is handed to the adapter, and isCheck and saveInvoiceCommentDetail
     * read the scores back from it.
     */
    private List<EvaluateItemBean> itemList;
    private EvaluateItemAdapter adapter;
    private CompanyEvaluateBean companyEvaluateBean;

    @Override
    protected SendInsuranceEvaluatePresenter createPresenter() {
        return new SendInsuranceEvaluatePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_send_insurance_evaluate);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        // This extra is required, because setView dereferences the bean for its name and picture
        // and the submit step reads its inscompanyid.
        companyEvaluateBean = (CompanyEvaluateBean) getIntent().getSerializableExtra("companyEvaluateBean");
        commonTitle.setText("车险评分");
        companyView = (HavePicTextView) get(R.id.company_view);
        evaluateView = (RecyclerView) get(R.id.evaluate_view);
        submitBtn = (TextView) get(R.id.submit_btn);
        itemList = new ArrayList<>();
        evaluateView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new EvaluateItemAdapter(itemList, true);
        evaluateView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Builds six entries, one per nameArray element, each starting at score "0", so every
        // criterion must be raised before submitting.
        for(int i= 0; i<6; i++){
            EvaluateItemBean bean = new EvaluateItemBean();
            bean.setName(nameArray[i]);
            bean.setScore("0");
            itemList.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(companyView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                null,
                new int[]{0, 0, 0, 30});
        companyView.setMarginSize(30);
        companyView.setView(HavePicTextView.PicType.Left, 140, 140, 36, R.color.color_000000);
        companyView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        companyView.setText(companyEvaluateBean.getName()+"");
        ImageLoaderUtils.defaultDisplayImage(companyEvaluateBean.getPicture(), companyView.getImageView());
        TextUtils.textBold(companyView.getTextView());

        ViewSizeUtil.configViewInLinearLayout(submitBtn,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{0,100,0,100},
                new int[]{0,20,0,20},
                40,
                R.color.color_FFFFFF);
        submitBtn.setGravity(Gravity.CENTER);

        submitBtn.setOnClickListener(this);
    }

    private boolean isCheck(){
        for(int i=0; i<itemList.size(); i++){
            // Scores are held as strings and parsed here; any item still below 1, such as the
            // initial "0", makes the method return true.
            if(Float.parseFloat(itemList.get(i).getScore())<1){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit_btn:
                // A true result means at least one criterion is still below one star, so the toast
                // is shown and nothing is sent.
                if(isCheck()){
                    ToastUtils.showShort("最少评价一颗星");
                    return;
                }
                saveInvoiceCommentDetail();
                break;
        }
    }

    /**
     * 提交评价
     */
    private void saveInvoiceCommentDetail(){
        JSONObject params = new JSONObject();
        try {
            // Each key is bound to a fixed itemList index, matching the nameArray order used when
            // the items were created.
            params.put("inscompanyid", companyEvaluateBean.getInscompanyid());
            params.put("priceadvantage", itemList.get(0).getScore());
            params.put("convenient", itemList.get(1).getScore());
            params.put("rescuespeed", itemList.get(2).getScore());
            params.put("claimsettlement", itemList.get(3).getScore());
            params.put("serviceattitude", itemList.get(4).getScore());
            params.put("addedservice", itemList.get(5).getScore());
            params.put("userlogicid", SharedPreferencesUtil.getUserLogicId());
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting));
            mvpPresenter.saveInvoiceCommentDetail(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveInvoiceCommentDetailSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            ToastUtils.showShort(data.optString("mes"));
            // The server message is toasted whatever the status; only status 200 closes the
            // screen, and any other status leaves it open for another try.
            switch (data.optInt("status")){
                case 200:
                    finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveInvoiceCommentDetailError() {
        // Only the loading dialog is closed; the entered scores stay in itemList so the user can
        // submit again.
        LoadDialogUtils.closeDialog();
    }
}
