/*
 * Shows the payment voucher for one stored value card. bindViews reads the title, desc, cardNo,
 * pdfUrl and validStart intent extras and binds the views. setView then lays those views out and
 * fills the static texts, so it relies on bindViews having run first. processLogic sends the card
 * number to the presenter behind a loading dialog. The success callback turns the returned
 * scanCode into a QR code, a Code 128 barcode and a grouped text line, and both callbacks close
 * the dialog. Clicks either go back, open the usage history for cardNo, or show the agreement PDF
 * in a popup.
 */
package com.velsabex.community.ui.mine.activity.storedvalue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.oned.Code128Writer;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.presenter.keepcar.StoredValueCardInfoPresenter;
import com.velsabex.community.ui.keepcar.activity.StoredValueUsedHistoryActivity;
import com.velsabex.community.ui.mall.view.MyContractPopupWindow;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.utils.zxing.ZXingUtils;
import com.velsabex.community.view.keepcar.StoredValueCardInfoView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：储值卡支付凭证界面
 */
public class StoredValueCardInfoActivity extends BaseMvpActivity<StoredValueCardInfoPresenter> implements StoredValueCardInfoView, View.OnClickListener{
    private LinearLayout backBtn;
    private TextView commonTitle;
    //标题
    private String title;
    //储值卡卡号
    private String cardNo;
    //储值卡使用说明
    private String desc;
    //储值卡电子协议文件pdf路径
    private String pdfUrl;
    //条形码
    private ImageView lineCodePic;
    //扫码码
    private TextView cardCode;
    /**
     * Set only by the success callback, so it stays null until the presenter answers.
     */
    private String scanCode;
    //二维码
    private ImageView qrCodePic;
    private TextView validStartDate;
    private TextView hintView;
    private TextView descTitle;
    private TextView descView;
    //使用记录按钮
    private TextView usedHistoryBtn;
    //协议显示按钮
    private TextView showAgreementBtn;
    //储值卡生效日期
    private String validStart;
    @Override
    protected StoredValueCardInfoPresenter createPresenter() {
        return new StoredValueCardInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_stored_value_card_info);
    }

    @Override
    protected void bindViews() {
        title=getIntent().getStringExtra("title");
        desc=getIntent().getStringExtra("desc");
        cardNo=getIntent().getStringExtra("cardNo");
        pdfUrl=getIntent().getStringExtra("pdfUrl");
        validStart=getIntent().getStringExtra("validStart");
        commonTitle=get(R.id.common_title);
        commonTitle.setText("支付凭证");

        backBtn=get(R.id.common_back);
        hintView=get(R.id.hint_view);
        lineCodePic=get(R.id.line_code);
        cardCode=get(R.id.card_code);
        qrCodePic=get(R.id.qr_code);

        descTitle=get(R.id.desc_title);
        descView=get(R.id.desc_view);

        usedHistoryBtn=get(R.id.used_history_btn);
        showAgreementBtn=get(R.id.show_agreement_btn);

        validStartDate=get(R.id.valid_start_date);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (null == mvpPresenter || null == mvpPresenter.mvpView) {
            mvpPresenter = createPresenter();
        }
        // The request body is a JSON object with the single key cardNo, for example
        // {"cardNo":"A1"}. org.json removes a key that is put with a null value, so a missing
        // extra sends {}.
        JSONObject params=new JSONObject();
        try{
            params.put("cardNo",cardNo);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The dialog opened here is closed in both onGetStoredValueCardScanCodeSuccess and
        // onGetStoredValueCardScanCodeError, so any new result path must close it too.
        LoadDialogUtils.createLoadingDialog(this,getString(R.string.loadding)).show();
        mvpPresenter.getScanCode(params.toString());
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(hintView,-2,-2, new int[]{0,34,0,0},null,30,R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(lineCodePic,412,172,new int[]{0,20,0,0},null);
        ViewSizeUtil.configViewInLinearLayout(cardCode,-2,-2,new int[]{0,14,0,0},null,24,R.color.color_ff999999);
        ViewSizeUtil.configViewInLinearLayout(validStartDate,-2,-2,new int[]{0,0,0,24},null,24,R.color.color_ff999999);
        validStartDate.setText("生效日期："+validStart);
        ViewSizeUtil.configViewInLinearLayout(descTitle,-1,76,null,new int[]{26,0,0,0},30,R.color.color_ff151515);
        descTitle.setText("使用规则");
        TextUtils.textBold(descTitle);
        descTitle.setBackgroundResource(R.color.color_fff7f7f7);
        ViewSizeUtil.configViewInLinearLayout(descView,-1,-2,new int[]{26,10,26,0},null,24,R.color.color_ff333333);
        descView.setText(""+desc);
        descView.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(usedHistoryBtn,316,80,new int[]{0,20,25,24},null,30,R.color.color_FFFFFF);
        usedHistoryBtn.setBackgroundResource(R.drawable.bg_color_c41f1f_round);
        usedHistoryBtn.setGravity(Gravity.CENTER);
        usedHistoryBtn.setText("使用记录");
        ViewSizeUtil.configViewInLinearLayout(showAgreementBtn,316,80,new int[]{25,20,0,24},null,30,R.color.color_FFFFFF);
        showAgreementBtn.setBackgroundResource(R.drawable.bg_color_c41f1f_round);
        showAgreementBtn.setGravity(Gravity.CENTER);
        showAgreementBtn.setText("电子协议");

        // The agreement button is hidden when MyStringUtil.isEmpty reports pdfUrl as empty, so the
        // show_agreement_btn case in onClick can only be reached with a URL present.
        if(MyStringUtil.isEmpty(pdfUrl)){
            showAgreementBtn.setVisibility(View.GONE);
        }else{
            showAgreementBtn.setVisibility(View.VISIBLE);
        }

        // All three buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        backBtn.setOnClickListener(this);
        usedHistoryBtn.setOnClickListener(this);
        showAgreementBtn.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_back:
                finish();
                break;
            case R.id.used_history_btn:
                //跳转到储值卡使用记录界面
                Intent intent = new Intent(this, StoredValueUsedHistoryActivity.class);
                // Only the card number is forwarded, under the extra key cardNo.
                intent.putExtra("cardNo",cardNo);
                startActivity(intent);
                break;
            case R.id.show_agreement_btn:
                //弹窗展示储值卡电子协议
                new MyContractPopupWindow(this,"电子协议", "", pdfUrl, "", new MyContractPopupWindow.OnButClickListen() {
                    @Override
                    public void onSubmitClick(PopupWindow view) {
                        view.dismiss();
                    }
                });
                break;

        }
    }

    @Override
    public void onGetStoredValueCardScanCodeSuccess(Object object) {
        LoadDialogUtils.closeDialog();
        // optString returns an empty string rather than null when scanCode is absent. In that case
        // the check below skips all rendering, and the code views keep their layout defaults.
        scanCode=((JSONObject)object).optString("scanCode");
        if(!MyStringUtil.isEmpty(scanCode)){
            //扫码码允许多行显示
            cardCode.setSingleLine(false);

            //设置二维码显示
            Bitmap qrBitmap=ZXingUtils.createQRImage(scanCode, ViewSizeUtil.uiWidthCalculate( 400),ViewSizeUtil.uiWidthCalculate( 400));
            qrCodePic.setImageBitmap(qrBitmap);

            //设置条形码显示
            int lineWidth=new Code128Writer().encode(scanCode).length*2;
            Bitmap lineBitmap=ZXingUtils.creatBarcode(this,scanCode,lineWidth,172,false);
            lineCodePic.setImageBitmap(lineBitmap);

            String showContent="";
            // A space goes before every fourth character, counting from index 0. So "12345678"
            // becomes " 1234 5678", with a leading space, and "123456" becomes " 1234 56".
            for (int i = 0; i < scanCode.length (); i++) { // 每4位字符前加一个空格
                if(i%4==0){
                    showContent+=" ";
                }
                showContent+=scanCode.charAt (i);
            }
            //设置扫码码显示内容
            cardCode.setText(""+showContent);
        }
    }

    @Override
    public void onGetStoredValueCardScanCodeError(Throwable throwable) {
        // Only the loading dialog is closed, and the views stay as setView left them.
        LoadDialogUtils.closeDialog();
    }
}
