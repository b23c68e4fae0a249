// Stand-in for SpringView 1.x (com.liaoinstan.springview): a FrameLayout around one content child that
// shows its header on a pull down at the top (then calls onRefresh) and its footer on a pull up at the
// bottom (then calls onLoadmore); onFinishFreshAndLoad() hides them again.
package com.liaoinstan.springview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** What headers and footers implement (see container.BaseHeader / BaseFooter). */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        int getDragLimitHeight(View rootView);

        int getDragMaxHeight(View rootView);

        int getDragSpringHeight(View rootView);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private DragHander header, footer, active;
    private View headerView, footerView, activeView;
    private OnFreshListener listener;
    private boolean enable = true;
    private int state = IDLE;
    private boolean overLimit;
    private float downY;
    private int offset;
    private ValueAnimator animator;
    private final int touchSlop;

    public SpringView(Context context) {
        this(context, null);
    }

    /**
     * The library reads its type, give direction and header and footer layouts from XML
     * attributes; this stub ignores attrs and has no such settings, so headers and footers come
     * only from setHeader and setFooter.
     */
    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeader(DragHander header) {
        headerView = swap(headerView, header, Gravity.TOP);
        this.header = header;
    }

    public void setFooter(DragHander footer) {
        footerView = swap(footerView, footer, Gravity.BOTTOM);
        this.footer = footer;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Ends a refresh or load-more: the header or footer slides away. */
    public void onFinishFreshAndLoad() {
        if (state != REFRESHING && state != LOADING) return;
        active.onFinishAnim();
        reset();
    }

    private View swap(View old, DragHander handler, int gravity) {
        if (old != null) removeView(old);
        if (handler == null) return null;
        View v = handler.getView(LayoutInflater.from(getContext()), this);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity);
        if (v == this) { // inflated with attachToRoot
            v = getChildAt(getChildCount() - 1);
            v.setLayoutParams(lp);
        } else {
            addView(v, lp);
        }
        v.setVisibility(INVISIBLE);
        return v;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != headerView && c != footerView) return c;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || state != IDLE) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View c = content();
            if (c == null) return false;
            if (dy > touchSlop && header != null && !c.canScrollVertically(-1)) return startDrag(PULL_DOWN, ev);
            if (dy < -touchSlop && footer != null && !c.canScrollVertically(1)) return startDrag(PULL_UP, ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return state == IDLE;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) onInterceptTouchEvent(ev);
                if (state == PULL_DOWN || state == PULL_UP) drag(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN || state == PULL_UP) release();
                return true;
        }
        return true;
    }

    private boolean startDrag(int newState, MotionEvent ev) {
        state = newState;
        if (animator != null) animator.cancel();
        active = newState == PULL_DOWN ? header : footer;
        activeView = newState == PULL_DOWN ? headerView : footerView;
        downY = ev.getY() - offset * 2;
        overLimit = false;
        activeView.setVisibility(VISIBLE);
        active.onPreDrag(activeView);
        return true;
    }

    private void drag(float distance) {
        int dy = (int) (distance / 2); // resistance
        dy = state == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy);
        int max = active.getDragMaxHeight(activeView);
        if (max > 0) dy = Math.max(-max, Math.min(max, dy));
        setOffset(dy);
        active.onDropAnim(activeView, dy);
        boolean over = Math.abs(dy) >= limit();
        if (over != overLimit) {
            overLimit = over;
            active.onLimitDes(activeView, !over); // false: release now to refresh/load
        }
    }

    private void release() {
        if (!overLimit) {
            reset();
            return;
        }
        state = state == PULL_DOWN ? REFRESHING : LOADING;
        active.onStartAnim();
        int hold = active.getDragSpringHeight(activeView);
        if (hold <= 0) hold = limit();
        animateTo(state == REFRESHING ? hold : -hold);
        if (listener == null) return;
        if (state == REFRESHING) listener.onRefresh();
        else listener.onLoadmore();
    }

    private int limit() {
        int limit = active.getDragLimitHeight(activeView);
        if (limit <= 0) limit = activeView.getHeight();
        return limit > 0 ? limit : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void reset() {
        state = IDLE;
        animateTo(0);
    }

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setOffset((Integer) a.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (state != IDLE || offset != 0) return;
                if (headerView != null) headerView.setVisibility(INVISIBLE);
                if (footerView != null) footerView.setVisibility(INVISIBLE);
            }
        });
        animator.start();
    }

    private void setOffset(int o) {
        offset = o;
        View c = content();
        if (c != null) c.setTranslationY(o);
        if (headerView != null) headerView.setTranslationY(o - headerView.getHeight());
        if (footerView != null) footerView.setTranslationY(o + footerView.getHeight());
    }
}
