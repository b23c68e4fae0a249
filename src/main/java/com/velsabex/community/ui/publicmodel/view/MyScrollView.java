/*
 * Extends ScrollView so that each scroll change reports exactly one position to a single listener,
 * judged from the last child's bottom edge against the visible window. Nothing is reported until a
 * listener is set and the view has a child, and the callback repeats on every scroll change, so
 * the same position can be reported many times in a row.
 */
package com.velsabex.community.ui.publicmodel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener where a scroll ended up: at the bottom (onLoadMore), at the
 * top (onUpData) or in between (onScroll).
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollListener {
        void onLoadMore();

        void onUpData();

        void onScroll();
    }

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null || getChildCount() == 0) {
            return;
        }
        // A ScrollView normally holds one child, so the last child is the content; for example,
        // child bottom 2000, view height 800 and scrollY 1200 give d = 0.
        View child = getChildAt(getChildCount() - 1);
        // 子View底部减去自身高度和已滑动距离，即距底部的剩余距离
        int d = child.getBottom() - (getHeight() + getScrollY());
        // The bottom test comes before the top test, so content shorter than the view gives d <= 0
        // at scrollY 0 and reports onLoadMore rather than onUpData.
        if (d <= 0) {
            //到底了
            listener.onLoadMore();
        } else if (getScrollY() == 0) {
            //到顶了
            listener.onUpData();
        } else {
            listener.onScroll();
        }
    }
}
