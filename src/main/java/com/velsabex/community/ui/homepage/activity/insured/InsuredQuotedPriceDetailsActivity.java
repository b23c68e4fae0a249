/*
 * Shows the details of a car insurance quote as a list of title and value rows, and changes what
 * the bottom submit button does based on a status code. The intent extra "type" picks the source.
 * With 1, a quote JSON string arrives and the submit button sends an apply request. With 2, a
 * serialized order arrives and its risk items are fetched through the presenter. Rows always start
 * with the twelve fixed titles, and risk rows are appended to the same list afterwards. The
 * presenter reports back through the success and error callbacks at the bottom, and each of them
 * closes the loading dialog that the request helpers opened.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.insured.InsuranceOrderBean;
import com.velsabex.community.model.homepage.insured.InsuredQuotedPriceBean;
import com.velsabex.community.model.homepage.insured.InsuredSettingPicBean;
import com.velsabex.community.presenter.homepage.insured.InsuredQuotedPriceDetailsPresenter;
import com.velsabex.community.ui.homepage.adapter.insured.InsuredQuotedPriceDetailsAdapter;
import com.velsabex.community.ui.homepage.view.insured.InsuredPayWindow;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.insured.InsuredQuotedPriceDetailsView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses a vertical RecyclerView over one shared row list, plus a submit TextView whose label and
 * click action follow mClickType.
 */
public class InsuredQuotedPriceDetailsActivity extends BaseMvpActivity<InsuredQuotedPriceDetailsPresenter> implements InsuredQuotedPriceDetailsView, View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * The adapter is built around this same list instance, so rows are shown by adding to it and
     * calling notifyDataSetChanged. It is never cleared, so each append grows the list.
     */
    private List<InsuredQuotedPriceBean> mInsuredQuotedPriceList = new ArrayList<>();
    private InsuredQuotedPriceDetailsAdapter mInsuredQuotedPriceDetailsAdapter;

    /**
     * Each index is matched one to one with the switch cases in getListBean and getListBean2, so
     * reordering or adding a title means changing both switches as well.
     */
    public static String titles[] = {"品牌型号", "排量", "座位数", "新车购置价", "投保人", "被保人", "保费合计", "交强险", "车船税", "商业险合计", "商业险折扣", "连续承保期间出险次数"};
    /**
     * Read from the intent with a default of 0. Any value other than 1 or 2 skips both branches in
     * bindViews and processLogic, which leaves the list empty.
     */
    private int mType;  //传递过来的信息类型标志

    /**
     * Set only in mode 1, parsed from the "response" extra. It stays null if that string does not
     * parse. It is read again later when building the apply request and when reading the required
     * images.
     */
    private JSONObject mJsonObject;
    /**
     * Only given a value in mode 1, and then sent as "trialId" in the apply request.
     */
    private String mTrialId;
    /**
     * Filled from data.fiId in a successful apply response and passed on to the picture upload
     * screen.
     */
    private String mFiId;
    private TextView mTvSub;
    /**
     * Only given a value in mode 2. Both the row values and the payment branch in onClick read it.
     */
    private InsuranceOrderBean mInsuranceOrderBean;

    /**
     * Starts as -1 in mode 1. In mode 2 it is replaced by the order's policy status. A successful
     * apply can change it to 1 or 10. onClick only acts on -1, 10 and 4.
     */
    private int mClickType = -1; //-1 -> 立即投保     1 -> 已申请     8 -> 已承保     4 -> 待支付  10 -> 上传证件图片

    /**
     * Gets one entry per required picture. An image entry with leastCount 3 adds three entries
     * that share the same title and type.
     */
    private List<InsuredSettingPicBean> mInsuredSettingPicList = new ArrayList<>();

    @Override
    protected InsuredQuotedPriceDetailsPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // on...Success and on...Error methods below.
        return new InsuredQuotedPriceDetailsPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insured_quoted_price_details);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        ViewInitUtil.getFocus(commonTitle);
        commonTitle.setText("报价详情");

        // "type" is read before the views are looked up, because processLogic branches on it.
        mType = getIntent().getIntExtra("type",0);
        if (mType == 1){
            mTrialId = getIntent().getStringExtra("trialId");
            String response = getIntent().getStringExtra("response");
            try {
                // The catch below only prints the stack trace, so a string that fails to parse
                // leaves mJsonObject null.
                mJsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if (mType == 2){
            mInsuranceOrderBean = (InsuranceOrderBean) getIntent().getSerializableExtra("InsuranceOrderBean");
            // Integer.parseInt throws NumberFormatException if the order's policy status is not a
            // plain integer string.
            mClickType = Integer.parseInt(mInsuranceOrderBean.getPolicyStatus());
        }

        mRecyclerView = get(R.id.rv_insured_quoted_price_details);
        mTvSub = get(R.id.tv_insured_quoted_price_submit);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // Calls notifyDataSetChanged on the adapter that setView creates, so it depends on setView
        // having run first.
        if (mType == 1){
            try {
                // The twelve fixed rows go in first and the risk rows are appended after them, so
                // the list keeps that order.
                getListBean(mJsonObject,titles.length , mInsuredQuotedPriceList);
                JSONArray risksArray = mJsonObject.getJSONObject("data").getJSONArray("risks");
                for (int i = 0 ; i < risksArray.length() ; i++){
                    InsuredQuotedPriceBean insuredQuotedPriceBean = new InsuredQuotedPriceBean();
                    JSONObject jsonBean = risksArray.getJSONObject(i);
                    // The amount rule is checked first, so a risk worth 10000 or more never shows
                    // its deductible rate. An amount of 500000 gives "name(50万)" by integer
                    // division. An amount of 9999 with no deductibleRate key gives "name(9999)",
                    // and a missing amount reads as 0.
                    if (jsonBean.optInt("amount") >= 10000){
                        insuredQuotedPriceBean.setTitle((jsonBean.optString("name") + "(" + jsonBean.optInt("amount") / 10000 + "万)"));
                    }else if (jsonBean.has("deductibleRate")){
                        // A deductibleRate of 0.5 becomes "name(50.0%)". A rate that is zero or
                        // negative shows only the name.
                        if (jsonBean.optDouble("deductibleRate") > 0) {
                            insuredQuotedPriceBean.setTitle((jsonBean.optString("name") + "(" + jsonBean.optDouble("deductibleRate")* 100 + "%)"));
                        }else {
                            insuredQuotedPriceBean.setTitle(jsonBean.optString("name"));
                        }
                    }else{
                        insuredQuotedPriceBean.setTitle((jsonBean.optString("name") + "(" + jsonBean.optInt("amount") + ")"));
                    }

                    // optDouble returns NaN when "premium" is missing or not numeric, so the row
                    // would read "¥ NaN".
                    insuredQuotedPriceBean.setContent("¥ " + jsonBean.optDouble("premium"));
                    mInsuredQuotedPriceList.add(insuredQuotedPriceBean);
                }
                mInsuredQuotedPriceDetailsAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (mType == 2){   //设置订单状态

            // Status 4 keeps the default button background because it stays clickable for payment.
            // Any other status, such as 10, keeps the layout's label.
            switch (mClickType){

                case 1:
                    mTvSub.setText("待核保");
                    mTvSub.setBackground(getResources().getDrawable(R.drawable.tab_gray_all_30dp));
                    break;
                case 4:
                    mTvSub.setText("待支付");
                    break;
                case 8:
                    mTvSub.setText("已承保");
                    mTvSub.setBackground(getResources().getDrawable(R.drawable.tab_gray_all_30dp));
                    break;

            }

            try{
                // The fixed rows are built right away from the order bean. The risk rows come
                // later, added asynchronously in onQueryInsuredRiskImgSuccess.
                getListBean2(titles.length , mInsuredQuotedPriceList);
                queryInsuredRiskImg();
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void setView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this , OrientationHelper.VERTICAL , false));
        // The adapter is given the same list that processLogic and the callbacks fill.
        mInsuredQuotedPriceDetailsAdapter = new InsuredQuotedPriceDetailsAdapter(mInsuredQuotedPriceList);
        mRecyclerView.setAdapter(mInsuredQuotedPriceDetailsAdapter);

        ViewSizeUtil.configViewInLinearLayout(mTvSub , -1 , -2 ,new int[]{60 ,20 ,60 ,20} , new int[]{0 ,30 ,0 ,30}
                , 30 ,R.color.white);
        mTvSub.setGravity(Gravity.CENTER);
        // The submit button routes its clicks to onClick, where mClickType decides what happens.
        mTvSub.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    //根据JSONObject数据封装List数据
    private void getListBean(JSONObject jsonObject  ,int position ,List<InsuredQuotedPriceBean> list) throws JSONException {
        // position must not be larger than titles.length, or titles[i] throws. Each pass adds
        // exactly one row.
        for (int i = 0 ; i < position ; i++){
            InsuredQuotedPriceBean insuredQuotedPriceBean = new InsuredQuotedPriceBean();
            insuredQuotedPriceBean.setTitle(titles[i]);
            String touBaoName = "";
            String beiBaoName = "";
            // "applicants" is read from the top level of the quote, not from under "data". If it
            // is missing, the JSONException is thrown in the first pass before any row is added,
            // and processLogic then skips the risk rows too.
            JSONArray applicants = jsonObject.getJSONArray("applicants");
            // The applicant names are worked out again on every outer pass with the same result.
            // When several applicants share a flag, the last one wins.
            for (int j = 0 ; j < applicants.length() ; j++){
                JSONObject jsonBean = applicants.getJSONObject(j);
                switch (jsonBean.optString("insuredFlag")){
                    case "2":  //被保人
                        beiBaoName = jsonBean.optString("name");
                        break;
                    case "3":  //投保人
                        touBaoName = jsonBean.optString("name");
                        break;
                }
            }
            // The case numbers are the indexes into titles. Money rows get a "¥ " prefix, while
            // the rest use the raw string.
            switch (i){
                case 0:
                    insuredQuotedPriceBean.setContent("" + jsonObject.getJSONObject("data").getJSONObject("vehicleInfo").optString("brandName"));
                    break;
                case 1:
                    insuredQuotedPriceBean.setContent("" + jsonObject.getJSONObject("data").getJSONObject("vehicleInfo").optString("displacement"));
                    break;
                case 2:
                    insuredQuotedPriceBean.setContent("" + jsonObject.getJSONObject("data").getJSONObject("vehicleInfo").optString("seatCount"));
                    break;
                case 3:
                    insuredQuotedPriceBean.setContent("¥ " + jsonObject.getJSONObject("data").getJSONObject("vehicleInfo").optString("purchasePrice"));
                    break;
                case 4:

                    insuredQuotedPriceBean.setContent("" + touBaoName);
                    break;
                case 5:

                    insuredQuotedPriceBean.setContent("" +beiBaoName);
                    break;
                case 6:
                    insuredQuotedPriceBean.setContent("¥ " + jsonObject.getJSONObject("data").getJSONObject("baseInfo").optString("totalPremium"));
                    break;
                case 7:
                    insuredQuotedPriceBean.setContent("¥ " + jsonObject.getJSONObject("data").getJSONObject("baseInfo").optString("tciPremium"));
                    break;
                case 8:
                    insuredQuotedPriceBean.setContent("¥ " + jsonObject.getJSONObject("data").getJSONObject("baseInfo").optString("vehicleTax"));
                    break;
                case 9:
                    insuredQuotedPriceBean.setContent("¥ " + jsonObject.getJSONObject("data").getJSONObject("baseInfo").optString("vciPremium"));
                    break;
                case 10:
                    insuredQuotedPriceBean.setContent("" + jsonObject.getJSONObject("data").getJSONObject("baseInfo").optString("vciDiscount"));
                    break;
                case 11:
                    int jiaoQiangXian = 0 ;
                    // optString returns an empty string for a missing key, so the count stays 0 in
                    // that case. optInt also gives 0 for text that is not numeric.
                    if (!MyStringUtil.isEmpty("" + jsonObject.getJSONObject("data").getJSONObject("baseInfo").optString("tciLossOccurredCount") )){
                        jiaoQiangXian = jsonObject.getJSONObject("data").getJSONObject("baseInfo").optInt("tciLossOccurredCount");
                    }
                    int shangYeXian = 0;
                    if (!MyStringUtil.isEmpty("" + jsonObject.getJSONObject("data").getJSONObject("baseInfo").optString("vciLossOccurredCount"))){
                        shangYeXian = jsonObject.getJSONObject("data").getJSONObject("baseInfo").optInt("vciLossOccurredCount");
                    }
                    // For example, a tciLossOccurredCount of 1 and a vciLossOccurredCount of 2
                    // show as "3".
                    insuredQuotedPriceBean.setContent("" + (jiaoQiangXian + shangYeXian));
                    break;
            }

            list.add(insuredQuotedPriceBean);
        }
    }

    //根据订单数据封装List数据
    private void getListBean2(int position ,List<InsuredQuotedPriceBean> list) throws JSONException {
        // Builds the same twelve rows as getListBean, but from the order bean's getters instead of
        // the quote JSON.
        for (int i = 0 ; i < position ; i++){
            InsuredQuotedPriceBean insuredQuotedPriceBean = new InsuredQuotedPriceBean();
            insuredQuotedPriceBean.setTitle(titles[i]);

            switch (i){
                case 0:
                    insuredQuotedPriceBean.setContent("" + mInsuranceOrderBean.getBrandName());
                    break;
                case 1:
                    insuredQuotedPriceBean.setContent("" + mInsuranceOrderBean.getDisplacement());
                    break;
                case 2:
                    insuredQuotedPriceBean.setContent("" + mInsuranceOrderBean.getSeatCount());
                    break;
                case 3:
                    insuredQuotedPriceBean.setContent("¥ " + mInsuranceOrderBean.getPurchasePrice());
                    break;
                case 4:

                    insuredQuotedPriceBean.setContent("" + mInsuranceOrderBean.getHoldername());
                    break;
                case 5:

                    insuredQuotedPriceBean.setContent("" +mInsuranceOrderBean.getInsuredname());
                    break;
                case 6:
                    insuredQuotedPriceBean.setContent("¥ " + mInsuranceOrderBean.getTotalPremium());
                    break;
                case 7:
                    insuredQuotedPriceBean.setContent("¥ " + mInsuranceOrderBean.getTciPremium());
                    break;
                case 8:
                    insuredQuotedPriceBean.setContent("¥ " + mInsuranceOrderBean.getVehicleTax());
                    break;
                case 9:
                    insuredQuotedPriceBean.setContent("¥ " + mInsuranceOrderBean.getVciPremium());
                    break;
                case 10:
                    insuredQuotedPriceBean.setContent("" + mInsuranceOrderBean.getVciDiscount());
                    break;
                case 11:
                    // The counts are parsed as doubles and their sum is cast to int, so "1" and
                    // "2.0" show as "3". Text that is not numeric throws NumberFormatException,
                    // which the JSONException handler in processLogic does not catch.
                    double jiaoQiangXian = 0 ;
                    if (!MyStringUtil.isEmpty(mInsuranceOrderBean.getTciLossOccurredCount())){
                        jiaoQiangXian = Double.parseDouble(mInsuranceOrderBean.getTciLossOccurredCount());
                    }
                    double shangYeXian = 0 ;
                    if (!MyStringUtil.isEmpty(mInsuranceOrderBean.getVciLossOccurredCount())){
                        shangYeXian = Double.parseDouble(mInsuranceOrderBean.getVciLossOccurredCount());
                    }
                    insuredQuotedPriceBean.setContent("" + (int) (jiaoQiangXian + shangYeXian));
                    break;
            }

            list.add(insuredQuotedPriceBean);
        }
    }

    private void getInsuredInsurance(){
        // The request body is made of the trial id, the stored user logic id, and the quote's own
        // data.baseInfo and data.risks. If building it fails, no dialog is shown and nothing is
        // sent.
        JSONObject params = new JSONObject();
        try{
            params.put("trialId",mTrialId);
            params.put("logicid", SharedPreferencesUtil.getUserLogicId());

            JSONObject returnBaseInfoObject = mJsonObject.getJSONObject("data").getJSONObject("baseInfo");
            JSONArray risksArray = mJsonObject.getJSONObject("data").getJSONArray("risks");

            params.put("returnBaseInfo" , returnBaseInfoObject);
            params.put("risks" , risksArray);

            Log.i("param" , params.toString());
            // This dialog stays open until onGetInsuredInsuranceSuccess or
            // onGetInsuredInsuranceError closes it.
            LoadDialogUtils.createLoadingDialog(this , "正在加载").show();
            mvpPresenter.getInsuredInsurance(params.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void queryInsuredRiskImg(){
        // Asks for the order's risk items by its fiId. The reply adds rows in
        // onQueryInsuredRiskImgSuccess.
        JSONObject params = new JSONObject();
        try {
            params.put("fiId" , mInsuranceOrderBean.getFiId());


            LoadDialogUtils.createLoadingDialog(this , "正在加载").show();
            mvpPresenter.queryInsuredRiskImg(params.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_insured_quoted_price_submit:  //立即投保
                // Status 1 and status 8 fall through with no action, so for those the button is
                // only a label.
                switch (mClickType){
                    case -1: //立即投保
                        getInsuredInsurance();
                        break;
                    case 10: //上传证件图片
                        // Passes along whatever pictures and fiId the last successful apply
                        // response filled in.
                        Intent intentPic = new Intent(this , InsuredSettingPicActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("insuredSettingPicList" , (Serializable)mInsuredSettingPicList);
                        bundle.putString("fiId" , mFiId);
                        intentPic.putExtras(bundle);
                        startActivity(intentPic);
                        break;
                    case 4: //待支付
                        Intent intent = new Intent(this ,InsuredPayWebActivity.class);
                        // Order type "0" and type "5" open the pay page with only payUrl. Type "2"
                        // also adds type 2. Type "3" opens a pay popup whose click just dismisses
                        // it. Any other type shows a toast saying mobile payment is not supported.
                        switch (mInsuranceOrderBean.getType()){
                            case "0":
                                intent.putExtra("payUrl" ,mInsuranceOrderBean.getPayUrl());
                                startActivity(intent);
                                break;
                            case "2":
                                intent.putExtra("payUrl" ,mInsuranceOrderBean.getPayUrl());
                                intent.putExtra("type" , 2);
                                startActivity(intent);
                                break;
                            case "3":
                                new InsuredPayWindow(this, mInsuranceOrderBean.getPayUrl(), new InsuredPayWindow.OnViewClickListener() {
                                    @Override
                                    public void onItemClick(PopupWindow view, String price) {
                                        view.dismiss();
                                    }
                                });
                                break;
                            case "5":
                                intent.putExtra("payUrl" ,mInsuranceOrderBean.getPayUrl());
                                startActivity(intent);
                                break;
                            default:
                                MyToast.showToastSHORT("该单支付方式手机不支持，请联系后台客服询问支付。");
                                break;
                        }

                        break;
                }

                break;

        }
    }

    @Override
    public void onGetInsuredInsuranceSuccess(Object response) {
        LoadDialogUtils.closeDialog();

        JSONObject jsonObjects = (JSONObject) response;

        switch (jsonObjects.optInt("status")){
            case 200:

                try {
                    // The image requirements come from the original quote in mJsonObject, not from
                    // this response; only fiId is read from the response. Once an entry needs
                    // pictures, later zero entries leave mClickType at 10, and one entry needing
                    // pictures after a zero entry still opens the upload screen.
                    JSONArray imagesArray = mJsonObject.getJSONObject("data").getJSONArray("images");
                    for (int i = 0 ; i < imagesArray.length() ; i++){
                        JSONObject jsonBean = imagesArray.getJSONObject(i);
                        // finish() only schedules the activity to close, so the loop keeps going
                        // and the fiId read and upload launch below still run.
                        if (jsonBean.optInt("leastCount") == 0){//不需要上传证件图片
                            if (mClickType == 10){
                                continue;
                            }
                            mClickType = 1;
                            mTvSub.setText("已申请");
                            MyToast.showToastLONG("意向投保申请成功");
                            finish();
                        }else {//需要上传证件图片
                            mClickType = 10;
                            // For example, an entry with leastCount 2 and typeName "ID card" adds
                            // two picture entries titled "ID card" that share its type.
                            for (int j = 0  ; j < jsonBean.optInt("leastCount") ; j++){
                                InsuredSettingPicBean insuredSettingPicBean = new InsuredSettingPicBean();
                                insuredSettingPicBean.setTitle(jsonBean.optString("typeName"));
                                insuredSettingPicBean.setType(jsonBean.optString("type"));
                                mInsuredSettingPicList.add(insuredSettingPicBean);
                            }
                            mTvSub.setText("上传证件图片");
                        }
                    }
                    // This is read after the loop. If the response has no "data" object, the
                    // JSONException skips the upload launch, but the toast after the catch still
                    // shows.
                    mFiId = jsonObjects.getJSONObject("data").optString("fiId");

                    if (mClickType == 10){
                        Intent intent = new Intent(this , InsuredSettingPicActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("insuredSettingPicList" , (Serializable)mInsuredSettingPicList);
                        bundle.putString("fiId" , mFiId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The server's "mes" text is shown on success too, not only on failure.
                MyToast.showToastSHORT("" + jsonObjects.optString("mes"));

                break;
            default:
                MyToast.showToastSHORT("" + jsonObjects.optString("mes"));
                break;
        }

    }

    @Override
    public void onGetInsuredInsuranceError(Throwable e) {
        // Only closes the loading dialog. No message is shown, and mClickType stays as it was, so
        // tapping again sends the request again.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onQueryInsuredRiskImgSuccess(Object response) {
        LoadDialogUtils.closeDialog();

        JSONObject jsonObjects = (JSONObject) response;

        // Only a status of 200 adds rows. Any other status shows the server's "mes" text and
        // leaves just the twelve fixed rows.
        switch (jsonObjects.optInt("status")){
            case 200:
                try {
                    // A missing "faInsuranceItemsList" throws before any row is added, so nothing
                    // is appended.
                    JSONArray faInsuranceItemsListArray = jsonObjects.getJSONArray("faInsuranceItemsList");
                    for (int i = 0 ; i < faInsuranceItemsListArray.length() ;i++){
                        InsuredQuotedPriceBean insuredQuotedPriceBean = new InsuredQuotedPriceBean();
                        JSONObject jsonBean = faInsuranceItemsListArray.getJSONObject(i);
                        // Unlike the quote path, this always uses the 万 form, so an amount of 5000
                        // shows as "name(0万)" and no deductible rate appears.
                        insuredQuotedPriceBean.setTitle((jsonBean.optString("name") + "(" + jsonBean.optInt("amount") / 10000 + "万)"));
                        insuredQuotedPriceBean.setContent("¥ " + jsonBean.optDouble("premium"));
                        mInsuredQuotedPriceList.add(insuredQuotedPriceBean);
                    }
                    // Runs once after all items are appended, so the new rows show below the
                    // twelve fixed ones in a single refresh.
                    mInsuredQuotedPriceDetailsAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            default:
                MyToast.showToastSHORT("" +jsonObjects.optString("mes"));
                break;
        }
    }

    @Override
    public void onQueryInsuredRiskImgError(Throwable e) {
        // Only closes the loading dialog. The list keeps just the fixed rows and no error is
        // shown.
        LoadDialogUtils.closeDialog();
    }
}
