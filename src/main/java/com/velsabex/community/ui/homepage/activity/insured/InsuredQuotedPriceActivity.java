/*
 * Lists the insurance companies for one trial, whose trialId comes from the launching intent, and
 * gets a premium quote from each company on request. processLogic loads the companies through the
 * presenter, and each company becomes a row holding its id and name. Tapping a row stores it in
 * mListBean and asks for that company's quote. On success the row is marked, its price is set, and
 * the raw reply is kept in mQuotedResponses under the company id. The detail action opens a detail
 * screen with that stored reply. Two buttons open the car-info and scheme screens with type 2 and
 * the same trialId.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.insured.InsuredQuotedPriceBean;
import com.velsabex.community.presenter.homepage.insured.InsuredQuotedPricePresenter;
import com.velsabex.community.ui.homepage.adapter.insured.InsuredQuotedPriceAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.insured.InsuredQuotedPriceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投保报价界面
 */
public class InsuredQuotedPriceActivity extends BaseMvpActivity<InsuredQuotedPricePresenter> implements InsuredQuotedPriceView, View.OnClickListener {

    /**
     * 保险公司报价列表
     */
    private RecyclerView mRvQuotedPrice;
    /**
     * 保险公司列表数据
     */
    private List<InsuredQuotedPriceBean> mInsuredQuotedPriceList = new ArrayList<>();
    /**
     * 报价适配器
     */
    private InsuredQuotedPriceAdapter mInsuredQuotedPriceAdapter;
    /**
     * 试算id
     */
    private String mTrialId;
    /**
     * 各保险公司报价返回的数据，按公司id保存
     */
    private Map<String, String> mQuotedResponses = new HashMap<>();
    /**
     * 更换车辆信息
     */
    private TextView mTvChangeCar;
    /**
     * 更换投保方案
     */
    private TextView mTvChangeInsured;
    /**
     * 当前点击的item
     */
    private InsuredQuotedPriceBean mListBean;

    @Override
    protected InsuredQuotedPricePresenter createPresenter() {
        return new InsuredQuotedPricePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insured_quoted_price);
    }

    @Override
    protected void bindViews() {
        // trialId is read first because every quote request and every screen opened from here
        // carries it.
        mTrialId = getIntent().getStringExtra("trialId");
        initTitleBar();
        ViewInitUtil.getFocus(commonTitle);
        commonTitle.setText("报价");
        mRvQuotedPrice = get(R.id.rv_insured_quoted_price);

        mTvChangeCar = get(R.id.tv_insured_quoted_price_change_car);
        mTvChangeInsured = get(R.id.tv_insured_quoted_price_change_insured);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getBaseXiaLa();
    }

    @Override
    protected void setView() {
        // Both buttons have weight 1.0 and width 0, so they share the row width equally.
        ViewSizeUtil.configViewInLinearLayout(mTvChangeCar, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, new int[]{40,20,40,20},
                new int[]{0,20,0,20}, 30, R.color.default_theme_color);
        mTvChangeCar.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(mTvChangeInsured, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, new int[]{0,20,40,20},
                new int[]{0,20,0,20}, 30, R.color.default_theme_color);
        mTvChangeInsured.setGravity(Gravity.CENTER);
        mRvQuotedPrice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mInsuredQuotedPriceAdapter = new InsuredQuotedPriceAdapter(mInsuredQuotedPriceList, new InsuredQuotedPriceAdapter.OnInsuredQuotedPriceListener() {
            @Override
            public void onClickBaoJia(InsuredQuotedPriceBean data, int position) {
                Intent intent = new Intent(InsuredQuotedPriceActivity.this, InsuredQuotedPriceDetailsActivity.class);
                // The full JSON of this company's latest successful quote. It is "" until one
                // succeeds.
                String response = mQuotedResponses.get(data.getId());
                intent.putExtra("response", response == null ? "" : response);
                // The detail screen gets the same trialId and type 1, whether or not a quote is
                // stored.
                intent.putExtra("trialId", mTrialId);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void onClick(InsuredQuotedPriceBean data, int position) {
                // The quote callback writes its result into this row, so the row tapped last
                // receives the next successful reply.
                mListBean = data;
                // The row id, taken from the company list's value field, is sent as companyId.
                quotedPrice(data.getId());
            }
        });
        mRvQuotedPrice.setAdapter(mInsuredQuotedPriceAdapter);

        mTvChangeCar.setOnClickListener(this);
        mTvChangeInsured.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 获取保险保险公司
     */
    private void getBaseXiaLa() {
        // The request starts before the dialog is shown; both basics-info callbacks close the
        // dialog.
        mvpPresenter.getBasicsInfo();
        LoadDialogUtils.createLoadingDialog(InsuredQuotedPriceActivity.this, "正在加载").show();
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.tv_insured_quoted_price_change_car:
                //更换投保车辆
                Intent intentCar = new Intent(this, InsuredCarInfoActivity.class);
                // Both launches pass type 2 and the current trialId and wait for no result.
                intentCar.putExtra("type", 2);
                intentCar.putExtra("trialId", mTrialId);
                startActivity(intentCar);

                break;
            case R.id.tv_insured_quoted_price_change_insured:
                //更换投保方案
                Intent intentScheme = new Intent(this, InsuredSchemeActivity.class);
                intentScheme.putExtra("type", 2);
                intentScheme.putExtra("trialId", mTrialId);
                startActivity(intentScheme);
                break;
        }
    }

    /**
     * 报价
     */
    private void quotedPrice(String companyId) {
        JSONObject params = new JSONObject();
        try {
            // The quote request pairs the current trial with one company.
            params.put("trialId", mTrialId);
            params.put("companyId", companyId);
            // Both ids are logged with a marker suffix; a null trialId is logged as "null!!!".
            Log.i("trialId", mTrialId+"!!!");
            Log.i("companyId", companyId+"!!!");
            // The dialog is closed in both quote callbacks.
            LoadDialogUtils.createLoadingDialog(InsuredQuotedPriceActivity.this, "正在加载").show();
            mvpPresenter.quotedPrice(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetInsuredBasicsInfoSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        // The rows are cleared before the status is checked, so a reply that is not 200 leaves the
        // list empty in memory.
        mInsuredQuotedPriceList.clear();
        try {
            JSONObject jsonObjects = ((JSONObject) response);
            switch (jsonObjects.optInt("status")) {
                case 200:
                    // Each element's value becomes a row id and its name becomes the row title.
                    // Missing fields give "".
                    JSONArray tnsurancecompanyTypeArray = jsonObjects.getJSONArray("TnsurancecompanyType");
                    for (int i = 0; i < tnsurancecompanyTypeArray.length(); i++) {
                        JSONObject jsonBean = tnsurancecompanyTypeArray.getJSONObject(i);
                        InsuredQuotedPriceBean insuredQuotedPriceBean = new InsuredQuotedPriceBean();
                        // This id is the key in mQuotedResponses and the companyId sent by
                        // quotedPrice.
                        insuredQuotedPriceBean.setId(jsonBean.optString("value"));
                        insuredQuotedPriceBean.setTitle(jsonBean.optString("name"));
                        mInsuredQuotedPriceList.add(insuredQuotedPriceBean);
                    }
                    mInsuredQuotedPriceAdapter.notifyDataSetChanged();

                    break;
                default:

                    MyToast.showToastSHORT("" + jsonObjects.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetInsuredBasicsInfoError(Throwable e) {
        // A failed load only closes the dialog; nothing is shown.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetInsuredQuotedPriceSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObjects = ((JSONObject) response);
            // A reply that is not 200 only shows mes, so the row and any stored reply stay as they
            // were.
            switch (jsonObjects.optInt("status")) {
                case 200:
                    // The row is marked and its quote is stored before the nested lookup. If data
                    // or baseInfo is missing, the row keeps its old price. A missing totalPremium
                    // gives NaN.
                    mListBean.setType(true);
                    mQuotedResponses.put(mListBean.getId(), jsonObjects.toString());
                    mListBean.setPrice(jsonObjects.getJSONObject("data").getJSONObject("baseInfo").optDouble("totalPremium"));
                    mInsuredQuotedPriceAdapter.notifyDataSetChanged();
                    break;
                default:

                    MyToast.showToastSHORT("" + jsonObjects.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetInsuredQuotedPriceError(Throwable e) {
        // A failed quote only closes the dialog, leaving the row's price and stored reply
        // unchanged.
        LoadDialogUtils.closeDialog();
    }
}
