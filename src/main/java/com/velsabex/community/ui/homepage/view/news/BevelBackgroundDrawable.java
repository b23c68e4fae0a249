/*
 * Draws a rectangle split into two colored areas by a slanted line, with each end of the line
 * placed at a percentage along the chosen direction. A Builder collects two colors, two
 * percentages and the direction, and build() hands them to the private constructor, which prepares
 * one fill paint per color. On each draw the second color fills the bounds and a first-color
 * polygon on one side of the slant is painted over it. Percentages outside 1 to 99 skip the split
 * and show a toast instead.
 */
package com.velsabex.community.ui.homepage.view.news;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import com.velsabex.community.utils.tools.MyToast;

/**
 * 有底色、按百分比斜切分成两种颜色的背景图
 */
public class BevelBackgroundDrawable extends ShapeDrawable {

    /**
     * Vertical puts the slant's ends on the left and right edges, and Horizontal puts them on the
     * top and bottom edges.
     */
    public enum Type {
        /**
         * 竖直方向
         */
        Vertical,
        /**
         * 水平方向
         */
        Horizontal
    }

    private int firstColor;
    private int secondColor;

    /**
     * Both percents must lie strictly between 0 and 100 for the split to be drawn, so 0 and 100
     * count as out of range.
     */
    private int firstPercent;
    private int secondPercent;
    private Type type;

    private Paint firstPaint;
    private Paint secondPaint;

    private BevelBackgroundDrawable(Builder builder) {
        super(builder.shape);
        this.firstColor = builder.firstColor;
        this.secondColor = builder.secondColor;
        this.firstPercent = builder.firstPercent;
        this.secondPercent = builder.secondPercent;
        this.type = builder.type;

        firstPaint = new Paint();
        firstPaint.setStyle(Paint.Style.FILL);
        firstPaint.setAntiAlias(true);
        firstPaint.setColor(firstColor);

        secondPaint = new Paint();
        secondPaint.setStyle(Paint.Style.FILL);
        secondPaint.setAntiAlias(true);
        secondPaint.setColor(secondColor);
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the RectShape with ShapeDrawable's own paint before the two fills
        // cover it.
        super.draw(canvas);
        Rect r = getBounds();
        // Covers the whole bounds with the first color, which is all that stays visible when the
        // percents are out of range.
        canvas.drawRect(r, firstPaint);
        if (firstPercent > 0 && secondPercent > 0 && firstPercent < 100 && secondPercent < 100) {
            // A new Path starts at (0,0), so the first lineTo to the top-left corner adds an edge
            // from the origin, and that edge has no length when the bounds start at 0.
            Path path = new Path();
            int firstLength;
            int secondLength;
            switch (type) {
                case Vertical:
                    // Measured from y 0 via r.bottom. A bottom of 200 with 30 and 70 gives 60 and
                    // 140, so the left edge is cut at y 60 and the right edge at y 140. The
                    // polygon above the cut keeps the first color, and filling closes it
                    // implicitly.
                    firstLength = (int) (r.bottom * firstPercent * 0.01);
                    secondLength = (int) (r.bottom * secondPercent * 0.01);
                    path.lineTo(r.left, r.top);
                    path.lineTo(r.left, firstLength);
                    path.lineTo(r.right, secondLength);
                    path.lineTo(r.right, r.top);
                    break;
                case Horizontal:
                    // Measured from x 0 via r.right. A right edge of 300 with 40 and 60 gives x
                    // 120 on the top edge and x 180 on the bottom edge, and the area left of the
                    // cut keeps the first color.
                    firstLength = (int) (r.right * firstPercent * 0.01);
                    secondLength = (int) (r.right * secondPercent * 0.01);
                    path.lineTo(r.left, r.top);
                    path.lineTo(r.left, r.bottom);
                    path.lineTo(secondLength, r.bottom);
                    path.lineTo(firstLength, r.top);
                    break;
                default:
                    break;
            }
            // The second color must fill the bounds before the first-color polygon is drawn,
            // because swapping the two calls would hide the polygon.
            Rect bRect = new Rect(r.left, r.top, r.right, r.bottom);
            canvas.drawRect(bRect, secondPaint);
            canvas.drawPath(path, firstPaint);
        } else {
            // The toast is raised from draw, so it shows again on every redraw while the values
            // stay out of range, including with the builder defaults of 0.
            MyToast.showToastSHORT("值要大于0小于100,百分比");
        }

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static Builder builder() {
        return new Builder();
    }

    public interface IShapeDrawableBuilder {
        /**
         * 设置第一个区域百分比
         */
        IShapeDrawableBuilder first(int percent);

        /**
         * 设置第二个区域百分比
         */
        IShapeDrawableBuilder second(int percent);

        IShapeDrawableBuilder firstColor(int firstColor);

        IShapeDrawableBuilder secondColor(int secondColor);

        IShapeDrawableBuilder BevelType(Type type);

        /**
         * 返回实体对象
         */
        BevelBackgroundDrawable build();
    }

    /**
     * Each setter stores one value and returns the builder, so calls can be chained. Every build()
     * call makes a new drawable from the current values. The defaults are white for both colors, 0
     * for both percents, and Horizontal.
     */
    public static class Builder implements IShapeDrawableBuilder {

        private RectShape shape = new RectShape();
        private int firstColor = Color.WHITE;
        private int secondColor = Color.WHITE;
        private int firstPercent = 0;
        private int secondPercent = 0;
        private Type type = Type.Horizontal;

        private Builder() {

        }

        @Override
        public IShapeDrawableBuilder first(int percent) {
            firstPercent = percent;
            return this;
        }

        @Override
        public IShapeDrawableBuilder second(int percent) {
            secondPercent = percent;
            return this;
        }

        @Override
        public IShapeDrawableBuilder firstColor(int firstColor) {
            this.firstColor = firstColor;
            return this;
        }

        @Override
        public IShapeDrawableBuilder secondColor(int secondColor) {
            this.secondColor = secondColor;
            return this;
        }

        @Override
        public IShapeDrawableBuilder BevelType(Type type) {
            this.type = type;
            return this;
        }

        @Override
        public BevelBackgroundDrawable build() {
            return new BevelBackgroundDrawable(this);
        }
    }

}
