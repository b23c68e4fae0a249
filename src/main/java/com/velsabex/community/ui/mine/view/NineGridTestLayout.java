/*
 * Lays out images as square cells in a grid. setUrlList matches the child count to the URL count,
 * starts each load and requests layout. onMeasure then derives columns and cellSize from the child
 * count and the width, and stores them in fields. onLayout reads those fields to place each child.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 九宫格图片：最多9张，一张时显示为宽度2/3的方图，四张时两列，其余三列。
 * Images load through ImageLoaderUtils; child ImageViews are reused between calls.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private int gap;
    private int columns = 3;
    private int cellSize;

    public NineGridTestLayout(Context context) {
        super(context);
        gap = ViewSizeUtil.uiWidthCalculate(10);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = ViewSizeUtil.uiWidthCalculate(10);
    }

    public void setUrlList(List<String> urlList) {
        // URLs beyond the ninth are ignored, and an empty list removes every child.
        int count = Math.min(MAX_COUNT, urlList.size());
        // 多余的图片去掉，不够的补上
        while (getChildCount() > count) {
            // Removing from the end keeps the surviving children at indices 0 to count-1, in line
            // with the URL list.
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        for (int i = 0; i < count; i++) {
            ImageLoaderUtils.defaultDisplayImage(urlList.get(i), (ImageView) getChildAt(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int content = width - getPaddingLeft() - getPaddingRight();
        if (count == 1) {
            columns = 1;
            cellSize = content * 2 / 3;
        } else {
            columns = count == 4 ? 2 : 3;
            // cellSize is a third of the content width minus two gaps even with two columns, so
            // four images form a 2x2 block narrower than a full row. Example: content 330 with a
            // gap of 10 gives (330-20)/3 = 103.
            cellSize = (content - gap * 2) / 3;
        }
        // Ceiling division: 5 children in 3 columns give (5+2)/3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Zero children give zero content height instead of a negative (rows-1) gap.
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cellSize + gap);
            int top = getPaddingTop() + (i / columns) * (cellSize + gap);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
