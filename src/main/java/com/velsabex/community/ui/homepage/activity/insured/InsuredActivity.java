/*
 * Drives a car-insurance lookup screen: the user picks a plate number (filled in from a default
 * car when a member key is stored), can type a VIN, then picks a city and an organization, and
 * submits a query for last year's insurance. Each request goes through InsuredPresenter, and its
 * answer comes back through the InsuredView callbacks below, which close the loading dialog and
 * parse the JSON. The selected car's fields, the chosen organization key and the banner list are
 * held in fields, written by the selection steps and read when the next screen is launched. A city
 * must be chosen before the organization list can be loaded, and plate and organization must both
 * be filled before submitting. Either way the flow ends by opening InsuredCarInfoActivity, with a
 * parsed InsuredInfoBean or with just the car's own fields.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.stx.xhb.xbanner.XBanner;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.banner.BannerBean;
import com.velsabex.community.model.homepage.insured.InsuredInfoBean;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.homepage.insured.InsuredPresenter;
import com.velsabex.community.ui.homepage.view.insured.InsuredXiaLaPopupWindow;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.ui.publicmodel.adapter.BannerAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.insured.InsuredView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Serves as the presenter's view and as the single click listener for the four views wired in
 * setView.
 */
public class InsuredActivity extends BaseMvpActivity<InsuredPresenter> implements InsuredView, View.OnClickListener {

    //图片轮播
    private XBanner bannerView;
    /**
     * Filled by onGetBannerSuccess and read by the banner click listener at click time, so a click
     * always uses the latest loaded entries.
     */
    private List<BannerBean> bannerList;
    /**
     * 车牌号
     */
    private LinearLayout mLlNum;
    private TextView mTvNumTitle;
    private TextView mTvNum;
    /**
     * 车架号
     */
    private LinearLayout mLlVin;
    private TextView mTvVinTitle;
    private EditText mEtVin;
    /**
     * 城市
     */
    private LinearLayout mLlCity;
    private TextView mTvCityTitle;
    private TextView mTvCity;
    /**
     * 机构网点
     */
    private LinearLayout mLlOrganization;
    private TextView mTvOrganizationTitle;
    private TextView mTvOrganization;
    /**
     * Cleared at the start of each organization response, so it only ever holds the entries from
     * the latest city query.
     */
    private List<InsuredXiaLaBean> mOrganizationList = new ArrayList<>();
    /**
     * Key of the picked organization entry. It stays empty until a popup item is chosen, is sent
     * as organizationId in the query and is passed to every InsuredCarInfoActivity launch.
     */
    private String  mOrganizationId ="";

    /**
     * 确定
     */
    private TextView submitBtn;

    /**
     * Set either from the default-car lookup or from the car list result, and null until one of
     * them succeeds.
     */
    private MemberCarBean mCarBean;


    /**
     * These three are copied from mCarBean in setCarDate and forwarded only when no usable
     * prior-year data comes back. The query itself sends the VIN edit text, which the user may
     * have changed, not mVin.
     */
    private String mModel ="";
    private String mEngineNo ="";
    private String mVin ="";


    @Override
    protected InsuredPresenter createPresenter() {
        // Passing this activity lets the presenter deliver results to the InsuredView callbacks
        // here.
        return new InsuredPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insured);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        // With no title extra, "" + null renders the text "null".
        title = getIntent().getStringExtra("title");
        commonTitle.setText("" + title);
        bannerView = (XBanner) get(R.id.banner_view);
        mLlNum = (LinearLayout) get(R.id.ll_insured_num);
        mTvNumTitle = (TextView) get(R.id.tv_insured_num_title);
        mTvNum = (TextView) get(R.id.tv_insured_num);
        mLlVin = (LinearLayout) get(R.id.ll_insured_vin);
        mTvVinTitle = (TextView) get(R.id.tv_insured_vin_title);
        mEtVin = (EditText) get(R.id.et_insured_vin);
        mLlCity = (LinearLayout) get(R.id.ll_insured_city);
        mTvCityTitle = (TextView) get(R.id.tv_insured_city_title);
        mTvCity = (TextView) get(R.id.tv_insured_city);
        mLlOrganization = (LinearLayout) get(R.id.ll_insured_organization);
        mTvOrganizationTitle = (TextView) get(R.id.tv_insured_organization_title);
        mTvOrganization = (TextView) get(R.id.tv_insured_organization);
        submitBtn = (TextView) get(R.id.submit_btn);
        // Runs only after every field above is assigned, because setView sizes those views and
        // attaches click listeners to them.
        setView();
        ViewInitUtil.getFocus(commonTitle);


        // Created before the adapter so that the click listener, which reads bannerList by
        // position, never meets a null list.
        bannerList = new ArrayList<>();
        bannerView.loadImage(new BannerAdapter( new BannerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                MyToolsUtil.goToCommonWebActivity(InsuredActivity.this,bannerList.get(position));
            }
        }));


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Asynchronous; the reply arrives in onGetBannerSuccess or onGetBannerError.
        mvpPresenter.getBannerList();

        //如果有默认车就带入默认车
        if(!MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())) {
            // The lookup runs only when a member key is stored. A reply without defaultCar, a JSON
            // error or onError all leave the plate row empty, so the user must pick a car by
            // tapping it.
            new SendDataHandler(this, new SendDataHandler.GetDefaultCarInfoListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        JSONObject object = new JSONObject(msg);
                        if(object.has("defaultCar")){
                            mCarBean = MyJsonUtils.getMemberCar(object.getJSONObject("defaultCar"));

                            // Shows the default car's plate and VIN and stores its model and
                            // engine number for later launches.
                            setCarDate();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    @Override
    protected void setView() {

        // Full width and a fixed height of 400, as passed to ViewSizeUtil.
        ViewSizeUtil.configViewInLinearLayout(bannerView, MATCH_PARENT,400);



        // All four rows share one pattern, and only the city row's first int array differs (60
        // here against 18 on the others). The value view gets width 0 with weight 1, so it fills
        // the space the title leaves and its text sits against the right edge.
        ViewSizeUtil.configViewInLinearLayout(mLlCity, MATCH_PARENT, WRAP_CONTENT, new int[]{32, 60, 32, 0}, new int[]{14, 0, 14, 0});
        ViewSizeUtil.configViewInLinearLayout(mTvCityTitle, WRAP_CONTENT, WRAP_CONTENT, new int[]{0, 14, 30, 14}, null, 32, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(mTvCity, 0, WRAP_CONTENT, 1.0F, 32, R.color.color_818181);
        mTvCity.setGravity(Gravity.RIGHT);
        // Hint colour matches the value colour, so an empty row shows its hint in the same grey.
        mTvCity.setHintTextColor(getResources().getColor(R.color.color_818181));
        ViewSizeUtil.configViewInLinearLayout(mLlOrganization, MATCH_PARENT, WRAP_CONTENT, new int[]{32, 18, 32, 0}, new int[]{14, 0, 14, 0});
        ViewSizeUtil.configViewInLinearLayout(mTvOrganizationTitle, WRAP_CONTENT, WRAP_CONTENT, new int[]{0, 14, 30, 14}, null, 32, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(mTvOrganization, 0, WRAP_CONTENT, 1.0F, 32, R.color.color_818181);
        mTvOrganization.setGravity(Gravity.RIGHT);
        mTvOrganization.setHintTextColor(getResources().getColor(R.color.color_818181));
        ViewSizeUtil.configViewInLinearLayout(mLlNum, MATCH_PARENT, WRAP_CONTENT, new int[]{32, 18, 32, 0}, new int[]{14, 0, 14, 0});
        ViewSizeUtil.configViewInLinearLayout(mTvNumTitle, WRAP_CONTENT, WRAP_CONTENT, new int[]{0, 14, 30, 14}, null, 32, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(mTvNum, 0, WRAP_CONTENT, 1.0F, 32, R.color.color_818181);
        mTvNum.setGravity(Gravity.RIGHT);
        mTvNum.setHintTextColor(getResources().getColor(R.color.color_818181));
        ViewSizeUtil.configViewInLinearLayout(mLlVin, MATCH_PARENT, WRAP_CONTENT, new int[]{32, 18, 32, 0}, new int[]{14, 0, 14, 0});
        ViewSizeUtil.configViewInLinearLayout(mTvVinTitle, WRAP_CONTENT, WRAP_CONTENT, new int[]{0, 14, 30, 14}, null, 32, R.color.color_FFFFFF);
        // The VIN row uses an EditText, so the VIN can be typed as well as filled in from a car.
        ViewSizeUtil.configViewInLinearLayout(mEtVin, 0, WRAP_CONTENT, 1.0F, 32, R.color.color_818181);
        mEtVin.setGravity(Gravity.RIGHT);
        mEtVin.setHintTextColor(getResources().getColor(R.color.color_818181));



        // Fixed height of 62, with its text centred.
        ViewSizeUtil.configViewInLinearLayout(submitBtn, MATCH_PARENT, 62, new int[]{32, 68, 32, 30}, null, 28, R.color.white);
        submitBtn.setGravity(Gravity.CENTER);

        // City and plate listen on the value text, but the organization listens on its whole row.
        // onClick switches on exactly these ids.
        mTvCity.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        mTvNum.setOnClickListener(this);
        mLlOrganization.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        // Runs the base setup first, then applies the app's common bar styling to the same
        // mImmersionBar.
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_insured_city:
                // The chosen city comes back through onActivityResult under CITYCHOOSEREQUESTCODE.
                Intent intent = new Intent(InsuredActivity.this, InsuredCityActivity.class);
                startActivityForResult(intent,Constant.CITYCHOOSEREQUESTCODE);
                break;
            case R.id.ll_insured_organization:
                // Checks the displayed city text, which is only set from the city picker result,
                // so the organization popup can't open before a city is chosen.
                if (MyStringUtil.isEmpty(mTvCity.getText().toString())){
                    MyToast.showToastSHORT("请您先选择城市");
                    return;
                }
                getOrganization();
                break;
            case R.id.submit_btn:
                // Validation happens inside getInsuredLastYear, not here.
                getInsuredLastYear();
                break;
            case R.id.tv_insured_num:
                // Uses the same member-key test as processLogic, so the car list opens only for
                // members who can have a default car.
                if(MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())){
                    MyToast.showToastSHORT("暂无默认车，请先设置。");
                    return;
                }
                Intent carIntent = new Intent(InsuredActivity.this, MemberCarListActivity.class);
                // onActivityResult accepts a reply only with CARLISTRESULTCODE and reads the car
                // from its memberCarBean extra.
                carIntent.putExtra("isResule",true);
                startActivityForResult(carIntent,Constant.CARLISTREQUESTCODE);
                break;
        }

    }





    // 页面返回结果的监听
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both the request code and the result code must match before a reply's extras are read.
        // Any other reply leaves the screen unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.CARLISTREQUESTCODE && resultCode == Constant.CARLISTRESULTCODE) {
            //车辆信息反显
            mCarBean = (MemberCarBean) data.getSerializableExtra("memberCarBean");
            setCarDate();
        }
        if (requestCode == Constant.CITYCHOOSEREQUESTCODE && resultCode == Constant.CITYCHOOSERESULTCODE) {
            // Choosing a city clears the organization text, so submitting is blocked until an
            // organization for the new city is picked. mOrganizationId keeps its old key until
            // that pick.
            mTvCity.setText(data.getStringExtra("cityName"));
            mTvOrganization.setText("");
        }
    }

    //设置车辆信息
    private void setCarDate(){
        // A null car, as when the default-car reply has no usable car, leaves every field
        // untouched.
        if(mCarBean != null){
            // String concatenation turns a null plate or VIN into the text "null".
            mTvNum.setText(""+ mCarBean.getNumber());
            // Resets the plate text to the same grey as the other values.
            mTvNum.setTextColor(getResources().getColor(R.color.color_818181));
            mVin = mCarBean.getVin();
            mEtVin.setText(""+ mVin);

            mModel = mCarBean.getModel();
            mEngineNo = mCarBean.getEngineNo();

        }
    }

    /**
     * 获取机构网点
     */
    private void getOrganization() {
        // The request body carries only the trimmed city name.
        JSONObject params = new JSONObject();
        try {
            params.put("cityName",mTvCity.getText().toString().trim());

            // The dialog is shown before the request and closed in onGetOrganizationSuccess or
            // onGetOrganizationError.
            LoadDialogUtils.createLoadingDialog(this,"正在加载").show();
            mvpPresenter.getQueryOrganization(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询往年投保信息
     */
    private void getInsuredLastYear() {

        // Checks run in order, plate first and then organization, and only the first failure shows
        // a toast. The VIN is sent exactly as typed, empty or not.
        if(MyStringUtil.isEmpty(mTvNum.getText().toString().trim())){
            MyToast.showToastSHORT("请您先选择车牌号");
        }else if(MyStringUtil.isEmpty(mTvOrganization.getText().toString().trim())){
            MyToast.showToastSHORT("请您先选择机构网点");
        }else {

            JSONObject params = new JSONObject();
            try {
                params.put("licenseNo",mTvNum.getText().toString().trim());
                params.put("frameNo",mEtVin.getText().toString().trim());
                // Taken from the last popup pick, not from the displayed organization text.
                params.put("organizationId",mOrganizationId);

                // Closed in onGetInsuredLastYearSuccess or onGetInsuredLastYearError.
                LoadDialogUtils.createLoadingDialog(this,"正在加载").show();
                mvpPresenter.getInsuredLastYear(params.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onGetBannerSuccess(String response) {
        // Cleared before parsing, so a non-200 status or a JSON error leaves the list empty.
        bannerList.clear();
        try {
            JSONObject data = new JSONObject(response);
            // optInt returns 0 when status is missing, which falls to the default branch. There
            // optString shows "" when mes is missing.
            switch (data.optInt("status")) {
                case 200:
                    // getJSONArray throws if bannerlist is absent; the exception is caught below
                    // and only printed.
                    JSONArray activityArray = data.getJSONArray("bannerlist");
                    bannerList.addAll(MyJsonUtils.getBannerList(activityArray));
                    bannerView.setBannerData(R.layout.item_banner, bannerList);
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Failures are ignored, so the banner simply shows no new data.
     */
    @Override
    public void onGetBannerError(Throwable e) {

    }



    /**
     * 获取机构网点
     */
    @Override
    public void onGetOrganizationSuccess(Object response) {
        // Closes the dialog first, so it goes away whatever the response holds.
        LoadDialogUtils.closeDialog();
        mOrganizationList.clear();
        try {
            // Unlike the banner reply, this response arrives as an already parsed JSONObject.
            JSONObject jsonObjects = (JSONObject) response;
            switch (jsonObjects.optInt("status")) {
                case 200:
                    JSONArray dataArray = jsonObjects.getJSONArray("data");
                    JSONObject jsonBean;
                    // Each entry's value becomes the key and its name the shown value. For example
                    // {"value":"12","name":"North"} yields key "12" displayed as "North".
                    for (int i = 0; i < dataArray.length(); i++) {
                        jsonBean = dataArray.getJSONObject(i);
                        InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                        insuredXiaLaBean.setKey(jsonBean.optString("value"));
                        insuredXiaLaBean.setValue(jsonBean.optString("name"));
                        mOrganizationList.add(insuredXiaLaBean);
                    }
                    if (mOrganizationList != null) {
                        // Picking an item writes the name into the organization row and the key
                        // into mOrganizationId, then dismisses the popup passed to the listener.
                        new InsuredXiaLaPopupWindow(this, mOrganizationList, new InsuredXiaLaPopupWindow.OnViewItemClickListener() {
                            @Override
                            public void onItemClick(PopupWindow view, InsuredXiaLaBean insuredXiaLaBean) {
                                mTvOrganization.setText("" + insuredXiaLaBean.getValue());
                                mOrganizationId = ""+insuredXiaLaBean.getKey();
                                view.dismiss();
                            }
                        });
                    }
                    break;
                default:
                    // Non-200 replies only show the server's mes text, and no popup is created.
                    MyToast.showToastSHORT("" + jsonObjects.optString("mes"));
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetOrganizationError(Throwable e) {
        // Closing the dialog is the only handling, so the organization row keeps whatever it
        // showed before.
        LoadDialogUtils.closeDialog();
    }

    /**
     * 获取往年保险信息
     */
    @Override
    public void onGetInsuredLastYearSuccess(Object response) {
        // The dialog is closed before any branch can launch the next screen.
        LoadDialogUtils.closeDialog();

        try {
            JSONObject   jsonObjects = (JSONObject) response;
            // Only the sections present in data are set on this bean.
            InsuredInfoBean insuredInfoBean = new InsuredInfoBean();
            switch (jsonObjects.optInt("status")){
                case 200:
                    // Throws when data is missing; the catch below then prints the error and opens
                    // no screen.
                    JSONObject dataObject = jsonObjects.getJSONObject("data");

                    //车辆信息
                    InsuredInfoBean.VehicleBean vehicleBean;
                    JSONObject vehicleObject;
                    vehicleBean = new InsuredInfoBean.VehicleBean();
                    if (dataObject.has("vehicle")) {
                        vehicleObject = dataObject.getJSONObject("vehicle");
                        // An empty vehicle object means no prior-year record. The user is told so,
                        // InsuredCarInfoActivity opens with the car's vin, model and engine number
                        // instead of a bean, and the return skips the rest of the parsing.
                        if(vehicleObject.length() == 0){
                            MyToast.showToastSHORT("暂无去年投保信息。");
                            Intent intent = new Intent(this,InsuredCarInfoActivity.class);
                            intent.putExtra("type",1);
                            intent.putExtra("organizationId",mOrganizationId);
                            intent.putExtra("vin",mVin);
                            intent.putExtra("model",mModel);
                            intent.putExtra("engineNo",mEngineNo);
                            startActivity(intent);
                            return;
                        }
                        // optString yields "" for any missing key, so absent fields become empty
                        // strings.
                        vehicleBean.setEnrollDate(vehicleObject.optString("enrollDate"));
                        vehicleBean.setBrandName(vehicleObject.optString("brandName"));
                        vehicleBean.setFrameNo(vehicleObject.optString("frameNo"));
                        vehicleBean.setEngineNo(vehicleObject.optString("engineNo"));
                        vehicleBean.setTransferDate(vehicleObject.optString("transferDate"));
                        vehicleBean.setSeatCount(vehicleObject.optString("seatCount"));
                        vehicleBean.setVehicleType(vehicleObject.optString("vehicleType"));
                        vehicleBean.setVehicleCategory(vehicleObject.optString("vehicleCategory"));
                        vehicleBean.setUseNature(vehicleObject.optString("useNature"));
                        vehicleBean.setAttachNature(vehicleObject.optString("attachNature"));
                        vehicleBean.setPlateType(vehicleObject.optString("plateType"));
                        vehicleBean.setPlateColor(vehicleObject.optString("plateColor"));
                        vehicleBean.setEnergyType(vehicleObject.optString("energyType"));
                        vehicleBean.setIssueYear(vehicleObject.optString("issueYear"));
                        vehicleBean.setJyModelCode(vehicleObject.optString("jyModelCode"));
                        vehicleBean.setLicenseNo(vehicleObject.optString("licenseNo"));
                        vehicleBean.setModelCode(vehicleObject.optString("modelCode"));
                        vehicleBean.setPurchasePrice(vehicleObject.optString("purchasePrice"));

                        // optDouble yields NaN and optInt yields 0 for missing keys, so absent
                        // numbers arrive as NaN or 0.
                        vehicleBean.setDisplacement(vehicleObject.optDouble("displacement"));
                        vehicleBean.setCurbWeight(vehicleObject.optDouble("curbWeight"));
                        vehicleBean.setTonnage(vehicleObject.optInt("tonnage"));

                        insuredInfoBean.setVehicle(vehicleBean);
                    }

                    //投保人信息
                    JSONObject applicantObject;
                    // The bean is always created but attached only when an applicant section
                    // exists.
                    InsuredInfoBean.ApplicantBean applicantBean = new InsuredInfoBean.ApplicantBean();
                    if (dataObject.has("applicant")) {
                        applicantObject = dataObject.getJSONObject("applicant");
                        applicantBean.setOwnerName(applicantObject.optString("ownerName"));
                        applicantBean.setOwnerIdType(applicantObject.optString("ownerIdType"));
                        applicantBean.setOwnerIdNo(applicantObject.optString("ownerIdNo"));
                        applicantBean.setOwnerAddr(applicantObject.optString("ownerAddr"));
                        applicantBean.setOwnerPhone(applicantObject.optString("ownerPhone"));
                        applicantBean.setHolderName(applicantObject.optString("holderName"));
                        applicantBean.setHolderIdType(applicantObject.optString("holderIdType"));
                        applicantBean.setHolderIdNo(applicantObject.optString("holderIdNo"));
                        applicantBean.setHolderPhone(applicantObject.optString("holderPhone"));
                        applicantBean.setHolderAddr(applicantObject.optString("holderAddr"));
                        applicantBean.setInsuredName(applicantObject.optString("insuredName"));
                        applicantBean.setInsuredIdType(applicantObject.optString("insuredIdType"));
                        applicantBean.setInsuredIdNo(applicantObject.optString("insuredIdNo"));
                        applicantBean.setInsuredPhone(applicantObject.optString("insuredPhone"));
                        applicantBean.setInsuredAddr(applicantObject.optString("insuredAddr"));
                        insuredInfoBean.setApplicant(applicantBean);
                    }

                    //保单信息
                    if (dataObject.has("policy")) {
                        // Policy fields are all copied as strings, premiums and tax included.
                        InsuredInfoBean.PolicyBean policyBean = new InsuredInfoBean.PolicyBean();
                        JSONObject policyObject = dataObject.getJSONObject("policy");
                        policyBean.setCompanyName(policyObject.optString("companyName"));
                        policyBean.setTciPolicyEndDate(policyObject.optString("tciPolicyEndDate"));
                        policyBean.setVciPolicyEndDate(policyObject.optString("vciPolicyEndDate"));
                        policyBean.setTciPolicyNo(policyObject.optString("tciPolicyNo"));
                        policyBean.setVciPolicyNo(policyObject.optString("vciPolicyNo"));
                        policyBean.setTciPremium(policyObject.optString("tciPremium"));
                        policyBean.setVehicleTax(policyObject.optString("vehicleTax"));
                        policyBean.setVciPremium(policyObject.optString("vciPremium"));
                        insuredInfoBean.setPolicy(policyBean);
                    }

                    //险种信息
                    List<InsuredInfoBean.RisksBean> risksList = new ArrayList<>();
                    JSONArray risksArray;
                    JSONObject beanRisks;
                    if (dataObject.has("risks")) {
                        risksArray = dataObject.getJSONArray("risks");
                        for (int i = 0;i<risksArray.length(); i++){
                            beanRisks = risksArray.getJSONObject(i);
                            InsuredInfoBean.RisksBean risksBean= new InsuredInfoBean.RisksBean();
                            risksBean.setRiskName(beanRisks.optString("riskName"));
                            risksBean.setAmount(beanRisks.optString("amount"));
                            // Unlike amount, premium is read as a double, which is NaN when
                            // missing.
                            risksBean.setPremium(beanRisks.optDouble("premium"));
                            risksBean.setRiskCode(beanRisks.optString("riskCode"));
                            risksBean.setDeductibleRate(beanRisks.optString("deductibleRate"));
                            risksList.add(risksBean);
                        }
                        insuredInfoBean.setRisks(risksList);
                    }


                    // This launch carries the parsed bean and the organization key but not mVin,
                    // mModel or mEngineNo.
                    Intent intent = new Intent(InsuredActivity.this, InsuredCarInfoActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("insuredInfoBean",insuredInfoBean);
                    intent.putExtra("organizationId",mOrganizationId);
                    startActivity(intent);
                    break;
                default:
                    // Any non-200 status shows mes and still opens the next screen with the car's
                    // own fields, the same as the empty-vehicle case.
                    MyToast.showToastSHORT(""+jsonObjects.optString("mes"));
                    Intent intent2 = new Intent(this,InsuredCarInfoActivity.class);
                    intent2.putExtra("type",1);
                    intent2.putExtra("organizationId",mOrganizationId);
                    intent2.putExtra("vin",mVin);
                    intent2.putExtra("model",mModel);
                    intent2.putExtra("engineNo",mEngineNo);
                    startActivity(intent2);
                    break;
            }
        } catch (JSONException e) {
            // A malformed reply launches nothing; the dialog is already closed.
            e.printStackTrace();
        }
    }

    @Override
    public void onGetInsuredLastYearError(Throwable e) {
        // Only the dialog is closed, and the user stays on this screen.
        LoadDialogUtils.closeDialog();
    }
}
