/*
 * Reads the first frame and the duration of a video with MediaMetadataRetriever on a new
 * background thread for each call, then posts both results to the main looper in one Runnable. A
 * RuntimeException from the retriever ends the work with no callback at all, so the listener
 * cannot tell a failure from a delay. The retriever is released in finally on every path.
 */
package com.velsabex.community.utils.view;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * 网络视频的第一帧和时长（后台线程读取，主线程回调）
 */
public class MediaUtils {

    public interface OnLoadVideoImageListener {
        /** 第一帧 */
        void onLoadImage(Bitmap file);

        /** 时长，毫秒 */
        void onLoadTime(float time);
    }

    public static void getImageForVideo(final String videoPath, final OnLoadVideoImageListener listener) {
        // The Handler is created on the calling thread but bound to the main looper, so callbacks
        // run on the UI thread whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // The overload with a headers map is the one for network URLs; an empty map
                    // adds no request headers.
                    retriever.setDataSource(videoPath, new HashMap<String, String>());
                    final Bitmap bitmap = retriever.getFrameAtTime();
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The duration is milliseconds as text, and a missing value gives 0. A
                    // non-numeric value throws NumberFormatException, which is a RuntimeException
                    // and is caught below.
                    final float time = duration == null ? 0 : Float.parseFloat(duration);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A missing frame skips onLoadImage, but onLoadTime still fires.
                            if (bitmap != null) {
                                listener.onLoadImage(bitmap);
                            }
                            listener.onLoadTime(time);
                        }
                    });
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
