// Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget): a SeekBar with float min/max/progress (kept
// as the SeekBar's own min, max and progress),
// ticks whose texts are drawn under the track, snapping to the nearest tick on release, and
// OnSeekChangeListener reporting every change (also ones made by setProgress, as the library does).
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private float min, max = 100;
    private int tickCount;
    private String[] tickTexts;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(0xFF999999);
        paint.setTextAlign(Paint.Align.CENTER);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (listener == null) return;
                SeekParams p = new SeekParams();
                // progressFloat always holds a whole number here, because it is copied from the
                // SeekBar's int progress, unlike the library, which can report fractional progress
                // between ticks.
                p.progressFloat = value;
                p.progress = Math.round(p.progressFloat);
                p.fromUser = fromUser;
                listener.onSeeking(p);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (tickCount > 1) {
                    float step = (max - min) / (tickCount - 1);
                    setProgress(min + Math.round((getProgress() - min) / step) * step);
                }
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setMax(float max) {
        this.max = max;
        // The track range is rounded to whole numbers, so a fractional max or min only affects the
        // tick step used for snapping, whereas the library keeps float bounds for progress itself.
        super.setMax(Math.round(max));
    }

    public void setMin(float min) {
        this.min = min;
        super.setMin(Math.round(min));
    }

    /** Takes a value between min and max, like setProgress(float). */
    @Override
    public synchronized void setProgress(int value) {
        setProgress((float) value);
    }

    public synchronized void setProgress(float value) {
        super.setProgress(Math.round(value));
    }

    public void setTickCount(int count) {
        tickCount = count;
        requestLayout();
    }

    public void customTickTexts(String[] texts) {
        tickTexts = texts;
        requestLayout();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    // Room for one text line under the track (and as much above, since the track stays centred).
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (tickTexts == null) return;
        int extra = (int) (2 * (paint.descent() - paint.ascent()));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight() + extra, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tickTexts == null || tickTexts.length == 0) return;
        int n = Math.max(tickCount, tickTexts.length);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < tickTexts.length; i++) {
            float x = getPaddingLeft() + (n > 1 ? width * i / (n - 1) : width / 2);
            canvas.drawText(tickTexts[i], x, getHeight() - getPaddingBottom() - paint.descent(), paint);
        }
    }
}
