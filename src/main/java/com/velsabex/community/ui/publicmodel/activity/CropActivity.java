/*
 * Reads the input path, aspect ratio and maximum size from UCrop's intent extras and crops at once
 * in processLogic, with no user interaction. The result is kept in cropBitmap for preview. When
 * the title-bar button is pressed, onClick writes that bitmap as JPEG at quality 90 to the output
 * path.
 */
package com.velsabex.community.ui.publicmodel.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.kevin.crop.UCrop;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪：按 UCrop 传入的宽高比从原图中间裁出一块，缩到最大尺寸以内，点“完成”写入输出地址并返回 RESULT_OK
 */
public class CropActivity extends BaseActivity implements View.OnClickListener {

    private ImageView cropView;
    private Bitmap cropBitmap;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_crop);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("裁剪");
        rightBtn.setText("完成");
        cropView = get(R.id.crop_view);
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Bitmap source = BitmapFactory.decodeFile(input.getPath());
        // A missing X gives ratio 0, which skips the ratio step, and Y defaults to 1 so that an
        // absent Y does not divide by zero.
        float ratio = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
        int w = source.getWidth(), h = source.getHeight();
        if (ratio > 0) {
            // Example: a 4000x3000 source with ratio 1 is wider than 3000*1, so w becomes 3000 and
            // the crop starts at x=500.
            if (w > h * ratio) {
                w = Math.round(h * ratio);
            } else {
                h = Math.round(w / ratio);
            }
        }
        cropBitmap = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        int maxW = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), maxH = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        // Scaling runs only when both limits are positive and a side exceeds its limit, and the
        // smaller factor keeps the aspect ratio. Example: 3000x3000 with limits 1000x800 scales by
        // 0.2667 to 800x800.
        if (maxW > 0 && maxH > 0 && (w > maxW || h > maxH)) {
            float scale = Math.min((float) maxW / w, (float) maxH / h);
            cropBitmap = Bitmap.createScaledBitmap(cropBitmap, Math.round(w * scale), Math.round(h * scale), true);
        }
        cropView.setImageBitmap(cropBitmap);
    }

    @Override
    protected void setListener() {
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            cropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // RESULT_OK is set only if compress returns without an IOException; finish runs either
            // way.
            setResult(RESULT_OK);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
