/*
 * Draws a pill-shaped track with a round knob and flips the opened flag on each click.
 * performClick is the only place the state changes; it redraws and then passes on to normal click
 * handling. onMeasure asks for 50 by 30 dp, and onDraw derives the radius and knob position from
 * the actual size.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velsabex.community.R;

/**
 * 开关：圆角底条加圆形滑块，点击切换开关状态。
 * The state flips before the click listener runs, so isOpened() in onClick reads the new state.
 */
public class SwitchView extends View {

    private boolean opened = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public SwitchView(Context context) {
        super(context);
        // Set in code so that taps reach performClick without needing an XML attribute.
        setClickable(true);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public boolean performClick() {
        opened = !opened;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float radius = h / 2f;
        //底条
        paint.setColor(getResources().getColor(opened ? R.color.default_theme_color : R.color.color_D8D8D8));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        //滑块，开时在右边，关时在左边
        paint.setColor(getResources().getColor(R.color.white));
        // Example: at 150x90 px the radius is 45, and the knob centre is at x=105 when opened and
        // x=45 when closed. The knob radius of 43 leaves a 2 px rim of track.
        float cx = opened ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }
}
