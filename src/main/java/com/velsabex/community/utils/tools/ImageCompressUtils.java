/*
 * Writes bitmaps as JPEG files under per-purpose subdirectories of the app cache, naming each file
 * by the current millisecond time. getCacheDir resolves and creates the folder. Every save goes
 * through writeJpg, which deletes a half-written file when encoding or writing fails, so callers
 * use file.exists() to tell whether the save worked. compressImageToFile first reads only the
 * image bounds to pick a power-of-two sample size, then decodes the shrunk bitmap and re-encodes
 * it at the given quality.
 */
package com.velsabex.community.utils.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.velsabex.community.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存与压缩，文件都放在应用缓存目录下
 */
public class ImageCompressUtils {

    /** 压缩时图片长边的上限（像素） */
    private static final int MAX_SIDE = 1920;

    /** 缓存目录下 dirName 子目录中的文件，子目录不存在就建 */
    public static File getCacheDir(String dirName, String fileName) {
        Context context = BaseApplication.getInstance();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is the fallback.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /** 新图片文件（裁剪结果的保存位置），只给出路径 */
    public static File saveImageFile() {
        // Nothing is written here; the returned file only names where a later writer should put
        // its output.
        return getCacheDir("image", System.currentTimeMillis() + ".jpg");
    }

    /** 拍照结果存成 jpg，返回路径；保存失败返回 null */
    public static String saveCameraPic(Bitmap bitmap) {
        File file = getCacheDir("camera", System.currentTimeMillis() + ".jpg");
        writeJpg(bitmap, file, 100);
        // writeJpg removes the file when it fails, so exists() is the success test.
        return file.exists() ? file.getPath() : null;
    }

    /** 默认质量 50 压缩 */
    public static String compressImageToFile(String path) {
        return compressImageToFile(path, 50);
    }

    /** 按质量（0-100）压缩成新的 jpg，长边过大先缩小，返回新路径；读不了图或写不了文件则返回原路径 */
    public static String compressImageToFile(String path, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated. For an unreadable file they stay at -1, so the loop below is skipped and the
        // real decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the long side fits. For 4000x3000, 4000/2 = 2000 is still over
        // 1920 and 4000/4 = 1000 fits, so sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // This must be cleared, or the second decode would again fill in only the bounds and
        // return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File file = getCacheDir("compress", System.currentTimeMillis() + ".jpg");
        writeJpg(bitmap, file, quality);
        return file.exists() ? file.getPath() : path;
    }

    /** 视频第一帧存成 jpg，返回路径（取不到帧时文件不生成） */
    public static String getVideoPic(String videoPath) {
        File file = getCacheDir("video_pic", System.currentTimeMillis() + ".jpg");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                writeJpg(frame, file, 80);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The path comes back even when no frame was written, so callers must check that the file
        // exists.
        return file.getPath();
    }

    /**
     * Encodes the bitmap into the file; when compress returns false or an IO error occurs, the
     * partial file is deleted, which is what the exists() checks above rely on.
     */
    private static void writeJpg(Bitmap bitmap, File file, int quality) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("jpeg compress failed");
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
