/*
 * Paints a rounded-rectangle background whose outline casts a blurred shadow on every side. The
 * shape is inset by shadowRadius from the bounds, which leaves room for the blur. draw paints the
 * shape twice, first with the shadow layer and then as a plain copy on top. Instances come only
 * from setShadowDrawable, because the constructor is private; that method resolves the colour
 * resources and installs the drawable as a view's background.
 */
package com.velsabex.community.ui.homepage.view.item;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * 圆角背景加四周阴影，阴影占用 shadowRadius 宽的边距
 */
public class ShadowDrawable extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shapeRadius;
    private final int shadowRadius;
    private final RectF rect = new RectF();

    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        shadowPaint.setColor(bgColor);
        // The shadow pass fills with the background colour, so only the blur differs from the
        // plain shape painted over it.
        shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        bgPaint.setColor(bgColor);
    }

    /**
     * @param bgColorRes     背景颜色资源
     * @param shapeRadius    圆角半径
     * @param shadowColorRes 阴影颜色资源
     * @param shadowRadius   阴影宽度
     */
    public static void setShadowDrawable(View view, int bgColorRes, int shapeRadius, int shadowColorRes, int shadowRadius) {
        ShadowDrawable drawable = new ShadowDrawable(ContextCompat.getColor(view.getContext(), bgColorRes), shapeRadius,
                ContextCompat.getColor(view.getContext(), shadowColorRes), shadowRadius);
        // Paint shadow layers on shapes are not drawn under hardware acceleration on every
        // platform level, so the view is switched to a software layer before the background is
        // set.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Example: bounds 0,0,200,100 with shadowRadius 10 give a shape rect of 10,10,190,90.
        rect.set(bounds.left + shadowRadius, bounds.top + shadowRadius, bounds.right - shadowRadius, bounds.bottom - shadowRadius);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
