/*
 * Rotates through a Matrix: 90 degrees turns a 400x300 bitmap into 300x400, and filtering smooths
 * the resampled edges.
 */
package com.velsabex.community.utils.tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片处理
 */
public class ImageUtil {

    /** 按角度旋转图片，返回新图 */
    public static Bitmap rotateBitmap(float degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
