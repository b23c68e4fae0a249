/*
 * Shows a popup asking the user to pick one of two verification methods, each a HavePicTextView
 * with its picture on top, plus a cancel button. The constructor stores the listener and context,
 * builds the layout in initView and shows it. Tapping either method button calls the matching
 * listener method and then dismisses; cancel only dismisses. Sizes, margins and relative positions
 * are applied in code through ViewSizeUtil on top of the inflated layout.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class ApproveTypeChooseView extends NewBasePopupWindow {

    private RelativeLayout contentLayout;
    private Context context;
    private LinearLayout rootView;
    private TextView title;
    private HavePicTextView weiXinBtn;
    private HavePicTextView aliBtn;
    private TextView cancelBtn;
    private OnBtnClickListener listener;

    public interface OnBtnClickListener{
        void onWeiXinClick();
        void onAliClick();
    }

    public ApproveTypeChooseView(Context context, OnBtnClickListener listener) {
        this.listener = listener;
        this.context = context;
        initView();
        show();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_approve_type_choose,null);

        //根View
        rootView = view.findViewById(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //内容View
        contentLayout = view.findViewById(R.id.content_layout);
        // The popup itself is registered as this panel's click handler, so the base class's
        // onClick decides what a tap on the panel does.
        contentLayout.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(contentLayout, LinearLayout.LayoutParams.MATCH_PARENT, 480);

        //标题
        title = view.findViewById(R.id.title);
        ViewSizeUtil.configViewInRelativeLayout(title, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
                new int[]{0,40,0,64},
                null, 34, R.color.color_ff333333,
                new int[]{RelativeLayout.CENTER_HORIZONTAL});
        title.setText("请选择以下方式认证");

        //微信按钮
        weiXinBtn = view.findViewById(R.id.wei_xin_btn);
        // Placed below the title with 164 in the first margin slot. The Ali button puts the same
        // 164 in the third slot and aligns to this button's top, so the two sit on one row
        // mirrored.
        ViewSizeUtil.configViewInRelativeLayout(weiXinBtn, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
                new int[]{164,0,0,0},
                null, new int[]{RelativeLayout.BELOW}, new int[]{R.id.title});
        weiXinBtn.setMarginSize(22);
        // Uses the same PicType.Top and numbers as the Ali button so the pair matches.
        weiXinBtn.setView(HavePicTextView.PicType.Top, 104, 104, 30, R.color.color_ff333333);
        weiXinBtn.setText("微信");
        weiXinBtn.setImageResource(R.drawable.wei_xin_icon);
        weiXinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so a listener must be passed to the
                // constructor; dismiss follows the callback.
                listener.onWeiXinClick();
                dismiss();
            }
        });

        //阿里按钮
        aliBtn = view.findViewById(R.id.ali_btn);
        // Rules and anchors pair up by position: ALIGN_TOP uses the WeiXin button, while -1 is
        // RelativeLayout.TRUE, the value a parent-relative rule such as ALIGN_PARENT_RIGHT takes.
        ViewSizeUtil.configViewInRelativeLayout(aliBtn, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
                new int[]{0,0,164,0},
                null, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_PARENT_RIGHT},
                new int[]{R.id.wei_xin_btn, -1});
        aliBtn.setMarginSize(22);
        aliBtn.setView(HavePicTextView.PicType.Top, 104, 104, 30, R.color.color_ff333333);
        aliBtn.setText("支付宝");
        aliBtn.setImageResource(R.drawable.zhi_fu_bao_icon);
        aliBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAliClick();
                dismiss();
            }
        });

        //取消按钮
        cancelBtn = view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Anchored below the WeiXin button. Because the Ali button shares that button's top, the
        // full-width cancel row sits under both.
        ViewSizeUtil.configViewInRelativeLayout(cancelBtn, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
                new int[]{28,62,28,0},
                new int[]{0,28,0,24},
                30, R.color.color_ff333333,
                new int[]{RelativeLayout.BELOW}, new int[]{R.id.wei_xin_btn});
        cancelBtn.setGravity(Gravity.CENTER);

        setView(context,rootView);
    }

}
