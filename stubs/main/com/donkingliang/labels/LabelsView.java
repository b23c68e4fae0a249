// Stand-in for donkingliang's LabelsView (com.donkingliang.labels): a ViewGroup that lays out one
// TextView per label in rows, wrapping to a new row when the width runs out.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {
    private float textSize;
    private int padLeft, padTop, padRight, padBottom, lineMargin, wordMargin;

    public LabelsView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which reads its label text size, colour, padding and margins from XML
     * attributes, this stub ignores attrs, so text starts at 14sp and padding and margins at 0.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setLabelTextSize(float px) {
        textSize = px;
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setLabelTextPadding(int left, int top, int right, int bottom) {
        padLeft = left; padTop = top; padRight = right; padBottom = bottom;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setPadding(left, top, right, bottom);
    }

    public void setLineMargin(int margin) {
        lineMargin = margin;
        requestLayout();
    }

    public void setWordMargin(int margin) {
        wordMargin = margin;
        requestLayout();
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) return;
        for (String label : labels) {
            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Colour and outlined background are fixed here rather than taken from attributes, and
            // the labels have none of the library's selection or click handling.
            tv.setTextColor(0xFF333333);
            tv.setPadding(padLeft, padTop, padRight, padBottom);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, 0xFFCCCCCC);
            bg.setCornerRadius(textSize / 2);
            tv.setBackground(bg);
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + lineMargin;
                x = 0;
                lineHeight = 0;
            }
            x += w + wordMargin;
            widest = Math.max(widest, x - wordMargin);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxWidth) {
                y += lineHeight + lineMargin;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
