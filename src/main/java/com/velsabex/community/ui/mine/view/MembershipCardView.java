/*
 * Builds a membership-card popup entirely in code, with no layout file. A rounded background image
 * and a vertical content column share one full-screen RelativeLayout. The column holds a crown
 * image, a title between two dots, a card panel with member ID, phone number and a QR code, and a
 * dismiss button. Member ID, phone and QR content are read from SharedPreferencesUtil once, while
 * initView runs, so later changes do not reach an open card. The constructor turns off outside
 * touch before building and showing.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.popupwindow.BasePopupWindow;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.utils.zxing.ZXingUtils;

/**
 * @description: 会员卡界面
 */
public class MembershipCardView extends BasePopupWindow {

    private Context context;
    private RelativeLayout rootView;
    private ImageView bgView;
    private LinearLayout contentLayout;
    private ImageView topView;
    private LinearLayout titleLayout;
    private ImageView leftRoundView;
    private TextView titleView;
    private ImageView rightRoundView;
    private LinearLayout cardLayout;
    private TextView cardNumberView;
    private TextView btnView;
    private TextView phoneView;
    private ImageView memberQRCode;

    public MembershipCardView(Context context) {
        this.context = context;
        canOutsideTouchable = false ;
        initView();
        show() ;
    }

    private void initView(){
        //根View
        rootView = new RelativeLayout(context);
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //背景View
        bgView = new ImageView(context);
        ViewSizeUtil.configViewInRelativeLayout(bgView, 556, 694,
                new int[]{0, 272, 0, 0}, null, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        bgView.setBackground(context.getResources().getDrawable(R.drawable.bg_ffead0_round_25));
        // Added first, so the content column added later draws on top of it.
        rootView.addView(bgView);

        //内容布局
        contentLayout = new LinearLayout(context);
        // Both background and column are centred horizontally. The column's 202 against the
        // background's 272 in the same margin slot starts it 70 higher, so the 162-tall crown at
        // its top reaches above the background.
        ViewSizeUtil.configViewInRelativeLayout(contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 202, 0, 0}, null, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        //顶部皇冠图片
        topView = new ImageView(context);
        ViewSizeUtil.configViewInLinearLayout(topView, 156, 162);
        topView.setImageResource(R.drawable.crown_icon);
        contentLayout.addView(topView);

        //标题布局
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(titleLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //左侧圆点
        leftRoundView = new ImageView(context);
        ViewSizeUtil.configViewInLinearLayout(leftRoundView, 20, 20);
        leftRoundView.setImageResource(R.drawable.member_car_title_round);
        titleLayout.addView(leftRoundView);
        //标题
        titleView = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{22, 0, 22, 0}, null, 44, R.color.color_ff8c6e3a);
        titleView.setText("电子会员卡");
        TextUtils.textBold(titleView);
        titleLayout.addView(titleView);
        //右侧圆点
        rightRoundView = new ImageView(context);
        ViewSizeUtil.configViewInLinearLayout(rightRoundView, 20, 20);
        rightRoundView.setImageResource(R.drawable.member_car_title_round);
        titleLayout.addView(rightRoundView);
        contentLayout.addView(titleLayout);

        //电子卡布局
        cardLayout = new LinearLayout(context);
        // At 604 wide the card is 48 wider than the 556 background; with both centred, it
        // overhangs by 24 on each side.
        ViewSizeUtil.configViewInLinearLayout(cardLayout, 604, 400,
                new int[]{0, 24, 0, 0},
                new int[]{44, 72, 0, 0});
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        cardLayout.setBackgroundResource(R.drawable.member_card_bg);
        //会员ID布局
        cardNumberView = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(cardNumberView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                30, R.color.color_FFFFFF);
        cardNumberView.setText("会员ID：" + SharedPreferencesUtil.getMemberID());
        cardLayout.addView(cardNumberView);
        //手机号布局
        phoneView = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(phoneView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 24, 0, 0},
                null, 30, R.color.color_FFFFFF);
        phoneView.setText("手机号：" +SharedPreferencesUtil.getUserPhone());
        cardLayout.addView(phoneView);
        //二维码
        memberQRCode = new ImageView(context);
        ViewSizeUtil.configViewInLinearLayout(memberQRCode, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{380, 20, 0, 0},
                null);

        // The QR bitmap is generated square, with 140 passed through uiWidthCalculate for both
        // width and height. The WRAP_CONTENT ImageView then takes the bitmap's size.
        Bitmap bitmap = ZXingUtils.createQRImage(SharedPreferencesUtil.getMemberQRCode(context), ViewSizeUtil.uiWidthCalculate(140),
                ViewSizeUtil.uiWidthCalculate(140));
        memberQRCode.setImageBitmap(bitmap);
        cardLayout.addView(memberQRCode);

        contentLayout.addView(cardLayout);

        //底部按钮布局
        btnView = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(btnView, 408, 84, 36, R.color.color_ff8c6e3a);
        btnView.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_feebc3_to_fefcf7_90_round));
        btnView.setText("我知道了");
        btnView.setGravity(Gravity.CENTER);
        // Dismissing here is the only close action this view wires up, since outside touch is
        // turned off in the constructor.
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentLayout.addView(btnView);

        rootView.addView(contentLayout);

        // rootView becomes the popup content only after the background and the fully filled column
        // are attached.
        setView(context, rootView);
    }
}
