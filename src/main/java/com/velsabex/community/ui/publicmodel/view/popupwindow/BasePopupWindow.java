/*
 * A PopupWindow base that wraps a caller's view in a vertical LinearLayout root, fills the whole
 * window and draws a translucent background. A tap on the root closes the window. Subclasses set
 * gravity before calling setView or setFullView, because both read it while building the root.
 * show toggles between showing and dismissing.
 */
package com.velsabex.community.ui.publicmodel.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    private LinearLayout rootView;
    /**
     * Read only while setView or setFullView builds the root; changing it afterwards does not move
     * an existing layout.
     */
    protected int gravity = Gravity.CENTER;
    /**
     * Checked on each root click, so it can be changed at any time. When false, taps on the root
     * leave the window open.
     */
    protected boolean canOutsideTouchable = true;

    /**
     * 设置View
     */
    public void setView(Context context, View view) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(rootView, 750, 1334 - PhoneInfoUtil.getIdentifierHeight());
        rootView.setGravity(gravity);
        rootView.setOnClickListener(this);
        rootView.addView(view);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Outside touches are off at the window level. Closing on a background tap comes from the
        // root's click listener instead.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(BaseApplication.getInstance().getResources().getColor(R.color.bg_color_4c000000)));
    }

    public void setFullView(Context context, View view) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // Identical to setView apart from the root's layout parameters. The root gets wrap_content
        // width, zero height and weight 1 instead of the fixed design size.
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f);
        rootView.setGravity(gravity);
        rootView.setOnClickListener(this);
        rootView.addView(view);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(BaseApplication.getInstance().getResources().getColor(R.color.bg_color_4c000000)));
    }

    public void show() {
        // Calling show while the window is visible hides it, so a single button can both open and
        // close it.
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Same toggle as show(), but opens the window below the given anchor view.
     */
    public void show(View ahchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(ahchor);
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks delivered to the root itself dismiss, and only while canOutsideTouchable is
        // true.
        if (v == rootView && canOutsideTouchable) {
            dismiss();
        }
    }
}
