/*
 * Wraps ZXing: it opens the scan screen through IntentIntegrator, reads the scan result Intent,
 * and encodes QR and Code 128 bitmaps with BarcodeEncoder. Encoding failures, including an
 * IllegalArgumentException for bad content or sizes, return null. creatBarcode can draw the
 * encoded text in a strip added below the bars.
 */
package com.velsabex.community.utils.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码 / 条形码：扫码、生成图片
 */
public class ZXingUtils {

    /** 打开扫码页，结果用 IntentIntegrator.parseActivityResult 取 */
    public static void toScan(Activity activity) {
        // The scan result comes back to this activity's onActivityResult.
        new IntentIntegrator(activity)
                .setPrompt("将二维码/条形码放入框内，即可自动扫描")
                .setBeepEnabled(true)
                .initiateScan();
    }

    /** 扫码页返回的内容，没有则为 "" */
    public static String getScanCode(Intent data) {
        String code = data == null ? null : data.getStringExtra(Intents.Scan.RESULT);
        return code == null ? "" : code;
    }

    /** 生成二维码图片，失败返回 null */
    public static Bitmap createQRImage(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content such as Chinese be encoded, and a margin of 1 keeps a
        // one-module quiet zone around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            return new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 生成 Code 128 条形码图片（无留白），displayCode 为 true 时在下方写出内容；失败返回 null */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // A margin of 0 removes the side quiet zone, so the bars fill desiredWidth.
        hints.put(EncodeHintType.MARGIN, 0);
        Bitmap barcode;
        try {
            barcode = new BarcodeEncoder().encodeBitmap(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        if (!displayCode) {
            return barcode;
        }
        // 条码下方留出一行文字的高度
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Converts 14sp to pixels: at scaledDensity 2 the text size is 28 px.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so descent minus ascent is the full line height added under the
        // bars.
        int textHeight = (int) (paint.descent() - paint.ascent());
        Bitmap result = Bitmap.createBitmap(barcode.getWidth(), barcode.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, 0, null);
        // Putting the baseline at barcode height minus ascent puts the top of the text right at
        // the bottom of the bars; centre alignment anchors it at half the width.
        canvas.drawText(contents, result.getWidth() / 2f, barcode.getHeight() - paint.ascent(), paint);
        return result;
    }
}
