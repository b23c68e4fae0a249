/*
 * Shows one member car for editing and submits the purchase date and mileage through
 * EditCarPresenter, which answers through the EditCarView callbacks. The car passed in the
 * "carBean" extra supplies the key, and processLogic uses it to fetch the full record.
 * onGetMemberCarByCarKeySuccess then fills the screen and decides whether the date and the scan
 * entry can be changed. Each request opens a loading dialog that the matching success or error
 * callback closes. A non-empty save response finishes the screen, and a return from the scan
 * screen with code 16 triggers a reload.
 */
package com.velsabex.community.ui.publicmodel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.publicmodel.EditCarPresenter;
import com.velsabex.community.ui.mine.activity.userinfo.UpDataCarInfoActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SelectUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.publicmodel.EditCarView;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCarActivity extends BaseMvpActivity<EditCarPresenter> implements EditCarView, View.OnClickListener {

    private HavePicTextView carInfo;
    private HavePicTextView engineDesc;
    private HavePicTextView yearPattern;
    private LinearLayout mLlBottom;
    private TextView carNumberTitle;
    private TextView carNumber;
    private TextView carEngineNoTitle;
    private TextView carEngineNo;
    private TextView carVinTitle;
    private TextView carVin;
    private TextView mileageTitle;
    private EditText mileageEt;
    private ImageView mIvMileage;
    private TextView registerDateTitle;
    private TextView scanApproveBtn;
    private TextView submitEditInfo;
    private TextView registerDate;
    private ImageView mIvRegisterDate;
    /**
     * Starts as the intent extra and is replaced by the parsed server record on each successful
     * load; editCarInfo reads the plate number from whichever bean is current.
     */
    private MemberCarBean memberCarBean;

    @Override
    protected EditCarPresenter createPresenter() {
        return new EditCarPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.edit_car_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("编辑车辆");
        // May be null when the extra is absent; getMemberCarByCarKey then sends an empty key
        // instead of dereferencing it. The key "carBean" is the one MemberCarListActivity sets
        // when it opens this screen.
        memberCarBean = (MemberCarBean) getIntent().getSerializableExtra("carBean");
        carInfo = (HavePicTextView) get(R.id.car_info);
        yearPattern = (HavePicTextView) get(R.id.year_pattern);
        engineDesc = (HavePicTextView) get(R.id.engine_desc);
        mLlBottom = (LinearLayout) get(R.id.ll_edit_car_bottom);

        carNumberTitle = (TextView) get(R.id.car_number_title);
        carNumber = (TextView) get(R.id.car_number);
        carEngineNoTitle = (TextView) get(R.id.car_engine_no_title);
        carEngineNo = (TextView) get(R.id.car_engine_no);
        carVinTitle = (TextView) get(R.id.car_vin_title);
        carVin = (TextView) get(R.id.car_vin);
        mileageTitle = (TextView) get(R.id.mileage_title);
        registerDateTitle = (TextView) get(R.id.register_date_title);
        registerDate = (TextView) get(R.id.register_date);
        mIvRegisterDate = (ImageView) get(R.id.iv_register_date);
        mileageEt = (EditText) get(R.id.mileage_et);
        mIvMileage = (ImageView) get(R.id.iv_mileage);
        scanApproveBtn = (TextView) get(R.id.scan_approve_btn);
        submitEditInfo = (TextView) get(R.id.submit_edit_info);
        ViewInitUtil.getFocus(commonTitle);
        // Making the header view focusable in touch mode and giving it focus keeps the mileage
        // EditText from holding the initial focus when the screen opens.
        carInfo.setFocusable(true);
        carInfo.setFocusableInTouchMode(true);
        carInfo.requestFocus();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Loading starts here, and the date field and scan button have no click listeners until
        // this load succeeds.
        getMemberCarByCarKey();
    }

    /**
     * Sizes and styles every view through ViewSizeUtil but wires only the submit button; the scan
     * button and date field get their listeners from onGetMemberCarByCarKeySuccess, depending on
     * the car's register type.
     */
    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(carInfo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{0, 0, 0, 2}, new int[]{40,  36, 40, 36});
        carInfo.setMarginSize(16);
        carInfo.setView(HavePicTextView.PicType.Left, 100, 100, 26, R.color.color_FFFFFF);
        // Multi-line text is needed because brand and model are later set on two lines joined by a
        // newline.
        carInfo.getTextView().setSingleLine(false);
        carInfo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        ViewSizeUtil.configViewInLinearLayout(engineDesc, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{0, 36, 0, 36}, null);
        engineDesc.setMarginSize(16);
        engineDesc.setView(HavePicTextView.PicType.Left, 88, 62, 32, R.color.color_E79C25);
        engineDesc.setImageResource(R.drawable.icon_pailiang);
        engineDesc.getTextView().setSingleLine(false);
        engineDesc.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(yearPattern, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{0, 36, 0, 36}, null);
        yearPattern.setMarginSize(16);
        yearPattern.setView(HavePicTextView.PicType.Left, 62, 62, 32, R.color.color_E79C25);
        yearPattern.setImageResource(R.drawable.icon_nianxian);
        yearPattern.getTextView().setSingleLine(false);
        yearPattern.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(mLlBottom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{30, 24, 30, 24}, new int[]{32, 0, 32, 0});
        ViewSizeUtil.configViewInLinearLayout(carNumberTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{0, 28, 36, 28}, null, 32, R.color.color_484848);
        ViewSizeUtil.configViewInLinearLayout(carNumber, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, R.color.color_6D7278);
        ViewSizeUtil.configViewInLinearLayout(carEngineNoTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{0, 28, 36, 28}, null, 32, R.color.color_484848);
        ViewSizeUtil.configViewInLinearLayout(carEngineNo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, R.color.color_6D7278);
        ViewSizeUtil.configViewInLinearLayout(carVinTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{0, 28, 36, 28}, null, 32, R.color.color_484848);
        ViewSizeUtil.configViewInLinearLayout(carVin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, R.color.color_6D7278);

        ViewSizeUtil.configViewInLinearLayout(registerDateTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{0, 28, 36, 28}, null, 32, R.color.color_484848);
        // A width of 0 with weight 1.0 lets the date text take the row width left beside its icon;
        // mileageEt below uses the same pattern.
        ViewSizeUtil.configViewInLinearLayout(registerDate, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, 24, R.color.color_6D7278);
        ViewSizeUtil.configViewInLinearLayout(mIvRegisterDate, 16, 26, new int[]{20, 0, 0, 0}, null);

        ViewSizeUtil.configViewInLinearLayout(mileageTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{0, 28, 36, 28}, null, 32, R.color.color_484848);
        ViewSizeUtil.configViewInLinearLayout(mileageEt, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, 24, R.color.color_6D7278);
        mileageEt.setHintTextColor(getResources().getColor(R.color.color_6D7278));
        ViewSizeUtil.configViewInLinearLayout(mIvMileage, 24, 24, new int[]{20, 0, 0, 0}, null);

        ViewSizeUtil.configViewInLinearLayout(scanApproveBtn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , null, new int[]{30, 20, 30, 20}, 20, R.color.color_333333);
        // The scan icon goes in the right-hand compound drawable slot, so it is drawn after the
        // button text.
        scanApproveBtn.setCompoundDrawables(null, null, MyToolsUtil.getDrawable(R.drawable.scan_icon, 20, 20), null);
        scanApproveBtn.setGravity(Gravity.CENTER);
        scanApproveBtn.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(submitEditInfo, ViewGroup.LayoutParams.MATCH_PARENT, 62
                , new int[]{30, 30, 30, 40}, null, 28, R.color.color_FFFFFF);
        submitEditInfo.setGravity(Gravity.CENTER);
        submitEditInfo.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in this order, so an empty date is reported before an empty mileage,
            // and editCarInfo runs only when both fields hold text.
            case R.id.submit_edit_info:
                //修改车辆信息
                if (MyStringUtil.isEmpty(registerDate.getText().toString())) {
                    MyToast.showToastSHORT("请选择购车日期");
                    return;
                }
                if (MyStringUtil.isEmpty(mileageEt.getText().toString())) {
                    MyToast.showToastSHORT("请填入里程数");
                    return;
                }
                editCarInfo();
                break;
            case R.id.scan_approve_btn:
                Intent intent = new Intent(this, UpDataCarInfoActivity.class);
                // Request code 12 must match the check in onActivityResult; the scan screen
                // answers result code 16 once the car is updated.
                startActivityForResult(intent, 12);
                break;

            case R.id.register_date:
                // The picker's upper bound is today's local date, and the chosen day is written
                // back as yyyy-MM-dd, the same text editCarInfo later sends as numberDate.
                SelectUtils.showDayView(this, "选择注册日期", DateUtils.getDayTime(-10, 1, "yyyy-MM-dd"), DateUtils.getLocalTime("yyyy-MM-dd"), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        registerDate.setText(DateUtils.getTime(date, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }

    //修改车辆信息
    private void editCarInfo() {
        // Builds the update body from the current bean's plate number, the mileage and date text
        // as shown on screen, and the member and user ids kept in preferences.
        try {
            JSONObject params = new JSONObject();
            params.put("number", memberCarBean.getNumber());
            params.put("mileage", mileageEt.getText().toString());
            params.put("numberDate", registerDate.getText().toString());
            params.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
            params.put("user_logicid", SharedPreferencesUtil.getUserLogicId());
            // If the presenter has lost its view reference, a new one is created before the call
            // so that the result still reaches this activity's callbacks.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.editCarInfo(params.toString());
            // The dialog opened here is closed by onEditCarSuccess or onEditCarError.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取车辆信息
    private void getMemberCarByCarKey() {
        JSONObject params = new JSONObject();
        try {
            // A null bean sends an empty key rather than throwing, and the server's answer then
            // decides what is shown.
            params.put("carErpKey", memberCarBean == null ? "" : memberCarBean.getCarErpkey());
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            // The dialog shown just before this call is closed by either load callback, including
            // on the reload after a scan.
            mvpPresenter.getMemberCarByCarKey(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the scan screen returns result code 16. Any other result leaves the
        // current data on screen.
        if (requestCode == 12 && resultCode == 16) {
            getMemberCarByCarKey();
        }
    }

    @Override
    public void onEditCarSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        // The response is cast straight to JSONObject; only a non-empty object closes the screen,
        // and an empty one leaves the form open with the entered values.
        JSONObject data = (JSONObject) response;
        if (data.length() > 0) {
            finish();
        }
    }

    @Override
    public void onEditCarError(Throwable e) {
        // Only the dialog is closed, so the form keeps its input for another attempt.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetMemberCarByCarKeySuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            // Status 200 fills every field from the data object; any other status shows the
            // server's mes text as a toast and leaves the fields as they were.
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    // The parsed record replaces the bean, so a later save sends the plate number
                    // returned by the server.
                    memberCarBean = MyJsonUtils.getMemberCar(data.getJSONObject("data"));
                    ImageLoaderUtils.defaultDisplayImage(memberCarBean.getBrandUrl(), carInfo.getImageView());
                    carInfo.setText(memberCarBean.getBrand() + "\n" + memberCarBean.getModel());
                    // The offsets 0 and 5 span the five-character label before the newline, so
                    // only the label gets size 22 and white; changing the label text means
                    // changing these offsets.
                    TextStyleUtil engineDescString = new TextStyleUtil("发动机排量" + "\n" + memberCarBean.getEngineDesc());
                    engineDescString.changeTextSize(new int[]{22}, new int[]{0}, new int[]{5});
                    engineDescString.changeTextColor(new int[]{R.color.color_FFFFFF}, new int[]{0}, new int[]{5});
                    engineDesc.setText(engineDescString.getBuilder());
                    TextStyleUtil yearPatternString = new TextStyleUtil("生产年份" + "\n" + memberCarBean.getYearPattern() + "年");
                    // Here the label before the newline has four characters, so the styled span
                    // ends at 4.
                    yearPatternString.changeTextSize(new int[]{22}, new int[]{0}, new int[]{4});
                    yearPatternString.changeTextColor(new int[]{R.color.color_FFFFFF}, new int[]{0}, new int[]{4});
                    yearPattern.setText(yearPatternString.getBuilder());
                    carNumber.setText(memberCarBean.getNumber());
                    // Prefixing an empty string turns the value into text whatever its type.
                    carEngineNo.setText("" + memberCarBean.getEngineNo());
                    carVin.setText("" + memberCarBean.getVin());
                    registerDate.setText(memberCarBean.getBuyDate());
                    mileageEt.setText("" + memberCarBean.getMileageNum());
                    // Register type 1 locks the purchase date and hides the scan entry by removing
                    // their listeners and hiding the icons; any other type restores both, so a
                    // reload after the type changes updates the controls.
                    if (memberCarBean.getRegisterType() == 1) {
                        scanApproveBtn.setVisibility(View.GONE);
                        scanApproveBtn.setOnClickListener(null);
                        registerDate.setOnClickListener(null);
                        mIvRegisterDate.setVisibility(View.GONE);
                    } else {
                        scanApproveBtn.setVisibility(View.VISIBLE);
                        scanApproveBtn.setOnClickListener(this);
                        registerDate.setOnClickListener(this);
                        mIvRegisterDate.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMemberCarByCarKeyError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
