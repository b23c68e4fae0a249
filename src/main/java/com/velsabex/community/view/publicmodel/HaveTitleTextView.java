/*
 * A horizontal LinearLayout that pairs a title TextView with a bordered content TextView; every
 * constructor chains to the three-argument one, which builds both children in code through
 * configView. The setters change text, size, color, background and a trailing icon on these two
 * children. key is a free string tag stored alongside them. setClick links the enabled state to
 * whether a dropdown triangle icon is shown.
 */
package com.velsabex.community.view.publicmodel;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class HaveTitleTextView extends LinearLayout {

    /**
     * Kept so configView can create the child TextViews with the same context the layout received.
     */
    private Context context;

    private TextView titleView, contentView;

    /**
     * Caller-defined tag, read and written only through getKey and setKey.
     */
    private String key;

    private List<String> mStringList;

    public HaveTitleTextView(Context context) {
        this(context, null);
    }

    public HaveTitleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HaveTitleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        configView();
    }

    /**
     * 初始化
     */
    private void configView() {
        // Clears existing children first, so running configView again would not stack a second
        // title and content pair.
        removeAllViews();
        setOrientation(HORIZONTAL);

        /** 标题View */
        titleView = new TextView(context);
        // Centers both children vertically within the horizontal row.
        setGravity(Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(titleView, -2, -2, new int[]{15, 0, 15, 0}, null, 30, R.color.color_000000);
        addView(titleView);

        /** 内容View */
        contentView = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(contentView, -1, -2, new int[]{0, 0, 0, 0}, new int[]{15, 8, 15, 8}, 25, R.color.color_000000);
        contentView.setBackgroundResource(R.drawable.bg_color_ffffff_line_ffdfdfdf_round);
        addView(contentView);
    }

    /**
     * 设置标题文字
     */
    public void setTitleText(String titleText) {
        // String concatenation means a null title is shown as the literal text null rather than
        // throwing.
        titleView.setText("" + titleText);
    }

    /**
     * 设置内容文字
     */
    public void setContentText(String contentText) {
        // Whatever MyStringUtil.isEmpty reports as empty is replaced by an empty string before
        // display.
        contentView.setText(MyStringUtil.isEmpty(contentText) ? "" : contentText);
    }

    /**
     * 设置内容字号、颜色和背景
     */
    public void setContentTextSizeColorBg(int sizeId, int colorId, int bgId) {
        // setTextColor takes a resolved color int, not a resource id, while bgId below is a
        // drawable resource id.
        contentView.setTextColor(colorId);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewSizeUtil.uiWidthCalculate(sizeId));
        contentView.setBackgroundResource(bgId);
    }

    /**
     * 设置字号
     */
    public void setTextSize(int sp) {
        // Both children get the same scaled size, applied in raw pixels through COMPLEX_UNIT_PX,
        // despite the parameter name sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewSizeUtil.uiWidthCalculate(sp));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewSizeUtil.uiWidthCalculate(sp));
    }

    /**
     * 设置辅助图标
     */
    public void setContentPic(@DrawableRes int res) {
        contentView.setCompoundDrawables(null, null, MyToolsUtil.getDrawable(res, 30, 30), null);
    }

    /**
     * 设置内容背景
     */
    public void setContentBackgroundResource(@DrawableRes int res) {
        contentView.setBackgroundResource(res);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    public void setClick(boolean isClick) {
        // setEnabled on the layout does not disable its children. The gray triangle signals
        // clickability: it is shown when enabled and removed otherwise, which also replaces any
        // icon set earlier by setContentPic.
        setEnabled(isClick);
        contentView.setCompoundDrawables(null, null, isClick ? MyToolsUtil.getDrawable(R.drawable.gray_bottom_triangle, 30, 30) : null, null);
    }
}
