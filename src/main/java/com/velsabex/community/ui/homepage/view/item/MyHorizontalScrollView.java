/*
 * Mirrors this scroll view's horizontal offset onto one other view, set through setScrollView, so
 * two horizontally scrolling views move together.
 */
package com.velsabex.community.ui.homepage.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动时带动另一个横向滚动视图一起滚动（表头与表体同步）
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	private View mView;

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置需要同步滚动的视图
	 */
	public void setScrollView(View view) {
		mView = view;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The getScrollX check stops an endless loop when two of these views mirror each other:
		// the second call finds the offsets already equal and does nothing.
		if (mView != null && mView.getScrollX() != l) {
			mView.scrollTo(l, t);
		}
	}
}
