/*
 * Starts hidden. beginFocus moves it so its center sits on a point and shows it, and endFocus
 * recolors the frame and posts a hide 500 ms later. One Paint holds the current color for onDraw.
 */
package com.velsabex.community.ui.publicmodel.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 对焦框：CameraPreview 在点击处显示它，对焦结束后隐藏。
 * Drawn as a square outline, white while focusing, green when focus succeeded.
 */
public class FocusView extends View {

    private Paint mPaint;

    public FocusView(Context context) {
        super(context);
        init();
    }

    public FocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3f);
        setVisibility(INVISIBLE);
    }

    /**
     * 以(x, y)为中心显示对焦框，坐标相对父布局
     */
    public void beginFocus(float x, float y) {
        // Centering uses the current measured size, so the view must already be laid out; a 100 px
        // wide frame at x = 50 gets setX(0).
        setX(x - getWidth() / 2f);
        setY(y - getHeight() / 2f);
        mPaint.setColor(Color.WHITE);
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * 对焦结束，变色后隐藏
     */
    public void endFocus(boolean success) {
        mPaint.setColor(success ? Color.GREEN : Color.RED);
        invalidate();
        // The delay keeps the result color on screen briefly before hiding.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(INVISIBLE);
            }
        }, 500);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by 2 px keeps the 3 px stroke, drawn centered on the edge, from being clipped
        // at the view bounds.
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, mPaint);
    }
}
