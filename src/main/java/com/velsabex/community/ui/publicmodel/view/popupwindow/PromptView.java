/*
 * Builds and shows a two-button confirmation popup: a white card with a multi-line title above a
 * row of two text buttons split by a thin divider. The constructor stores the texts and callback,
 * then initView creates every view in code and passes the finished card to the inherited setView
 * before show() is called. Each button tap reports to the caller's OnClickListener and then
 * dismisses the popup.
 */
package com.velsabex.community.ui.publicmodel.view.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class PromptView extends NewBasePopupWindow {

    private Context context;
    private LinearLayout rootView;
    private TextView titleView,leftBtn,rightBtn;
    private ImageView lineView;
    private LinearLayout btnLayout;

    private String titleText,leftText,rightText;
    private OnClickListener listener;

    public PromptView(Context context,String titleText,String leftText,String rightText,OnClickListener listener) {
        this.context=context;

        this.titleText=titleText;
        this.leftText=leftText;
        this.rightText=rightText;
        this.listener=listener;

        // The layout is built before the inherited show() is called, so the card has already gone
        // to setView by then. Constructing the object is enough to bring the popup up, which is
        // how openBaiDuMap in BaiDuMapUtil uses it without keeping a reference.
        initView();
        show();
    }

    private void initView(){
        rootView=new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{40, 0,40, 0}, new int[]{0, 70, 0, 30});
        rootView.setBackground(context.getResources().getDrawable(R.drawable.bg_ffffff_round_10));
        // Giving the card a click listener, even an empty one, makes it clickable. Taps on its
        // blank areas are then consumed by the card instead of passing to the view behind it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        titleView=new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{50, 0, 50, 90}, null ,32, R.color.color_ff333333);
        // Appending an empty string turns the value into a String, so a null title is shown as the
        // word null instead of failing; the same holds for both button texts.
        titleView.setText(titleText+"");
        titleView.setSingleLine(false);
        rootView.addView(titleView);

        btnLayout=new LinearLayout(context);
        ViewSizeUtil.configViewInLinearLayout(btnLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER_VERTICAL);

        leftBtn=new TextView(context);
        // The 0 and 1.0f arguments give both buttons zero width and equal weight, so they split
        // the row's remaining width evenly around the 2-wide divider.
        ViewSizeUtil.configViewInLinearLayout(leftBtn,0, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f, 36, R.color.color_ff999999);
        leftBtn.setGravity(Gravity.CENTER);
        leftBtn.setText(leftText+"");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), and listener is called without a null check,
                // so callers must pass a non-null listener.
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
        rightBtn.setText(rightText+"");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
                dismiss();
            }
        });
        btnLayout.addView(rightBtn);

        rootView.addView(btnLayout);

        setView(context,rootView);
    }

    /**
     * Left and right name on-screen positions, not meanings: openBaiDuMap puts its start action on
     * the left, while UserAgreementPromptView puts decline on the left.
     */
    public interface OnClickListener {
        void onLeftClick();
        void onRightClick();
    }
}
