/*
 * Shows the car models that match a brand and enrollment date sent by the caller, and passes the
 * chosen model on to a details screen. processLogic sends the query through the presenter with a
 * loading dialog showing. The presenter answers through onGetCarModelListSuccess or
 * onGetCarModelListError, and both close that dialog. Tapping a row marks it as the only selected
 * one and opens the details screen with request code 402. When that screen answers with result
 * 403, this screen passes the returned details to its own caller with the same code and closes.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.insured.InsuredCarModelBean;
import com.velsabex.community.model.homepage.insured.InsuredInfoBean;
import com.velsabex.community.presenter.homepage.insured.InsuredCarModelListPresenter;
import com.velsabex.community.ui.homepage.adapter.insured.InsuredCarModelListAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.insured.InsuredCarModelListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投保车型列表界面
 */
public class InsuredCarModelListActivity extends BaseMvpActivity<InsuredCarModelListPresenter> implements InsuredCarModelListView {

    /**
     * 列表
     */
    private List<InsuredCarModelBean> mInsuredCarModelList = new ArrayList<>();
    /**
     * 适配器
     */
    private InsuredCarModelListAdapter mInsuredCarModelListAdapter;

    /**
     * Bottom text line of the screen; setView sets its size and centers its text.
     */
    private TextView mTvBottom;

    @Override
    protected InsuredCarModelListPresenter createPresenter() {
        return new InsuredCarModelListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insured_car_model_list);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        ViewInitUtil.getFocus(commonTitle);
        commonTitle.setText("选择车型");
        // The empty view gets its placeholder text here, and onGetCarModelListSuccess shows or
        // hides it.
        ViewInitUtil.initEmptyView(emptyView, "暂无信息");
        mTvBottom = get(R.id.tv_insured_car_model_bottom);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getQueryModel();
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(mTvBottom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0,30,0,30}, null, 25, R.color.color_000000);
        mTvBottom.setGravity(Gravity.CENTER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built on mInsuredCarModelList itself, so rows added later in
        // onGetCarModelListSuccess appear once notifyDataSetChanged is called.
        mInsuredCarModelListAdapter = new InsuredCarModelListAdapter(mInsuredCarModelList);
        recyclerView.setAdapter(mInsuredCarModelListAdapter);

        /**
         * 适配器点击监听
         */
        mInsuredCarModelListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Exactly one row ends up selected. Tapping position 2 in a list of 4 sets type
                // true on index 2 and false on indexes 0, 1 and 3.
                for (int i = 0; i < mInsuredCarModelList.size(); i++) {
                    if (i == position) {
                        mInsuredCarModelList.get(i).setType(true);
                    } else {
                        mInsuredCarModelList.get(i).setType(false);
                    }
                }
                mInsuredCarModelListAdapter.notifyDataSetChanged();

                Intent intent = new Intent(InsuredCarModelListActivity.this, InsuredCarModelDetailsActivity.class);
                // The insuredInfoBean extra from the caller is passed on unchanged next to the
                // tapped model.
                intent.putExtra("insuredInfoBean", (InsuredInfoBean) getIntent().getSerializableExtra("insuredInfoBean"));
                intent.putExtra("insuredCarModelBean", (Serializable) mInsuredCarModelList.get(position));
                // Launches from this list always send activityType 2.
                intent.putExtra("activityType", 2);
                // The answer comes back in onActivityResult, which checks for this same request
                // code 402.
                startActivityForResult(intent, 402);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 402 request answered with 403 is handled; any other result leaves this screen
        // open.
        if (requestCode == 402 && resultCode == 403){
            InsuredInfoBean insuredInfoNewBean = (InsuredInfoBean) data.getSerializableExtra("carModelDetails");
            Intent i = new Intent();
            i.putExtra("carModelDetails", insuredInfoNewBean);
            // activityType 2 is added to the result only when the details screen reported
            // detailsActivityType 1; otherwise the extra is absent.
            if (data.getIntExtra("detailsActivityType", 0) == 1){
                i.putExtra("activityType", 2);
            }
            // Result code 403 is used again, so the caller sees the same code that this screen
            // expected from the details screen.
            setResult(403, i);
            finish();
        }
    }

    /**
     * 查询车型
     */
    private void getQueryModel() {
        JSONObject params = new JSONObject();
        try {
            // The query is built from the caller's brandName and enrollDate extras, with frameNo
            // always sent empty.
            params.put("brandName", getIntent().getStringExtra("brandName"));
            //frameNo没有就传空字符串
            params.put("frameNo", "");
            params.put("enrollDate", getIntent().getStringExtra("enrollDate"));
            // The dialog is shown only after all params are set, so a failed put skips both the
            // dialog and the request.
            LoadDialogUtils.createLoadingDialog(this, "正在加载").show();
            mvpPresenter.getQueryModel(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCarModelListSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObjects = ((JSONObject) response);
            // A missing status reads as 0 and falls to the default branch, which shows the
            // server's mes text.
            switch (jsonObjects.optInt("status")) {
                case 200:
                    // If data or list is missing, getJSONObject throws and the catch below stops
                    // the parse, so no rows are added and the empty state is left as it was.
                    JSONArray listArray = jsonObjects.getJSONObject("data").getJSONArray("list");
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject jsonBean = listArray.getJSONObject(i);
                        InsuredCarModelBean insuredOrderListBean = new InsuredCarModelBean();
                        // Server fields map onto differently named bean fields: brandName goes
                        // into modelName and displacement into paiLiang. Missing fields give ""
                        // for strings, NaN for displacement and 0 for seatCount.
                        insuredOrderListBean.setModelName(jsonBean.optString("brandName"));
                        insuredOrderListBean.setModelNum(jsonBean.optString("modelCode"));
                        insuredOrderListBean.setPaiLiang(jsonBean.optDouble("displacement"));
                        insuredOrderListBean.setPrice(jsonBean.optString("purchasePrice"));
                        insuredOrderListBean.setSeat(jsonBean.optInt("seatCount"));
                        insuredOrderListBean.setYear(jsonBean.optString("issueYear"));
                        insuredOrderListBean.setJyModelCode(jsonBean.optString("jyModelCode"));
                        // New rows are appended to whatever the list already holds.
                        mInsuredCarModelList.add(insuredOrderListBean);
                    }
                    mInsuredCarModelListAdapter.notifyDataSetChanged();

                    // The list and the empty view are swapped on the total row count, so a reply
                    // with zero items shows the empty view.
                    if (mInsuredCarModelList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        springView.setVisibility(View.VISIBLE);

                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        springView.setVisibility(View.GONE);
                    }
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
    public void onGetCarModelListError(Throwable e) {
        // A failed request only closes the dialog; no message is shown and the list stays as it
        // was.
        LoadDialogUtils.closeDialog();
    }
}
