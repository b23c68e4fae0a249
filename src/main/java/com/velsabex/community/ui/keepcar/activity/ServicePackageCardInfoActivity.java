/*
 * Shows a service-package card's payment voucher: bindViews reads the card details from the
 * launching intent, processLogic asks StoredValueCardInfoPresenter for the card's scan code, and
 * setView builds the static layout, including one row per coupon entry. When the presenter answers
 * through onGetStoredValueCardScanCodeSuccess, the code is drawn as a QR image, a Code 128 barcode
 * and grouped text. A loading dialog is shown before the request and closed in both the success
 * and error callbacks. The two bottom buttons open the card's usage history or the page for the
 * card's service type.
 */
package com.velsabex.community.ui.keepcar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.oned.Code128Writer;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.presenter.keepcar.StoredValueCardInfoPresenter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.JumpToActivityUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.utils.zxing.ZXingUtils;
import com.velsabex.community.view.keepcar.StoredValueCardInfoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的服务-卡券包信息详情-二维码跳转
 */
public class ServicePackageCardInfoActivity extends BaseMvpActivity<StoredValueCardInfoPresenter> implements StoredValueCardInfoView,View.OnClickListener {

    private TextView hintView;
    private ImageView lineCodePic;
    private ImageView qrCodePic;
    private TextView cardCode;
    private LinearLayout infoLayout;
    private TextView infoContentTitle;
    private TextView infoContentView;
    private TextView infoDate;
    private TextView usedHistoryBtn;
    private TextView toUseBtn;

    private String title;
    private String infoData;
    private String infoContent;
    private String date;
    /**
     * Filled only by the presenter's success callback. It stays null until then, so nothing else
     * in this class should read it earlier.
     */
    private String scanCode;
    /**
     * Picks the header of the coupon table ("1" versus anything else) and hides the usage-history
     * button when it is "0".
     */
    private String keepCardType;
    private String cardNo;
    /**
     * When empty, the service-application button is hidden and onClick does nothing for it.
     * Otherwise it is passed to JumpToActivityUtil.
     */
    private String cardServiceType;
    private String moduleTitle;
    private String limitMileage;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_package_card_info);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        // Every card field comes from intent extras. processLogic sends cardNo and setView reads
        // the rest, so these assignments must happen before either of them runs.
        title = getIntent().getStringExtra("title");
        infoData = getIntent().getStringExtra("infoData");
        infoContent = getIntent().getStringExtra("desc");
        date = getIntent().getStringExtra("date");
        keepCardType = getIntent().getStringExtra("keepCardType");
        cardNo = getIntent().getStringExtra("cardNo");
        cardServiceType = getIntent().getStringExtra("cardServiceType");
        moduleTitle = getIntent().getStringExtra("moduleTitle");
        limitMileage = getIntent().getStringExtra("limitMileage");

        commonTitle.setText("支付凭证");

        hintView = get(R.id.hint_view);
        lineCodePic = get(R.id.line_code);
        cardCode = get(R.id.card_code);
        qrCodePic = get(R.id.qr_code);

        infoLayout = get(R.id.info_layout);
        infoDate = get(R.id.info_date);
        infoContentTitle = get(R.id.info_content_title);
        infoContentView = get(R.id.info_content_view);

        usedHistoryBtn = get(R.id.used_history_btn);
        usedHistoryBtn.setOnClickListener(this);
        toUseBtn = get(R.id.to_use_btn);
        toUseBtn.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Builds a new presenter when none exists or its view reference is gone, so getScanCode
        // below always has a presenter bound to this activity.
        if(null == mvpPresenter || null == mvpPresenter.mvpView){
            mvpPresenter = createPresenter();
        }
        // The request body is a JSON object holding only the card number. A JSONException from put
        // is only printed, and the request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("cardNo", cardNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Closed again by LoadDialogUtils.closeDialog in both onGetStoredValueCardScanCodeSuccess
        // and onGetStoredValueCardScanCodeError.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();

        mvpPresenter.getScanCode(params.toString());
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(hintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 34, 0, 0}, null, 30, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(lineCodePic, 412, 172, new int[]{0, 20, 0, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(cardCode, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 14, 0, 0}, null, 24, R.color.color_ff999999);

        // The coupon table is built only when infoData is present. A parse failure stops adding
        // rows at the failing entry but leaves the rows already added.
        if(!MyStringUtil.isEmpty(infoData)){

            try {
                // "1" gives an item/description header. Any other value gives a coverage/amount
                // header. The body rows use the same couponName and money fields either way.
                switch(keepCardType){
                    case "1":
                        infoLayout.addView(getTitleItemView("项目", "说明"));
                        break;
                    default:
                        infoLayout.addView(getTitleItemView("保项", "保额"));
                        break;
                }
                // infoData must be a JSON array of objects. optString returns an empty string for
                // a missing couponName or money, so a row is still added with a blank cell.
                JSONArray infoDataArray = new JSONArray(infoData);
                for(int i=0; i < infoDataArray.length(); i++){
                    JSONObject couponInfoItem = infoDataArray.getJSONObject(i);
                    infoLayout.addView(getContentItemView(couponInfoItem.optString("couponName"), couponInfoItem.optString("money")));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ViewSizeUtil.configViewInLinearLayout(infoDate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{38, 0, 0, 24}, null, 24, R.color.color_ff999999);
        // Appends the mileage on its own line only when limitMileage is non-empty. For example,
        // limitMileage "5000" adds "\n服务里程：5000" after the date, which is why single-line mode is
        // turned off next.
        infoDate.setText("" + date + (MyStringUtil.isEmpty(limitMileage)?"":("\n服务里程：" + limitMileage)));
        infoDate.setSingleLine(false);

        ViewSizeUtil.configViewInLinearLayout(infoContentTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{28, 20, 0, 20}, 30, R.color.color_ff151515);

        infoContentTitle.setText(title + " - 使用细则");
        TextUtils.textBold(infoContentTitle);
        infoContentTitle.setBackgroundResource(R.color.color_fff7f7f7);


        ViewSizeUtil.configViewInLinearLayout(infoContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, 10, 28, 0}, null, 26, R.color.color_ff333333);
        infoContentView.setText("" + infoContent);
        infoContentView.setSingleLine(false);

        // The rules title and body are shown or hidden together, depending only on whether the
        // "desc" extra had text.
        if(MyStringUtil.isEmpty(infoContent)){
            infoContentTitle.setVisibility(View.GONE);
            infoContentView.setVisibility(View.GONE);
        }else{
            infoContentTitle.setVisibility(View.VISIBLE);
            infoContentView.setVisibility(View.VISIBLE);
        }

        ViewSizeUtil.configViewInLinearLayout(usedHistoryBtn, 316, 80, new int[]{0, 20, 0, 24}, null, 30, R.color.color_FFFFFF);
        usedHistoryBtn.setBackgroundResource(R.drawable.bg_gradient_ff6589b4_to_ff192c44_0_round);
        usedHistoryBtn.setGravity(Gravity.CENTER);
        usedHistoryBtn.setText("使用记录");

        ViewSizeUtil.configViewInLinearLayout(toUseBtn, 316, 80, new int[]{28, 20, 0, 24}, null, 30, R.color.color_FFFFFF);
        toUseBtn.setBackgroundResource(R.drawable.bg_gradient_ff6589b4_to_ff192c44_0_round);
        toUseBtn.setGravity(Gravity.CENTER);
        toUseBtn.setText("服务申请");

        // Only keepCardType "0" hides the history button. Any other value, including null, shows
        // it.
        if("0".equals(keepCardType)){
            usedHistoryBtn.setVisibility(View.GONE);
        }else{
            usedHistoryBtn.setVisibility(View.VISIBLE);
        }

        if(MyStringUtil.isEmpty(cardServiceType)){
            toUseBtn.setVisibility(View.GONE);
        }else{
            toUseBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }


    /**
     * Builds the gradient header row of the coupon table. Its two text cells get 1f and 2f,
     * matching the values getContentItemView uses, so header and body columns line up.
     */
    private LinearLayout getTitleItemView(String title, String number){
        LinearLayout itemViewLayout = new LinearLayout(this);
        itemViewLayout.setBackgroundResource(R.drawable.bg_gradient_ff6589b4_to_ff192c44_0_round);
        ViewSizeUtil.configViewInLinearLayout(itemViewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, 0, 28, 0}, new int[]{30, 0, 0, 0});
        itemViewLayout.setOrientation(LinearLayout.HORIZONTAL);

        //项目内容
        TextView titleTextView = new TextView(this);
        ViewInitUtil.initServicePackageInfoTitleView(titleTextView, title, 1f);
        titleTextView.setGravity(Gravity.LEFT);
        itemViewLayout.addView(titleTextView);

        //保额
        TextView numberTextView = new TextView(this);
        ViewInitUtil.initServicePackageInfoTitleView(numberTextView, number, 2f);
        numberTextView.setGravity(Gravity.LEFT);
        itemViewLayout.addView(numberTextView);

        return itemViewLayout;
    }

    /**
     * Builds one white body row with a bottom divider. Both cells may wrap onto several lines, so
     * long coupon names or amounts grow the row in height rather than being cut off.
     */
    private LinearLayout getContentItemView(String title, String number){
        LinearLayout itemViewLayout = new LinearLayout(this);
        ViewSizeUtil.configViewInLinearLayout(itemViewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, 0, 28, 0}, new int[]{30, 0, 0, 0});
        itemViewLayout.setBackgroundResource(R.drawable.bg_color_ffffff_line_ffeeeeee_only_bottom);
        itemViewLayout.setOrientation(LinearLayout.HORIZONTAL);

        //项目内容
        TextView titleTextView = new TextView(this);
        ViewInitUtil.initServicePackageInfoContentView(titleTextView, title, 1f);
        titleTextView.setGravity(Gravity.LEFT);
        titleTextView.setSingleLine(false);
        itemViewLayout.addView(titleTextView);

        //保额
        TextView numberTextView = new TextView(this);
        ViewInitUtil.initServicePackageInfoContentView(numberTextView, number, 2f);
        numberTextView.setGravity(Gravity.LEFT);
        numberTextView.setSingleLine(false);
        itemViewLayout.addView(numberTextView);

        return itemViewLayout;
    }

    @Override
    public void onGetStoredValueCardScanCodeSuccess(Object s) {
        LoadDialogUtils.closeDialog();
        // The presenter is expected to deliver a JSONObject here. A missing scanCode key gives an
        // empty string, and in that case all three code views are left untouched.
        JSONObject jsonObject = (JSONObject)s;

        scanCode = jsonObject.optString("scanCode");
        if(!MyStringUtil.isEmpty(scanCode)){
            cardCode.setSingleLine(false);
            // The QR image is square, 400 design units per side, converted to pixels by
            // uiWidthCalculate.
            Bitmap bitmap = ZXingUtils.createQRImage(scanCode, ViewSizeUtil.uiWidthCalculate(400), ViewSizeUtil.uiWidthCalculate(400));
            qrCodePic.setImageBitmap(bitmap);
            // Code128Writer.encode returns one boolean per barcode module, so the bitmap gets two
            // pixels per module. The height of 172 matches the height given to lineCodePic in
            // setView.
            int width = new Code128Writer().encode(scanCode).length * 2;
            Bitmap lineBitmap = ZXingUtils.creatBarcode(this, scanCode, width, 172, false);
            lineCodePic.setImageBitmap(lineBitmap);

            // 每四位前插入一个空格，便于阅读
            String showContent = "";
            // A space is added before every index that is a multiple of 4, including index 0. For
            // example, "12345678" becomes " 1234 5678", with a leading space.
            for(int i=0; i < scanCode.length(); i++){
                if(i % 4 == 0){
                    showContent += " ";
                }
                showContent += scanCode.charAt(i);
            }
            cardCode.setText("" + showContent);
        }
    }

    @Override
    public void onGetStoredValueCardScanCodeError(Throwable e) {
        // The error is dropped after the dialog closes, so the code images and code text stay
        // empty.
        LoadDialogUtils.closeDialog();
    }

    @Override
    protected StoredValueCardInfoPresenter createPresenter() {
        return new StoredValueCardInfoPresenter(ServicePackageCardInfoActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.used_history_btn:
                Intent intent = new Intent(this, StoredValueUsedHistoryActivity.class);
                intent.putExtra("cardNo", cardNo);
                startActivity(intent);

                break;
            case R.id.to_use_btn:
                //跳转到所属的服务页面
                if(!MyStringUtil.isEmpty(cardServiceType)){
                    new JumpToActivityUtil(this, moduleTitle, cardServiceType, "");
                }
                break;
            default:
                break;
        }
    }
}
