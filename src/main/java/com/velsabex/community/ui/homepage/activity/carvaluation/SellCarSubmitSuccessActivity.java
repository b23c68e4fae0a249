/*
 * Confirmation screen shown after a sell-car order is saved. It only sets the title, a success
 * view with its picture above the text, and a centred prompt; processLogic does nothing.
 */
package com.velsabex.community.ui.homepage.activity.carvaluation;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * @category 提交成功
 */
public class SellCarSubmitSuccessActivity extends BaseActivity {

    private HavePicTextView successView;
    private TextView promptText;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sell_car_submit_success);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("提交成功");

        successView = get(R.id.success_view);
        promptText = get(R.id.prompt_text);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {

        ViewSizeUtil.configViewInLinearLayout(successView, -1, -2,
                new int[]{0,170,0,20},null);
        successView.setMarginSize(24);
        // PicType.Top places the image above the label; the text and image are set after the
        // layout so they use this arrangement.
        successView.setView(HavePicTextView.PicType.Top, 190,
                190, 32, R.color.color_000000);
        successView.setText("订单提交成功!");
        successView.setImageResource(R.drawable.icon_submit_success);
        // The label is reached through getTextView so that only the text, not the image, is made
        // bold.
        TextUtils.textBold(successView.getTextView());

        ViewSizeUtil.configViewInLinearLayout(promptText, -1, -2,28, R.color.color_000000);
        promptText.setText("请保持电话畅通,稍后联系您");
        promptText.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
