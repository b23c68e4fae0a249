/*
 * Scrolls a RecyclerView so a given position ends up at the top. The first and last attached
 * children bound the visible range. A target below that range needs two passes, so the class
 * records mToPosition and mShouldScroll for a later call.
 */
package com.velsabex.community.utils.tools;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 平滑滚动，使目标项停在顶部
 */
public class MoveToPistionUtil {

    /** 目标项在屏幕下方时，第一次滚动后还要再滚一次 */
    private boolean mShouldScroll;
    /** 第二次滚动的目标位置 */
    private int mToPosition;

    public void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        // With no children there are no layout positions to compare against.
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 在第一个可见项之前：直接滚过去，会停在顶部
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 已可见：滚动它到顶部的距离
            int movePosition = position - firstItem;
            // Example: with positions 10 to 15 visible and target 12, movePosition is 2, and that
            // child's top offset is the scroll distance.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 在最后一个可见项之后：先滚到可见，停下后再滚一次到顶部
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            // The flag stays true until setmShouldScroll(false). Calling smoothMoveToPosition
            // again with getmToPosition, once the item is visible, takes the middle branch and
            // pins the item to the top.
            mShouldScroll = true;
        }
    }

    public boolean ismShouldScroll() {
        return mShouldScroll;
    }

    public void setmShouldScroll(boolean mShouldScroll) {
        this.mShouldScroll = mShouldScroll;
    }

    public int getmToPosition() {
        return mToPosition;
    }
}
