/*
 * Turns each scroll change into one of three callbacks: load more when the last child's bottom
 * comes close to the viewport's bottom, refresh at the very top, and plain scroll otherwise. Two
 * flags stop load more and refresh from firing again. The owner must clear them with
 * setDownLoading(false) and setTopRefresh(false) once its work is done, or those callbacks never
 * fire again.
 */
package com.velsabex.community.ui.homepage.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.velsabex.community.utils.tools.LogUtil;

public class LazyScrollView extends ScrollView {

	/**
	 * 是否正在加载中
	 */
	private boolean downLoading = false;
	private boolean topRefresh = false;

	private Context context;

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LazyScrollView(Context context) {
		super(context);
		this.context = context;
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private OnScrollListener listener;

	public interface OnScrollListener {
		void onLoadMore();
		void onUpdata();
		void onScroll();
	}

	public void setListener(OnScrollListener listener) {
		this.listener = listener;
	}

	/**
	 * 接近底部时加载更多，到顶部时刷新，其余情况通知滑动
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Reads the last child, so at least one child must be attached before any scroll happens.
		View view = (View) getChildAt(getChildCount() - 1);

		int d = view.getBottom();
		// 子View底部位置减去scrollView本身的高度和已滑动的距离，即为距离底部的剩余距离
		d -= (getHeight() + getScrollY());
		//滑动条距离底部距离
		if (d <= AppointmentFormView.contentHeight * 2) {
			if (!downLoading) {
				LogUtil.i("zqr", "到底了");
				downLoading = true;
				if(listener !=null){
					listener.onLoadMore();
				}
			}else{
				LogUtil.i("zqr","数据加载中");
			}
		}else {
			// Refresh fires only at exactly 0, not near the top.
			if(getScrollY() == 0){
				if (!topRefresh) {
					LogUtil.i("zqr", "到顶了");
					topRefresh = true;
					if(listener !=null){
						listener.onUpdata();
					}
				}else {
					LogUtil.i("zqr","数据更新中");
				}
			}else {
				if(listener !=null){
					listener.onScroll();
				}
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public boolean isTopRefresh() {
		return topRefresh;
	}

	public void setTopRefresh(boolean topRefresh) {
		this.topRefresh = topRefresh;
	}

	public boolean getDownLoading(){return downLoading;}
	public void setDownLoading(boolean done ) {this.downLoading = done;}

}
