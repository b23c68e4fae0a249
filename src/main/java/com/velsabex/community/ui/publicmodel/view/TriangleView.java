/*
 * Draws a filled triangle inside a side-by-side square at the view's top-left, with its three
 * vertices chosen by the type given at construction. The color is looked up once in the
 * constructor, and onDraw builds the path from side and type on each draw.
 */
package com.velsabex.community.ui.publicmodel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.velsabex.community.R;

public class TriangleView extends View {

    private int side;
    private int colorId;
    private TriangleType type;

    public TriangleView(Context context) {
        // The default is a 50-pixel side, black, with the Top layout.
        this(context, 50, R.color.black, TriangleType.Top);
    }

    public TriangleView(Context context, int side, int colorId, TriangleType type) {
        super(context);

        this.side = side;
        // The field keeps the resolved color value, not the resource id, so onDraw can pass it
        // straight to Paint.
        this.colorId = context.getResources().getColor(colorId);
        this.type = type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(colorId);   //设置颜色

        //创建三角形路径
        Path path = new Path();

        switch (type) {
            case Top:
                // The apex x uses integer division: side 50 gives vertices (25,0), (50,50) and
                // (0,50), and side 51 puts the apex at x=25.
                path.moveTo(side/2, 0);       //设置顶点坐标（参数坐标是相对自身的坐标）
                path.lineTo(side, side);
                path.lineTo(0, side);
                break;
            case Left:
                path.moveTo(0, side/2);       //设置顶点坐标
                path.lineTo(side, 0);
                path.lineTo(0, side);
                break;
            case Right:
                path.moveTo(side, side/2);       //设置顶点坐标
                path.lineTo(0, side);
                path.lineTo(0, 0);
                break;
            case Bottom:
                // With side 50 the vertices are (25,50), (50,0) and (0,0), so the apex is at the
                // bottom.
                path.moveTo(side/2, side);       //设置顶点坐标
                path.lineTo(side, 0);
                path.lineTo(0, 0);
                break;
        }

        //形成闭合的三角形
        path.close();
        //画出三角形
        canvas.drawPath(path, paint);
    }

    public enum TriangleType {
        Top,        //向上
        Left,       //向左
        Right,      //向右
        Bottom      //向下
    }
}
