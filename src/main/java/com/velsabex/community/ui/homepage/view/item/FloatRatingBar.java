/*
 * Draws starCount stars as vector paths and fills them in proportion to rate. For each star,
 * onDraw builds the same five-pointed path at that star's offset and paints it grey. It then clips
 * to the filled left fraction and paints the path again in the highlight colour. onMeasure sizes
 * the view to fit the stars, the quarter-star gaps and the padding; setRate clamps the value and
 * requests a redraw.
 */
package com.velsabex.community.ui.homepage.view.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * Five stars drawn in code, filled to a fractional rate: 3.7 lights three stars and 70% of the
 * fourth. Display only.
 */
public class FloatRatingBar extends View {

    private int starCount = 5;
    private int starSize;
    private float rate;

    private Paint paint;
    private Path path;

    public FloatRatingBar(Context context) {
        super(context);
        init();
    }

    public FloatRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        starSize = ViewSizeUtil.uiWidthCalculate(24);
    }

    /**
     * 设置分数，超出范围的按0到星星个数截取
     */
    public void setRate(float rate) {
        this.rate = Math.max(0, Math.min(starCount, rate));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with starSize 40 and no padding, width is 5*40 + 4*10 = 240 and height is 40.
        // resolveSize lets a tighter parent spec override both.
        int w = starCount * starSize + (starCount - 1) * (starSize / 4) + getPaddingLeft() + getPaddingRight();
        int h = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            // Each slot advances by the star width plus the integer quarter gap, the same spacing
            // onMeasure reserves.
            float left = getPaddingLeft() + i * (starSize + starSize / 4);
            buildStar(left, top);
            paint.setColor(getResources().getColor(R.color.color_D8D8D8));
            canvas.drawPath(path, paint);
            //本颗星点亮的比例
            float fill = Math.max(0, Math.min(1, rate - i));
            // Example: rate 2.25 gives stars 0 and 1 a fill of 1, star 2 a fill of 0.25 and the
            // rest 0, so only three stars get the highlight pass.
            if (fill > 0) {
                canvas.save();
                // save and restore confine the clip to this star, so the next star's grey base is
                // drawn unclipped.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(getResources().getColor(R.color.color_FFB71B));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        path.reset();
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        // Ten vertices alternate between outer radius r (even k) and inner radius 0.4r, 36 degrees
        // apart. The first vertex points straight up, at -90 degrees.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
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
