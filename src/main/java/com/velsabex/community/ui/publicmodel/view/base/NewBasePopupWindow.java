/*
 * Full-screen popup that wraps a content view in a vertical LinearLayout over a dimmed background
 * and closes when that wrapper is tapped. setView sizes the wrapper from ViewSizeUtil's UI
 * dimensions and takes focus and outside-touch behaviour from canOutsideTouchable. setFullView
 * always makes the popup focusable and ignores outside touches. gravity and canOutsideTouchable
 * are read during setView or setFullView, so subclasses must set them first, while
 * canRootViewTouchable is checked at each tap.
 */
package com.velsabex.community.ui.publicmodel.view.base;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * <p>Description:基础的弹窗样式</p>
 */

    public class NewBasePopupWindow extends PopupWindow implements View.OnClickListener{
    private LinearLayout rootView;//窗口布局
    protected boolean canOutsideTouchable = true;
    protected boolean canRootViewTouchable = true;
    protected int gravity = Gravity.CENTER;

    public void setView(Context context,View view){
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(rootView,(int) ViewSizeUtil.uiWidth,(int)ViewSizeUtil.uiHeight - PhoneInfoUtil.getIdentifierHeight());
        rootView.setGravity(gravity);
        rootView.setOnClickListener(this);
        rootView.addView(view);
        setContentView(rootView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // One flag sets both focusability and outside touch, so turning it off also keeps the
        // popup from taking focus.
        setFocusable(canOutsideTouchable);
        setOutsideTouchable(canOutsideTouchable);
        setBackgroundDrawable(new ColorDrawable(BaseApplication.getInstance().getResources().getColor(R.color.bg_color_4c000000)));
    }

    public void setFullView(Context context,View view){
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(rootView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setGravity(gravity);
        rootView.setOnClickListener(this);
        rootView.addView(view);
        setContentView(rootView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(BaseApplication.getInstance().getResources().getColor(R.color.bg_color_4c000000)));
    }

    /**
     * showAtLocation does nothing while the popup is already showing, so an open popup is
     * dismissed first and then shown again centred.
     */
    public void show(){
        if(isShowing()){
            dismiss();
        }
        showAtLocation(getContentView(),Gravity.CENTER,0,0);
    }

    @Override
    public void onClick(View v) {
        // Only taps that reach the wrapper itself dismiss; taps consumed by the content view do
        // not.
        if(v == rootView&&canRootViewTouchable){
            dismiss();
        }
    }

    /**
     * Inflates with a null parent, so the layout's own root layout parameters are dropped.
     */
    public View getRootView(Context context, int res_id){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(res_id,null);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is set to the space below the anchor's visible bottom edge: a
        // 1920-pixel display with the anchor's bottom at 400 gives 1520.
        if(Build.VERSION.SDK_INT >=24){
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
