/*
 * Draws starCount stars as code-built paths and fills them from star: a grey base, then a
 * highlight copy clipped to the filled fraction. Measuring, touch mapping and drawing all use one
 * slot width, star size plus a quarter-star gap, so a touch maps to the star drawn under it.
 * setStar clamps and redraws, and setStarImageSize changes the size and re-measures.
 */
package com.velsabex.community.ui.publicmodel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * Row of five stars drawn in code. When clickable, a touch sets the rating from the touched
 * position, rounded up to a whole or half star by the step size, and tells the listener.
 */
public class MyRatingBar extends View {

    private int starCount = 5;
    private int starSize;
    /**
     * Current rating, kept between 0 and starCount by setStar; touch input never sets it below one
     * step.
     */
    private float star;
    /**
     * Half steps stay in effect until setStepSize changes this.
     */
    private StepSize stepSize = StepSize.Half;
    private OnRatingChangeListener onRatingChangeListener;

    private Paint paint;
    private Path path;

    public MyRatingBar(Context context) {
        super(context);
        init();
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        starSize = ViewSizeUtil.uiWidthCalculate(30);
    }

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * Takes the size in pixels as given, without the ViewSizeUtil conversion used in init; the
     * gaps follow as a quarter of it.
     */
    public void setStarImageSize(int starSize) {
        this.starSize = starSize;
        requestLayout();
    }

    /**
     * 设置星级，超出范围的按0到星星个数截取
     */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(starCount, star));
        invalidate();
    }

    /**
     * Integer quarter of starSize, so a 30 px star gets a 7 px gap.
     */
    private int getStarPadding() {
        return starSize / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = starCount * starSize + (starCount - 1) * getStarPadding() + getPaddingLeft() + getPaddingRight();
        int h = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-clickable bar is display only: events get default handling and the rating never
        // changes from touch.
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // x is measured from the first star's left edge, so left padding does not shift
                // the mapping.
                float x = event.getX() - getPaddingLeft();
                // 每颗星占星星宽度加间距，点在第几颗星上
                float rate = x / (starSize + getStarPadding());
                // Example: a slot width of 37 and x of 80 give 2.16. Full rounds that up to 3,
                // while Half gives ceil(4.32)/2 = 2.5.
                if (stepSize == StepSize.Full) {
                    rate = (float) Math.ceil(rate);
                } else {
                    rate = (float) Math.ceil(rate * 2) / 2f;
                }
                // 至少一颗星
                rate = Math.max(stepSize == StepSize.Full ? 1f : 0.5f, Math.min(starCount, rate));
                // Comparing with star keeps the listener silent while a drag stays within one
                // step, and the listener receives the stored, clamped value.
                if (rate != star) {
                    setStar(rate);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
                // performClick runs only on ACTION_UP, after the rating is stored, so a click
                // listener sees the new value.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // Consuming ACTION_DOWN is what lets this view receive the move and up events that
                // follow it.
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (starSize + getStarPadding());
            buildStar(left, top);
            paint.setColor(getResources().getColor(R.color.color_D8D8D8));
            canvas.drawPath(path, paint);
            // 本颗星点亮的比例，0到1
            float fill = Math.max(0, Math.min(1, star - i));
            // Example: star 3.5 fills stars 0 to 2, clips star 3 to half its width and leaves star
            // 4 grey.
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(getResources().getColor(R.color.color_FFB71B));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    /**
     * 五角星路径，外圆直径为starSize
     */
    private void buildStar(float left, float top) {
        path.reset();
        float r = starSize / 2f;
        float inner = r * 0.4f;
        float cx = left + r;
        float cy = top + r;
        // Vertices alternate between the outer and inner radius every 36 degrees, starting from
        // the top point.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : inner;
            float px = (float) (cx + radius * Math.cos(angle));
            float py = (float) (cy + radius * Math.sin(angle));
            if (k == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
    }
}
