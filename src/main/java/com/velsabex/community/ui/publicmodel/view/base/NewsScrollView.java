/*
 * Vertical news ticker: configView builds one fixed-size text row per string and starts a Timer
 * that steps the scroll one row at a time. The Timer thread only posts message 0 to the handler,
 * which updates count and scrolls on the thread that created the view, wrapping to the top after
 * the last row. Touch handling pauses the ticker on press, resumes it on release, and asks the
 * parent not to intercept gestures this view handles. Callers must call clearTimer when the view
 * is discarded, since the Timer keeps running otherwise.
 */
package com.velsabex.community.ui.publicmodel.view.base;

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
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * <p>Description:自定义ScrollView</p>
 */

public class NewsScrollView extends ScrollView {
    private List<String> list;
    private int time;
    /**
     * Index of the row scrolled to, with 0 at the top; nextView and previousView wrap it.
     */
    private int count;
    /**
     * Written on touch events and read by the Timer thread before each tick; while false, ticks
     * are skipped and count is left alone.
     */
    private boolean isPlay = true;
    private Context context;
    private Timer timer;
    private TimerTask timerTask;
    private int itemWidth;
    private int itemHeight;
    public NewsScrollView(Context context) {
        super(context,null);
        this.context = context;
    }

    public NewsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NewsScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Can be called again, because initView removes the old rows and timer() cancels the previous
     * timer first. time is both delay and period in milliseconds and must be above 0 for
     * Timer.scheduleAtFixedRate.
     */
    public void configView(List<String> list, int width, int height, int time){
        this.itemHeight = height;
        this.itemWidth = width;
        this.list = list;
        this.time = time;
        initView();
    }

    private void initView() {
        removeAllViews();
        LinearLayout view = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setOrientation(LinearLayout.VERTICAL);
        for(int i = 0;i<list.size();i++){
            view.addView(getChildren(list.get(i)));
        }
        addView(view);
        timer();
    }

    private LinearLayout getChildren(String content) {
        LinearLayout children = new LinearLayout(context);
        ViewSizeUtil.configViewInLinearLayout(children,itemWidth,itemHeight);

        TextView contentView = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(contentView,itemWidth,itemHeight,24,R.color.color_3b3b3b);
        contentView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        ViewSizeUtil.setLetterSpacingNull(contentView);
        contentView.setText(content);
        // Setting a listener makes the row clickable, so it consumes taps even though the listener
        // does nothing.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        children.addView(contentView);
        return children;
    }
    /**
     * Created with the looper of the thread that constructs the view, so count changes and
     * scrolling run there rather than on the Timer thread.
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
            }
        }
    };
    //启动定时器
    private void timer() {
        clearTimer();
        timer = new Timer();
        timerTask = new TimerTask(){
            @Override
            public void run() {
                if(isPlay){
                    handler.sendEmptyMessage(0);
                }
            }
        };
        // The first tick comes after one period and then every time milliseconds; fixed-rate
        // scheduling can run late ticks back to back.
        timer.scheduleAtFixedRate(timerTask,time,time);
    }

    //清理定时器
    public void clearTimer(){
        // Both objects are null before the first configView, so these checks let timer() call this
        // on first use.
        if(timer != null){
            timer.cancel();
            LogUtil.d("NewsScrollView","计时器timer中止了");
        }
        if(timerTask != null){
            timerTask.cancel();
            LogUtil.d("NewsScrollView","计时器timerTask中止了");
        }
    }

    //touch事件分发机制
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction() is not masked, so secondary-pointer actions match no case. Pausing on
        // ACTION_DOWN, before the child rows see the press, stops ticks while the finger is down.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                isPlay = false;//只有用户处于手动点击滑动的状态的时候才会被禁止自动滚动
                getParent().requestDisallowInterceptTouchEvent(false);//打开父控件touch事件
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
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            // Resuming here sees the release even when a child row consumes it, because
            // dispatchTouchEvent receives every event.
            case MotionEvent.ACTION_UP:
                isPlay = true;//松手后就重新打开自动滚动
                break;
                default:
                    break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once this view handles the gesture itself, every action asks the parent not to
        // intercept, overriding the false set in onInterceptTouchEvent.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN://禁止父控件拦截touch事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onTouchEvent(ev);
    }


    /**
     * With 3 rows, count 1 and 2 scroll to 1 and 2 steps of uiWidthCalculate(itemHeight); count 3
     * resets to 0 and scrolls back to the top.
     */
    private void nextView(){
        if(count<list.size()){
            smoothScrollTo(0,ViewSizeUtil.uiWidthCalculate(itemHeight) * count);
        }else {
            count = 0;
            smoothScrollTo(0,0);
        }
    }

    /**
     * Below 0, count wraps to the last row and jumps there without animation; otherwise it scrolls
     * smoothly to row count.
     */
    private void previousView(){
        if(count<0){
            count = list.size() - 1;
            scrollTo(0,ViewSizeUtil.uiWidthCalculate(itemHeight) * (count));
        }else {
            smoothScrollTo(0,ViewSizeUtil.uiWidthCalculate(itemHeight) * (count));
        }
    }
    public interface OnChildrenClickListener{
        void onImageClickListener(int pos);
    }
}
