/*
 * Lets the user review and edit a vehicle's seat count and seven coded attributes, then hands the
 * edited info bean back to the calling screen. Intent extras supply the info bean, an optional car
 * model bean and an activity type. processLogic fills each row from the vehicle's codes, showing a
 * label for known codes and keeping each non-null code in a matching id field. Tapping a row
 * stores its number (1 to 7) in mType and requests basic info from the presenter. The success
 * callback builds that row's option list and a popup whose pick updates the row's text and id.
 * Submit requires a seat count, writes the seat count and all seven ids into the vehicle, copies
 * model fields when the activity type is 2, and finishes with result code 403.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.insured.InsuredCarModelBean;
import com.velsabex.community.model.homepage.insured.InsuredInfoBean;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.presenter.homepage.insured.InsuredCarModelDetailsPresenter;
import com.velsabex.community.ui.homepage.view.insured.InsuredXiaLaPopupWindow;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.insured.InsuredCarModelDetailsView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型明细
 */
public class InsuredCarModelDetailsActivity extends BaseMvpActivity<InsuredCarModelDetailsPresenter> implements InsuredCarModelDetailsView, View.OnClickListener {

    /**
     * Seat count input; its trimmed text is the only value submit checks before writing anything
     * back.
     */
    private EditText mEtSeat;
    /**
     * Value labels for the seven coded rows; each is set from a fixed code table in processLogic
     * or from a popup pick in the success callback.
     */
    private TextView mTvCarType, mTvCarClass, mTvCarXingZhi, mTvXingZhiXiFen, mTvHaoPaiClass, mTvHaoPaiColor, mTvEnergyClass;
    private TextView mTvSub;
    /**
     * Row containers used only as click targets; onClick maps each container's id to a row number
     * in mType.
     */
    private LinearLayout mLlCarType, mLlCarClass, mLlCarXingZhi, mLlXingZhiXiFen, mLlHaoPaiClass, mLlHaoPaiColor, mLlEnergyClass;
    /**
     * Row icons, only sized and placed in setView.
     */
    private ImageView mIvCarType, mIvCarClass, mIvCarXingZhi, mIvXingZhiXiFen, mIvHaoPaiClass, mIvHaoPaiColor, mIvEnergyClass;

    /**
     * Row title labels, only styled in setView.
     */
    private TextView mTvSeatTitle, mTvCarTypeTitle, mTvCarClassTitle, mTvCarXingZhiTitle, mTvXingZhiXiFenTitle, mTvHaoPaiClassTitle, mTvHaoPaiColorTitle, mTvEnergyClassTitle;

    /**
     * Options for the dropdown being opened. It is cleared at the start of every success callback
     * and then filled with one entry per element of the selected JSON array before it is passed to
     * the popup.
     */
    private List<InsuredXiaLaBean> mTitleList = new ArrayList<>();
    /**
     * Written by onClick before each request and read twice afterwards: when the response picks
     * which array to parse, and again when a popup item is chosen. Both reads therefore use
     * whichever row was tapped last.
     */
    private int mType;  //1车辆类型  2车辆种类  3车辆性质  4性质细分  5号牌种类  6号牌颜色   7能源种类
    /**
     * Codes for the seven rows. Each starts as the incoming vehicle's value, is replaced by a
     * popup pick, and is written back on submit as it stands, so a code that was never set goes
     * back as null.
     */
    private String mCarTypeId,mCarClassId,mCarXingZhiId,mXingZhiXiFenId,mHaoPaiClassId,mHaoPaiColorId,mEnergyClassId;

    /**
     * Bean from the "insuredInfoBean" extra. It is changed in place on submit and returned under
     * "carModelDetails". processLogic skips all prefilling when it is null.
     */
    private InsuredInfoBean mInsuredInfoBean;
    /**
     * Bean from the "insuredCarModelBean" extra; read only on submit and only when mActivtiyType
     * is 2.
     */
    private InsuredCarModelBean mInsuredCarModelBean;

    /**
     * From the "activityType" extra, which defaults to 0 when absent. Only the value 2 changes
     * behavior: it copies model fields on submit.
     */
    private int mActivtiyType;

    /**
     * Gives the presenter this activity as its view; the activity implements the view interface
     * whose two callbacks handle the basic-info response.
     */
    @Override
    protected InsuredCarModelDetailsPresenter createPresenter() {
        return new InsuredCarModelDetailsPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insured_car_model_details);
    }

    @Override
    protected void bindViews() {

        // Extras are read before any view lookup. processLogic and the submit branch of onClick
        // depend on these three fields.
        mInsuredInfoBean = (InsuredInfoBean) getIntent().getSerializableExtra("insuredInfoBean");
        mInsuredCarModelBean = (InsuredCarModelBean) getIntent().getSerializableExtra("insuredCarModelBean");
        mActivtiyType = getIntent().getIntExtra("activityType",0);

        // The title bar is set up first so that commonTitle exists before it gets focus and text.
        initTitleBar();
        ViewInitUtil.getFocus(commonTitle);
        commonTitle.setText("车型明细");

        // Each coded row has four views: a container, a title, a value label and an icon. The seat
        // row has a title and an input instead.
        mTvSeatTitle = (TextView) get(R.id.tv_insured_car_model_details_seat_title);
        mEtSeat = (EditText) get(R.id.et_insured_car_model_details_seat);
        mLlCarType = (LinearLayout) get(R.id.ll_insured_car_model_details_car_type);
        mTvCarTypeTitle = (TextView) get(R.id.tv_insured_car_model_details_car_type_title);
        mTvCarType = (TextView) get(R.id.tv_insured_car_model_details_car_type);
        mIvCarType = (ImageView) get(R.id.iv_insured_car_model_details_car_type);
        mLlCarClass = (LinearLayout) get(R.id.ll_insured_car_model_details_car_class);
        mTvCarClassTitle = (TextView) get(R.id.tv_insured_car_model_details_car_class_title);
        mTvCarClass = (TextView) get(R.id.tv_insured_car_model_details_car_class);
        mIvCarClass = (ImageView) get(R.id.iv_insured_car_model_details_car_class);
        mLlCarXingZhi = (LinearLayout) get(R.id.ll_insured_car_model_details_car_xingzhi);
        mTvCarXingZhiTitle = (TextView) get(R.id.tv_insured_car_model_details_car_xingzhi_title);
        mTvCarXingZhi = (TextView) get(R.id.tv_insured_car_model_details_car_xingzhi);
        mIvCarXingZhi = (ImageView) get(R.id.iv_insured_car_model_details_car_xingzhi);
        mLlXingZhiXiFen = (LinearLayout) get(R.id.ll_insured_car_model_details_xingzhi_xifen);
        mTvXingZhiXiFenTitle = (TextView) get(R.id.tv_insured_car_model_details_xingzhi_xifen_title);
        mTvXingZhiXiFen = (TextView) get(R.id.tv_insured_car_model_details_xingzhi_xifen);
        mIvXingZhiXiFen = (ImageView) get(R.id.iv_insured_car_model_details_xingzhi_xifen);
        mLlHaoPaiClass = (LinearLayout) get(R.id.ll_insured_car_model_details_haopai_class);
        mTvHaoPaiClassTitle = (TextView) get(R.id.tv_insured_car_model_details_haopai_class_title);
        mTvHaoPaiClass = (TextView) get(R.id.tv_insured_car_model_details_haopai_class);
        mIvHaoPaiClass = (ImageView) get(R.id.iv_insured_car_model_details_haopai_class);
        mLlHaoPaiColor = (LinearLayout) get(R.id.ll_insured_car_model_details_haopai_color);
        mTvHaoPaiColorTitle = (TextView) get(R.id.tv_insured_car_model_details_haopai_color_title);
        mTvHaoPaiColor = (TextView) get(R.id.tv_insured_car_model_details_haopai_color);
        mIvHaoPaiColor = (ImageView) get(R.id.iv_insured_car_model_details_haopai_color);
        mLlEnergyClass = (LinearLayout) get(R.id.ll_insured_car_model_details_energy_class);
        mTvEnergyClassTitle = (TextView) get(R.id.tv_insured_car_model_details_energy_class_title);
        mTvEnergyClass = (TextView) get(R.id.tv_insured_car_model_details_energy_class);
        mIvEnergyClass = (ImageView) get(R.id.iv_insured_car_model_details_energy_class);
        mTvSub = (TextView) get(R.id.tv_insured_car_model_details_submit);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // With no bean, every row keeps its layout text and all seven ids stay null.
        if(mInsuredInfoBean!=null) {

            // Concatenating with an empty string turns the seat count into text whatever its type,
            // so the input shows its plain value.
            if (mInsuredInfoBean.getVehicle().getSeatCount() != null) {
                mEtSeat.setText(""+mInsuredInfoBean.getVehicle().getSeatCount());
            }


            // Only six codes have labels. Any other non-null code leaves the label unchanged, but
            // the code is still stored in mCarTypeId below. For example, a vehicle type of "K99"
            // shows no new text, yet submit writes "K99" back unchanged.
            if(mInsuredInfoBean.getVehicle().getVehicleType() !=null){
                switch (mInsuredInfoBean.getVehicle().getVehicleType()) {
                    case "K31":
                        mTvCarType.setText("小型普通客车");
                        break;
                    case "K32":
                        mTvCarType.setText("小型越野客车");
                        break;
                    case "K33":
                        mTvCarType.setText("轿车");
                        break;
                    case "K41":
                        mTvCarType.setText("微型普通客车");
                        break;
                    case "K42":
                        mTvCarType.setText("微型越野客车");
                        break;
                    case "K43":
                        mTvCarType.setText("微型轿车");
                        break;
                    default:
                        break;
                }
                // Stored for every non-null code, known or not, so submit does not drop a value it
                // cannot display.
                mCarTypeId = mInsuredInfoBean.getVehicle().getVehicleType();
            }

            // Same pattern as the vehicle type: five known codes, 101 through 105, get a label,
            // and any non-null code is kept in mCarClassId.
            if(mInsuredInfoBean.getVehicle().getVehicleCategory()!=null){
                switch (mInsuredInfoBean.getVehicle().getVehicleCategory()) {
                    case "101":
                        mTvCarClass.setText("六座以下客车");
                        break;
                    case "102":
                        mTvCarClass.setText("六座至十座以下客车");
                        break;
                    case "103":
                        mTvCarClass.setText("十座至二十座以下客车");
                        break;
                    case "104":
                        mTvCarClass.setText("二十座至三十六座以下客车");
                        break;
                    case "105":
                        mTvCarClass.setText("三十六座及三十六座以上客车");
                        break;
                    default:
                        break;
                }
                mCarClassId = mInsuredInfoBean.getVehicle().getVehicleCategory();
            }

            // Only the codes 100 and 200 are known here; other codes are still kept in
            // mCarXingZhiId.
            if(mInsuredInfoBean.getVehicle().getUseNature()!=null){
                switch (mInsuredInfoBean.getVehicle().getUseNature()) {
                    case "100":
                        mTvCarXingZhi.setText("非营业");
                        break;
                    case "200":
                        mTvCarXingZhi.setText("营业");
                        break;
                    default:
                        break;
                }
                mCarXingZhiId = mInsuredInfoBean.getVehicle().getUseNature();
            }

            // Ten codes are known, split into a 1xx group and a 2xx group. The value is stored
            // without any check against the code chosen in the row above.
            if(mInsuredInfoBean.getVehicle().getAttachNature()!=null){
                switch (mInsuredInfoBean.getVehicle().getAttachNature()) {
                    case "101":
                        mTvXingZhiXiFen.setText("家庭自用车");
                        break;
                    case "102":
                        mTvXingZhiXiFen.setText("企业");
                        break;
                    case "103":
                        mTvXingZhiXiFen.setText("党政机关，事业团体");
                        break;
                    case "199":
                        mTvXingZhiXiFen.setText("其他非营业车辆");
                        break;
                    case "201":
                        mTvXingZhiXiFen.setText("出租客车");
                        break;
                    case "202":
                        mTvXingZhiXiFen.setText("城市公交");
                        break;
                    case "203":
                        mTvXingZhiXiFen.setText("公路客运");
                        break;
                    case "204":
                        mTvXingZhiXiFen.setText("旅游客运");
                        break;
                    case "205":
                        mTvXingZhiXiFen.setText("租赁客车");
                        break;
                    case "206":
                        mTvXingZhiXiFen.setText("营业货车");
                        break;
                    default:
                        break;
                }
                mXingZhiXiFenId = mInsuredInfoBean.getVehicle().getAttachNature();
            }


            // Five known codes, including 199; unknown codes are kept without a label.
            if(mInsuredInfoBean.getVehicle().getPlateType()!=null){
                switch (mInsuredInfoBean.getVehicle().getPlateType()) {
                    case "101":
                        mTvHaoPaiClass.setText("小型汽车");
                        break;
                    case "102":
                        mTvHaoPaiClass.setText("大型汽车");
                        break;
                    case "103":
                        mTvHaoPaiClass.setText("小型新能源汽车");
                        break;
                    case "104":
                        mTvHaoPaiClass.setText("大型新能源汽车");
                        break;
                    case "199":
                        mTvHaoPaiClass.setText("其他车型");
                        break;
                    default:
                        break;
                }
                mHaoPaiClassId = mInsuredInfoBean.getVehicle().getPlateType();
            }

            // Eight known codes, 101 through 107 plus 199; every non-null code is stored in
            // mHaoPaiColorId.
            if(mInsuredInfoBean.getVehicle().getPlateColor()!=null){
                switch (mInsuredInfoBean.getVehicle().getPlateColor()) {
                    case "101":
                        mTvHaoPaiColor.setText("蓝");
                        break;
                    case "102":
                        mTvHaoPaiColor.setText("黑");
                        break;
                    case "103":
                        mTvHaoPaiColor.setText("白");
                        break;
                    case "104":
                        mTvHaoPaiColor.setText("黄");
                        break;
                    case "105":
                        mTvHaoPaiColor.setText("白蓝");
                        break;
                    case "106":
                        mTvHaoPaiColor.setText("黄绿");
                        break;
                    case "107":
                        mTvHaoPaiColor.setText("渐变绿");
                        break;
                    case "199":
                        mTvHaoPaiColor.setText("其他");
                        break;
                    default:
                        break;
                }
                mHaoPaiColorId = mInsuredInfoBean.getVehicle().getPlateColor();
            }

            // Five known codes; the stored id drives the energy type written on submit.
            if(mInsuredInfoBean.getVehicle().getEnergyType()!=null){
                switch (mInsuredInfoBean.getVehicle().getEnergyType()) {
                    case "101":
                        mTvEnergyClass.setText("燃油");
                        break;
                    case "102":
                        mTvEnergyClass.setText("纯电动");
                        break;
                    case "103":
                        mTvEnergyClass.setText("燃料电池");
                        break;
                    case "104":
                        mTvEnergyClass.setText("插电式混合动力");
                        break;
                    case "199":
                        mTvEnergyClass.setText("其他混合动力");
                        break;
                    default:
                        break;
                }

                mEnergyClassId = mInsuredInfoBean.getVehicle().getEnergyType();
            }


        }
    }

    @Override
    protected void setView() {

        // The seat row uses a different color resource from the seven coded rows, which all share
        // the same arguments.
        ViewSizeUtil.configViewInLinearLayout(mTvSeatTitle,-2,-2,new int[]{40,20,30,20},null,30, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(mEtSeat,0,-2,1,new int[]{0,0,40,0},null,30, R.color.color_000000);

        // Each coded row repeats one pattern: title, value label, then icon, with the same
        // arguments per position.
        ViewSizeUtil.configViewInLinearLayout(mTvCarTypeTitle,-2,-2,new int[]{40,20,30,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvCarType,0,-2,1,new int[]{0,20,0,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvCarType,30,30,new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvCarClassTitle,-2,-2,new int[]{40,20,30,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvCarClass,0,-2,1,new int[]{0,20,0,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvCarClass,30,30,new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvCarXingZhiTitle,-2,-2,new int[]{40,20,30,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvCarXingZhi,0,-2,1,new int[]{0,20,0,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvCarXingZhi,30,30,new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvXingZhiXiFenTitle,-2,-2,new int[]{40,20,30,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvXingZhiXiFen,0,-2,1,new int[]{0,20,0,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvXingZhiXiFen,30,30,new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvHaoPaiClassTitle,-2,-2,new int[]{40,20,30,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvHaoPaiClass,0,-2,1,new int[]{0,20,0,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvHaoPaiClass,30,30,new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvHaoPaiColorTitle,-2,-2,new int[]{40,20,30,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvHaoPaiColor,0,-2,1,new int[]{0,20,0,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvHaoPaiColor,30,30,new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvEnergyClassTitle,-2,-2,new int[]{40,20,30,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvEnergyClass,0,-2,1,new int[]{0,20,0,20},null,30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvEnergyClass,30,30,new int[]{10,0,40,0},null);

        // The submit button gets its own arguments, and its text is centered below.
        ViewSizeUtil.configViewInLinearLayout(mTvSub,-1,-2,new int[]{60,20,60,20},new int[]{0,30,0,30},30, R.color.white);
        mTvSub.setGravity(Gravity.CENTER);

        // The seven containers and the submit button all route to onClick, which dispatches on the
        // view id.
        mTvSub.setOnClickListener(this);
        mLlCarType.setOnClickListener(this);
        mLlCarClass.setOnClickListener(this);
        mLlCarXingZhi.setOnClickListener(this);
        mLlXingZhiXiFen.setOnClickListener(this);
        mLlHaoPaiClass.setOnClickListener(this);
        mLlHaoPaiColor.setOnClickListener(this);
        mLlEnergyClass.setOnClickListener(this);
    }


    @Override
    protected void initImmersionBar() {
        // Calls the base setup first, then applies the shared immersion-bar configuration.
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View view) {
        // Each row sets mType to its number before the request. That number must match the cases
        // in both switch statements of the success callback, or the response and the pick go to
        // the wrong row.
        switch (view.getId()){
            case R.id.ll_insured_car_model_details_car_type:
                mType = 1;
                getXiaLa();
                break;
            case R.id.ll_insured_car_model_details_car_class:
                mType = 2;
                getXiaLa();
                break;
            case R.id.ll_insured_car_model_details_car_xingzhi:
                mType = 3;
                getXiaLa();
                break;
            case R.id.ll_insured_car_model_details_xingzhi_xifen:
                mType = 4;
                getXiaLa();
                break;
            case R.id.ll_insured_car_model_details_haopai_class:
                mType = 5;
                getXiaLa();
                break;
            case R.id.ll_insured_car_model_details_haopai_color:
                mType = 6;
                getXiaLa();
                break;
            case R.id.ll_insured_car_model_details_energy_class:
                mType = 7;
                getXiaLa();
                break;

            case R.id.tv_insured_car_model_details_submit:
                // Empty or whitespace-only input shows a toast and leaves the switch. The bean
                // stays untouched and the activity stays open.
                if(MyStringUtil.isEmpty(mEtSeat.getText().toString().trim())){
                    MyToast.showToastSHORT("请输入座位数");
                    break;
                }

                // Writes into the same bean object that came from the Intent. It writes the
                // trimmed seat text and all seven ids, including any still null.
                mInsuredInfoBean.getVehicle().setSeatCount(mEtSeat.getText().toString().trim());
                mInsuredInfoBean.getVehicle().setVehicleType(mCarTypeId);
                mInsuredInfoBean.getVehicle().setVehicleCategory(mCarClassId);
                mInsuredInfoBean.getVehicle().setUseNature(mCarXingZhiId);
                mInsuredInfoBean.getVehicle().setAttachNature(mXingZhiXiFenId);
                mInsuredInfoBean.getVehicle().setPlateType(mHaoPaiClassId);
                mInsuredInfoBean.getVehicle().setPlateColor(mHaoPaiColorId);
                mInsuredInfoBean.getVehicle().setEnergyType(mEnergyClassId);

                // Only activity type 2 copies displacement, model code, brand, price, year and the
                // model code from mInsuredCarModelBean. For any other type those vehicle fields
                // keep their incoming values.
                if(mActivtiyType==2) {
                    mInsuredInfoBean.getVehicle().setDisplacement(mInsuredCarModelBean.getPaiLiang());
                    mInsuredInfoBean.getVehicle().setModelCode(mInsuredCarModelBean.getModelNum());
                    mInsuredInfoBean.getVehicle().setBrandName(mInsuredCarModelBean.getModelName());
                    mInsuredInfoBean.getVehicle().setPurchasePrice(mInsuredCarModelBean.getPrice());
                    mInsuredInfoBean.getVehicle().setIssueYear(mInsuredCarModelBean.getYear());
                    mInsuredInfoBean.getVehicle().setJyModelCode(mInsuredCarModelBean.getJyModelCode());
                }

                // The caller receives the edited bean under "carModelDetails", together with
                // detailsActivityType 1 and result code 403.
                Intent kIntent = new Intent();
                kIntent.putExtra("carModelDetails",mInsuredInfoBean);
                kIntent.putExtra("detailsActivityType",1);
                setResult(403,kIntent);
                finish();
                break;

        }
    }

    /**
     * 获取下拉
     */
    private void getXiaLa(){
        // Sends the request, then shows a loading dialog; both presenter callbacks close it with
        // LoadDialogUtils.closeDialog.
        mvpPresenter.getBasicsInfo();
        LoadDialogUtils.createLoadingDialog(this,"正在加载").show();

    }

    @Override
    public void onGetInsuredBasicsInfoSuccess(Object object) {
        // The dialog is closed before parsing, so it is gone even if parsing throws.
        LoadDialogUtils.closeDialog();
        JSONObject jsonObjects = (JSONObject) object;
        JSONArray jsonArray;
        // Clearing first means a failed parse cannot leave the previous row's options in the list.
        mTitleList.clear();
        try {

            // A missing status makes optInt return 0, which takes the default branch. That branch
            // shows "mes", or empty text when that key is absent.
            switch (jsonObjects.optInt("status")) {
                case 200:
                    // Each row number reads a different array key, and the keys are used exactly
                    // as the response must spell them, such as "VehiclecAtegoryList" for row 2.
                    // getJSONArray throws JSONException when the key is missing or not an array,
                    // so no popup is built for that tap.
                    switch (mType){
                        case 1:
                            jsonArray = jsonObjects.getJSONArray("VehicleTypeList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonBean = jsonArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                // The option's key comes from "value" and its display text from
                                // "name". optString gives empty text when either is missing, so an
                                // element lacking them still adds an option.
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));//value
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));//name
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 2:
                            jsonArray = jsonObjects.getJSONArray("VehiclecAtegoryList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonBean = jsonArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));//value
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));//name
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 3:
                            jsonArray = jsonObjects.getJSONArray("UsenatureList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonBean = jsonArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));//value
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));//name
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 4:
                            jsonArray = jsonObjects.getJSONArray("AttachnatureList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonBean = jsonArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));//value
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));//name
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 5:
                            jsonArray = jsonObjects.getJSONArray("PlatetypeList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonBean = jsonArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));//value
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));//name
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 6:
                            jsonArray = jsonObjects.getJSONArray("PlatecolorList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonBean = jsonArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));//value
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));//name
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 7:
                            jsonArray = jsonObjects.getJSONArray("EnergytypeList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonBean = jsonArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));//value
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));//name
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                    }


                    // The popup receives the filled list and a listener; the listener reads mType
                    // at the time of the click, not at the time the popup is built.
                    InsuredXiaLaPopupWindow insuredXiaLaPopupWindow = new InsuredXiaLaPopupWindow(this, mTitleList, new InsuredXiaLaPopupWindow.OnViewItemClickListener() {
                        @Override
                        public void onItemClick(PopupWindow view, InsuredXiaLaBean insuredXiaLaBean) {

                            // A pick shows the option's display text and stores its key as a
                            // string in the row's id field. For example, picking an option whose
                            // value is "102" while mType is 2 sets mCarClassId to "102".
                            switch (mType){
                                case 1:
                                    mTvCarType.setText(insuredXiaLaBean.getValue());
                                    mCarTypeId = insuredXiaLaBean.getKey()+"";
                                    break;
                                case 2:
                                    mTvCarClass.setText(insuredXiaLaBean.getValue());
                                    mCarClassId = insuredXiaLaBean.getKey()+"";
                                    break;
                                case 3:
                                    mTvCarXingZhi.setText(insuredXiaLaBean.getValue());
                                    mCarXingZhiId = insuredXiaLaBean.getKey()+"";
                                    break;
                                case 4:
                                    mTvXingZhiXiFen.setText(insuredXiaLaBean.getValue());
                                    mXingZhiXiFenId = insuredXiaLaBean.getKey()+"";
                                    break;
                                case 5:
                                    mTvHaoPaiClass.setText(insuredXiaLaBean.getValue());
                                    mHaoPaiClassId = insuredXiaLaBean.getKey()+"";
                                    break;
                                case 6:
                                    mTvHaoPaiColor.setText(insuredXiaLaBean.getValue());
                                    mHaoPaiColorId = insuredXiaLaBean.getKey()+"";
                                    break;
                                case 7:
                                    mTvEnergyClass.setText(insuredXiaLaBean.getValue());
                                    mEnergyClassId = insuredXiaLaBean.getKey()+"";
                                    break;
                            }
                            // The popup is dismissed only after the label and id are updated.
                            view.dismiss();
                        }
                    });

                    break;

                default:
                    // Any status other than 200 shows the server message; mTitleList stays empty
                    // and no popup is built.
                    MyToast.showToastSHORT(""+jsonObjects.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            // A JSON failure is only logged: no toast and no popup. mTitleList may hold the
            // options parsed before the failing element.
            e.printStackTrace();
        }

    }

    @Override
    public void onGetInsuredBasicsInfoError(Throwable throwable) {
        // On failure the dialog is closed and nothing else changes; the row's label, its id and
        // mType keep their current values.
        LoadDialogUtils.closeDialog();
    }
}
