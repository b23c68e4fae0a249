/*
 * Draws a camera guide overlay: a thin white outline of a centered frame, four filled bands in the
 * color_000000 resource around it, and the driving_license_bg image inside the frame's top-left
 * corner. onDraw derives all geometry from the current view size on each pass. The frame size is
 * kept in static fields that every construction of this view overwrites, so all instances share
 * the most recent values.
 */
package com.velsabex.community.ui.publicmodel.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class ReferenceLine extends View {

    public static int viewH, viewW;

    //实际
    private int sizeH = 860, sizeW = 600;

    private Paint mLinePaint;

    public ReferenceLine(Context context) {
        super(context);
        init();
    }

    public ReferenceLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.parseColor("#ffffff"));
        mLinePaint.setStrokeWidth(1f);
        viewH = ViewSizeUtil.uiWidthCalculate(sizeH);
        viewW = ViewSizeUtil.uiWidthCalculate(sizeW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        //绘制中间的框
        mLinePaint.setStyle(Paint.Style.STROKE);
        // Reset on every pass because the fill step below leaves the paint on the resource color,
        // which the next outline would otherwise use.
        mLinePaint.setColor(Color.parseColor("#ffffff"));
        // Example: scaled sizes of 600 by 860 on a 1080 by 1920 view give a frame spanning x 240
        // to 840 and y 530 to 1390.
        canvas.drawRect((w - viewW) / 2, (h - viewH) / 2, (viewW + w) / 2, (viewH + h) / 2, mLinePaint);

        //绘制外边的部分
        mLinePaint.setStyle(Paint.Style.FILL);

        mLinePaint.setColor(getResources().getColor(R.color.color_000000));

        //绘制上边
        canvas.drawRect(0, 0, w, (h - viewH) / 2, mLinePaint);
        //绘制下边
        canvas.drawRect(0, (viewH + h) / 2, w, h, mLinePaint);
        //绘制左边
        canvas.drawRect(0, (h - viewH) / 2, (w - viewW) / 2, (viewH + h) / 2, mLinePaint);
        //绘制右边
        canvas.drawRect((viewW + w) / 2, (h - viewH) / 2, w, (viewH + h) / 2, mLinePaint);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.driving_license_bg);
        bitmap = Bitmap.createScaledBitmap(bitmap, ViewSizeUtil.uiWidthCalculate(150), ViewSizeUtil.uiWidthCalculate(150), true);
        // Drawn last so it sits over the outline, 10 pixels in from the frame's corner.
        canvas.drawBitmap(bitmap, (w - viewW) / 2 + 10, (h - viewH) / 2 + 10, null);
    }

}
