/*
 * Shows a vertical ticker of news rows that scrolls itself one row at a time. configView stores
 * the list and sizes, rebuilds one vertical LinearLayout holding a row per item, and starts a
 * java.util.Timer. Each timer tick posts a message to a Handler, which advances count and
 * smooth-scrolls to that row on the Handler's thread, wrapping to the top after the last allowed
 * position. Style setters affect only rows built by a later configView call, and clearTimer must
 * be called to stop the background timer thread.
 */
package com.velsabex.community.ui.homepage.view.news;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.homepage.news.NewsActionBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewsActionScrollView extends ScrollView{
	private List<NewsActionBean> list;
	private Context context;
	/**显示的条数*/
	private int showNum = 1;
	private int marginLeft;
	/**方框高度*/
	private int itemHeight;
	private int itemWidth;
	/**
	 * Both the delay and the period of the timer, in milliseconds. It must be positive, because
	 * Timer.scheduleAtFixedRate rejects a period of zero or less.
	 */
	private int time;
	/**
	 * When false the timer keeps running but sends nothing, so scrolling pauses on the current
	 * row.
	 */
	private boolean isPlay = true ;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Index of the row currently scrolled to, reset to 0 on each rebuild.
	 */
	private int count;
	/**方框中字体颜色*/
	private int textColor;
	private int picId;
	private int picW;
	private int picH;
	private int typeColor;

	public interface OnChildrenClickListener{
		void onImageClickListener(int position);
	}

	public NewsActionScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		textColor = R.color.color_373643;
		typeColor = R.color.color_FFFFFF;
		picId = R.drawable.horn_black_icon;
		picH = 28;
		picW = 33;
	}

	public NewsActionScrollView(Context context) {
		this(context,null);
	}

	public NewsActionScrollView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public void configView(List<NewsActionBean> list, int marginLeft, int itemWidth, int itemHeight, int time){
		this.marginLeft = marginLeft;
		this.itemHeight = itemHeight;
		this.itemWidth = itemWidth;
		this.list = list;
		this.time = time;
		initView();
	}

	private void initView(){
		// A null or empty list leaves the existing rows and timer untouched.
		if (list ==null||list.size()==0)return;
		// ScrollView takes only one direct child, so the old container must be removed before the
		// new one is added.
		this.removeAllViews();
		count=0;
		LinearLayout parentView =new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-2);
		parentView.setLayoutParams(params);
		parentView.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i <list.size() ; i++) {
			parentView.addView(getView(i));
		}

		this.addView(parentView);
		timer();
	}

	private LinearLayout getView(final int pos){
		LinearLayout view =new LinearLayout(context);
		ViewSizeUtil.configViewInLinearLayout(view,itemWidth,itemHeight);
		view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		// Type 0 gives plain text, type 1 a tag label followed by text, and type 2 text with a
		// picture on the left. Any other type leaves an empty row that still takes its fixed size
		// and one scroll step.
		switch (list.get(pos).getType()){
			case 0:
				view.addView(getFirstChildren(list.get(pos)));

				break;
			case 1:
				view.addView(getSecondChildren(list.get(pos)));

				break;
			case 2:
				view.addView(getThirdChildren(list.get(pos)));

				break;
			default:
				break;
		}
		return view;
	}

	/*
    仅仅是文字的条目
     */
	private View getFirstChildren(NewsActionBean bean){
		TextView content = new TextView(context);
		ViewSizeUtil.configViewInLinearLayout(content,itemWidth,itemHeight,new int[]{marginLeft,0,0,0},null,26,textColor);
		content.setText(bean.getContent());
		content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return content;
	}

	private View getSecondChildren(NewsActionBean bean){
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		TextView typeName =new TextView(context);
		ViewSizeUtil.configViewInLinearLayout(typeName,-2,-2,new int[]{marginLeft,0,0,0},new int[]{15,6,15,6},20,typeColor);
		typeName.setText(bean.getTypeName());
		typeName.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_fffb8e84_toffea1219));
		view.addView(typeName);
		TextView content = new TextView(context);
		ViewSizeUtil.configViewInLinearLayout(content,-2,-1,new int[]{25,0,0,0},null,24,textColor);
		content.setText(bean.getContent());
		view.addView(content);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		return view;
	}

	private View getThirdChildren(NewsActionBean bean){
		HavePicTextView content = new HavePicTextView(context);
		ViewSizeUtil.configViewInLinearLayout(content,itemWidth,itemHeight,new int[]{marginLeft,0,0,0},null);
		content.setView(HavePicTextView.PicType.Left,picW,picH,26,textColor);
		content.setImageResource(picId);
		content.setText(bean.getContent());
		content.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);

		content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		return content;
	}

	/**
	 * Created on the thread that builds the view, so the scroll calls run there rather than on the
	 * Timer's background thread. Message what 0 steps forward and what 1 steps back.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 0:
					count++;
					nextView();
					break;
				case 1:
					count--;
					previousView();
					break;
				default:
					break;
			}
		}
	};

	private void timer(){
		// Cancels any earlier timer, so calling configView again does not leave two timers both
		// advancing count.
		clearTimer();
		timer =new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				if (isPlay)
					handler.sendEmptyMessage(0);
			}
		};
		timer.scheduleAtFixedRate(timerTask,time,time);
	}

	/*
    清除定时器
     */
	public void clearTimer(){
		if (timer!=null){
			timer.cancel();
			LogUtil.d("zqr","计时器"+"timer"+"中止了");
		}
		if (timerTask !=null){
			timerTask.cancel();
			LogUtil.d("zqr","计时器"+"timerTask"+"中止了");
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Down and move let the parent intercept, while up and cancel forbid it. Once this view
		// handles a touch, onTouchEvent forbids interception for every action.
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_CANCEL:
				getParent().requestDisallowInterceptTouchEvent(true);
				break;

			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ev.getAction();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:

				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:

				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:

			case MotionEvent.ACTION_CANCEL:
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			default:
				break;
		}

		return super.onTouchEvent(ev);
	}

	private void nextView(){
		if (count <list.size()-showNum+1){
			// The target offset is count steps of ViewSizeUtil.uiWidthCalculate(itemHeight). With
			// 3 rows and showNum 1, ticks give count 1 and 2, then count 3 fails the test and the
			// view scrolls back to 0.
			smoothScrollTo(0,ViewSizeUtil.uiWidthCalculate(itemHeight)*count);
		}else {
			count = 0;
			smoothScrollTo(0,0);
		}
	}
	private void previousView(){
		// Stepping back before the first row jumps without animation to the last start position,
		// list.size() - showNum.
		if (count<0){
			count = list.size()-showNum;
			scrollTo(0,ViewSizeUtil.uiWidthCalculate(itemHeight)*count);
		}else{
			smoothScrollTo(0,ViewSizeUtil.uiWidthCalculate(itemHeight)*count);
		}
	}
	//显示条数
	public void setShowNum(int showNum) {
		// Takes effect on the next tick without a rebuild.
		this.showNum = showNum;
	}
	//类型标签文字颜色
	public void setTypeColor(int typeColor) {
		this.typeColor = typeColor;
	}
	//文字颜色
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	//图标
	public void setPicId(int picId) {
		this.picId = picId;
	}
	//图高和宽
	public void setPicH(int picH) {
		this.picH = picH;
	}
	public void setPicW(int picW) {
		this.picW = picW;
	}
	//是否开启滚动
	public void setPlay(boolean play) {
		// count is frozen while paused, so resuming continues from the same row.
		isPlay = play;
	}
}
