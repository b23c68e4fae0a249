/*
 * Builds the consent popup for the service agreement and privacy policy: a fixed centred title, a
 * privacy paragraph with styled passages, and a decline/agree button row laid out the same way as
 * PromptView's. It reuses PromptView.OnClickListener, reporting decline through onLeftClick and
 * agreement through onRightClick, each followed by dismiss(). The constructor only builds the
 * views and passes them to setView, with both inherited touch flags turned off first; it does not
 * call show() itself the way PromptView's constructor does.
 */
package com.velsabex.community.ui.publicmodel.view.popupwindow;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.mine.activity.setting.AgreementAndDescriptionActivity;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class UserAgreementPromptView extends NewBasePopupWindow {

    private Context context;
    private LinearLayout rootView;
    private TextView titleView,contentView,leftBtn,rightBtn;
    private ImageView lineView;
    private LinearLayout btnLayout;

    private PromptView.OnClickListener listener;

    public UserAgreementPromptView(Context context,PromptView.OnClickListener listener) {
        this.context=context;
        this.listener=listener;

        initView();
    }

    private void initView(){
        rootView=new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{40, 0,40, 0}, new int[]{0, 70, 0, 30});
        rootView.setBackground(context.getResources().getDrawable(R.drawable.bg_ffffff_round_10));
        // As in PromptView, the empty listener makes the card consume taps on its blank areas.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        titleView=new TextView(context);
        // Unlike PromptView's wrap-content title, this one spans the card's width, and the centre
        // gravity then keeps the text centred within that width.
        ViewSizeUtil.configViewInLinearLayout(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{50, 0, 50, 20}, null ,40, R.color.color_000000);
        titleView.setText("服务协议和隐私政策");
        titleView.setGravity(Gravity.CENTER);
        rootView.addView(titleView);

        contentView=new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{50, 0, 50, 90}, null ,28, R.color.color_ff333333);
        TextStyleUtil textStyleUtil=new TextStyleUtil(context.getResources().getString(R.string.privacy_text));
        // Both entries in the colour array name the same resource. The two integer arrays are
        // fixed literals passed to TextStyleUtil alongside them, and they do not change when the
        // text of privacy_text changes.
        textStyleUtil.changeTextColor(new int[]{R.color.color_ff1196f7,R.color.color_ff1196f7},new int[]{83,90},new int[]{89,96});
        // LinkMovementMethod lets clickable spans inside the styled text respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(textStyleUtil.getBuilder());
        contentView.setSingleLine(false);
        // A tap anywhere on the paragraph passes AgreementAndDescriptionActivity to
        // MyToolsUtil.goToActivity, and the popup stays open because dismiss() is not called here.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToolsUtil.goToActivity(context,AgreementAndDescriptionActivity.class);
            }
        });
        rootView.addView(contentView);

        btnLayout=new LinearLayout(context);
        ViewSizeUtil.configViewInLinearLayout(btnLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER_VERTICAL);

        leftBtn=new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(leftBtn,0, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f, 36, R.color.color_ff999999);
        leftBtn.setGravity(Gravity.CENTER);
        leftBtn.setText("暂不使用");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining reports onLeftClick before dismissing; listener must be non-null
                // because it is called without a check.
                listener.onLeftClick();
                dismiss();
            }
        });
        btnLayout.addView(leftBtn);

        lineView=new ImageView(context);
        ViewSizeUtil.configViewInLinearLayout(lineView,2,28);
        lineView.setBackgroundColor(context.getResources().getColor(R.color.color_ffcccccc));
        btnLayout.addView(lineView);

        rightBtn=new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(rightBtn,0, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f, 36, R.color.color_ffdf2834);
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setText("同意");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing is reported as onRightClick, so callers sharing a
                // PromptView.OnClickListener implementation must treat the right callback as
                // consent here.
                listener.onRightClick();
                dismiss();
            }
        });
        btnLayout.addView(rightBtn);

        rootView.addView(btnLayout);

        // Both inherited flags are assigned before setView runs, so they are already in place when
        // the base class receives the card.
        canOutsideTouchable=false;
        canRootViewTouchable=false;

        setView(context,rootView);
    }

    public interface OnClickListener {
        void onLeftClick();
        void onRightClick();
    }
}
