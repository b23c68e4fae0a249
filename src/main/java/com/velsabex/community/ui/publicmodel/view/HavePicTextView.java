/*
 * Lays out an image and a text label in a LinearLayout, with the image above, below, left or right
 * of the text. Every constructor and every setView call stores the type, image size, text size and
 * color, then configView removes all children and builds a fresh ImageView and TextView in the
 * order that type requires. Because the children are recreated, setImageResource and setText must
 * come after setView, or their content is lost. The selected flag is kept in this class's own
 * field.
 */
package com.velsabex.community.ui.publicmodel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * 描述：带图片和文字的view，图片可位于文字的上、下、左、右
 */
public class HavePicTextView extends LinearLayout {

    /**
     * Both child references are replaced on every configView call.
     */
    private ImageView imageView;
    private TextView textView;
    private boolean isSelected;
    /**
     * Margins for the image only, recomputed for each type so that the marginSize gap sits between
     * image and text.
     */
    private int[] margins;

    public enum PicType {Top, Bottom, Left, Right}

    private PicType type;
    private int picWidth;
    private int picHeight;
    private int textSize;
    private int textColor;
    /**
     * Gap between image and text; a change through setMarginSize takes effect only at the next
     * setView.
     */
    private int marginSize = 5;
    private Context context;

    public void setMarginSize(int marginSize) {
        this.marginSize = marginSize;
    }

    public HavePicTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read by index within the HavePicTextView styleable; missing ones fall
        // back to 0 for picture size, 12 for text size, 5 for the gap and color_333333 for color.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HavePicTextView);
        picHeight = (int)mTypedArray.getDimension(1, 0);
        picWidth = (int)mTypedArray.getDimension(2, 0);
        textSize = (int)mTypedArray.getDimension(4, 12);
        textColor = mTypedArray.getResourceId(3, R.color.color_333333);
        marginSize = (int)mTypedArray.getDimension(0, 5);
        mTypedArray.recycle();
        // Views inflated from XML always start with the image on the left, since the type is not
        // read from attributes.
        setView(PicType.Left, picWidth, picHeight, textSize, textColor);
    }

    /**
     *
     * @param context
     * @param type 图片和文字的方位
     * @param picWidth 图片宽度
     * @param picHeight 图片高度
     * @param textSize 字体大小
     * @param textColor 字体颜色
     */
    public HavePicTextView(Context context, PicType type, int picWidth, int picHeight, int textSize, @ColorRes int textColor) {
        super(context);
        this.context = context;
        this.type = type;
        this.picHeight = picHeight;
        this.picWidth = picWidth;
        this.textSize = textSize;
        this.textColor = textColor;
        setView(type, picWidth, picHeight, textSize, textColor);
    }

    public HavePicTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public HavePicTextView(Context context) {
        // Default for views built in code: image on the left, 22 by 22, text size 12.
        this(context, PicType.Left, 22, 22, 12, R.color.color_333333);
    }

    public void setView(PicType type, int picWidth, int picHeight, int textSize, @ColorRes int textColor) {
        this.type = type;
        this.picHeight = picHeight;
        this.picWidth = picWidth;
        this.textSize = textSize;
        this.textColor = textColor;
        configView();
    }

    private void configView() {
        // Clearing first means repeated setView calls never stack extra children.
        removeAllViews();
        imageView = new ImageView(context);
        textView = new TextView(context);
        // Child order sets placement: for Right the text is added first and the image gets a left
        // margin of marginSize, so with the default of 5 the image sits 5 to the right of the
        // text.
        switch (type) {
            case Top:
                setOrientation(VERTICAL);
                addView(imageView);
                margins = new int[]{0, 0, 0, marginSize};
                addView(textView);
                break;
            case Bottom:
                setOrientation(VERTICAL);
                addView(textView);
                margins = new int[]{0, marginSize, 0, 0};
                addView(imageView);
                break;
            case Right:
                setOrientation(HORIZONTAL);
                addView(textView);
                margins = new int[]{marginSize, 0, 0, 0};
                addView(imageView);
                break;
            case Left:
                setOrientation(HORIZONTAL);
                addView(imageView);
                margins = new int[]{0, 0, marginSize, 0};
                addView(textView);
                break;
        }
        ViewSizeUtil.configViewInLinearLayout(imageView, picWidth, picHeight, margins, null);
        ViewSizeUtil.configViewInLinearLayout(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, textSize, textColor);
        // Centers the pair inside this layout on both axes.
        setGravity(Gravity.CENTER);
    }

    public void setImageResource(@DrawableRes int id) {
        imageView.setImageResource(id);
    }

    public void setText(String msg) {
        // When MyStringUtil.isEmpty reports the message empty, an empty string is shown in its
        // place.
        textView.setText(MyStringUtil.isEmpty(msg) ? "" : msg);
    }

    /**
     * Styled text is set as given, with no empty check.
     */
    public void setText(CharSequence msg) {
        textView.setText(msg);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Only the stored reference changes; later setText calls write to the view passed here.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        // isSelected returns the value stored here.
        isSelected = selected;
    }
}
