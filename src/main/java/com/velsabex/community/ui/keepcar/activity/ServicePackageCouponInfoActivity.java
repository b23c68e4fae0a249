/*
 * Shows a coupon's usage rules and, when a scan code was passed in, draws that code as a QR image,
 * a Code 128 barcode and grouped text. The title, description and code are all read from the
 * launching intent in bindViews, and no request is made, so processLogic is empty. setView either
 * hides all four code views or shows and renders them, then fills the rules section. The back
 * button in the title bar closes the activity.
 */
package com.velsabex.community.ui.keepcar.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.oned.Code128Writer;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.utils.zxing.ZXingUtils;

/**
 * 我的服务-卡券包信息详情-二维码跳转
 */

public class ServicePackageCouponInfoActivity extends BaseActivity implements View.OnClickListener{


    private TextView commonTitle;
    private LinearLayout backBtn;
    private TextView hintView;
    private ImageView lineCodePic;
    private ImageView qrCodePic;
    private TextView cardCode;
    private TextView descTitle;
    private TextView descView;

    private String title;
    private String desc;
    private String scanCode;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_package_coupon_info);
    }

    @Override
    protected void bindViews() {
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        // May be absent. setView treats null or empty as "no code" and hides the whole code block.
        scanCode = getIntent().getStringExtra("scanCode");


        commonTitle = get(R.id.common_title);
        commonTitle.setText("权益说明");
        backBtn = get(R.id.common_back);

        hintView = get(R.id.hint_view);
        lineCodePic = get(R.id.line_code);
        cardCode = get(R.id.card_code);
        qrCodePic = get(R.id.qr_code);
        descTitle = get(R.id.desc_title);
        descView = get(R.id.desc_view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setView() {
        // The hint, barcode, code text and QR views are hidden or shown together, so the layout
        // never shows a partial code block.
        if(MyStringUtil.isEmpty(scanCode)){
            hintView.setVisibility(View.GONE);
            lineCodePic.setVisibility(View.GONE);
            cardCode.setVisibility(View.GONE);
            qrCodePic.setVisibility(View.GONE);
        }else{
            hintView.setVisibility(View.VISIBLE);
            lineCodePic.setVisibility(View.VISIBLE);
            cardCode.setVisibility(View.VISIBLE);
            qrCodePic.setVisibility(View.VISIBLE);
            ViewSizeUtil.configViewInLinearLayout(hintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 34, 0, 0}, null, 30, R.color.color_ff333333);
            ViewSizeUtil.configViewInLinearLayout(lineCodePic, 412, 172, new int[]{0, 20, 0, 0}, null);
            ViewSizeUtil.configViewInLinearLayout(cardCode, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 14, 0, 0}, null, 24, R.color.color_ff999999);

            cardCode.setSingleLine(false);
            Bitmap bitmap = ZXingUtils.createQRImage(scanCode, ViewSizeUtil.uiWidthCalculate(400), ViewSizeUtil.uiWidthCalculate(400));
            qrCodePic.setImageBitmap(bitmap);
            // Code128Writer.encode returns one boolean per barcode module, so the barcode bitmap
            // is two pixels per module wide and 172 pixels high, matching lineCodePic's configured
            // height.
            int width = new Code128Writer().encode(scanCode).length * 2;
            Bitmap lineBitmap = ZXingUtils.creatBarcode(this, scanCode, width, 172, false);
            lineCodePic.setImageBitmap(lineBitmap);

            // 每四位前插入一个空格，便于阅读
            String showContent = "";
            // Inserts a space before each group of four characters, starting at index 0. For
            // example, "ABCDEFGHI" becomes " ABCD EFGH I".
            for(int i=0; i < scanCode.length(); i++){
                if(i % 4 == 0){
                    showContent += " ";
                }
                showContent += scanCode.charAt(i);
            }
            cardCode.setText("" + showContent);
        }

        // Unlike the code block, the rules title and text are always shown, even when the
        // description is empty.
        ViewSizeUtil.configViewInLinearLayout(descTitle, ViewGroup.LayoutParams.MATCH_PARENT, 76, null, new int[]{26, 0, 0, 0}, 30, R.color.color_ff151515);

        descTitle.setText(title + " - 使用细则");
        TextUtils.textBold(descTitle);
        descTitle.setBackgroundResource(R.color.color_fff7f7f7);

        ViewSizeUtil.configViewInLinearLayout(descView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{26, 10, 26, 0}, null, 24, R.color.color_ff333333);
        descView.setText("" + desc);
        descView.setSingleLine(false);
    }

    @Override
    protected void setListener() {
        // Only the back button gets this activity as its listener. The code images have no click
        // handling.
        backBtn.setOnClickListener(this);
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
                // Closing the activity is the only action. No result is set for the caller.
                finish();
                break;
            default:
                break;
        }
    }
}
