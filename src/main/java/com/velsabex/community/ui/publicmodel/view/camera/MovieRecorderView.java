/*
 * Opens the camera and starts preview when the surface is created, and releases it when the
 * surface is destroyed. record unlocks the camera, hands it to a MediaRecorder writing a fresh
 * temp file, and posts a one-second tick. The tick counts seconds until mRecordMaxTime, then stops
 * and notifies the listener. stop cancels the tick, ends and releases the recorder and relocks the
 * camera. The last file stays reachable through getmVecordFile after stopping.
 */
package com.velsabex.community.ui.publicmodel.view.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;

/**
 * 录像预览：表面创建时打开相机预览，record 开始录制到缓存目录下的新文件，每秒计时一次，
 * 到最长时间自动停止并通知监听器。
 * stop() may be called at any time, recording or not; it also resets the time count.
 */
public class MovieRecorderView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * 最长录制时间，秒
     */
    private int mRecordMaxTime = 10;
    /**
     * Seconds recorded so far. stop zeroes it before onRecordFinish runs, so the listener reads 0
     * from getTimeCount.
     */
    private int mTimeCount;
    private File mVecordFile;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private OnRecordFinishListener mOnRecordFinishListener;

    /**
     * 每秒计时，到最长时间停止录制
     */
    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // With a maximum of 10, ticks 1 to 9 repost themselves and the tenth, about ten
            // seconds after record, stops recording.
            mTimeCount++;
            if (mTimeCount >= mRecordMaxTime) {
                // Stopping comes before the callback, so the listener sees a finalized file.
                stop();
                if (mOnRecordFinishListener != null) {
                    mOnRecordFinishListener.onRecordFinish();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public MovieRecorderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public interface OnRecordFinishListener {
        void onRecordFinish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCamera = Camera.open();
        mCamera.setDisplayOrientation(90);
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.startPreview();
    }

    /**
     * Preview starts only in surfaceCreated; size or format changes are ignored.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stopping first releases the recorder and relocks the camera before the camera itself is
        // released.
        stop();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 开始录制，录满最长时间后回调 onRecordFinish
     */
    public void record(OnRecordFinishListener onRecordFinishListener) {
        // The listener is stored even when there is no camera; in that case nothing is recorded
        // and no callback ever fires.
        this.mOnRecordFinishListener = onRecordFinishListener;
        if (mCamera == null) {
            return;
        }
        try {
            // External cache is used when available, otherwise internal cache.
            File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
            // Each call creates a new uniquely named file, and earlier recordings are not removed
            // here.
            mVecordFile = File.createTempFile("recording", ".mp4", dir);
            // The preview size is read while the camera is still locked to this process, before
            // MediaRecorder takes it over.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            // MediaRecorder.setCamera requires the camera to be unlocked first; stop() relocks it.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setPreviewDisplay(getHolder().getSurface());
            // MediaRecorder requires sources before the output format, and size, bit rate and
            // encoders after it; reordering these calls makes them throw.
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoSize(size.width, size.height);
            // 1024 * 1024 = 1,048,576 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 竖屏录制，播放时转正
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            stop();
            return;
        }
        // Counting starts only after the recorder has started.
        mTimeCount = 0;
        postDelayed(mTick, 1000);
    }

    /**
     * 停止录制，计时归零
     */
    public void stop() {
        removeCallbacks(mTick);
        mTimeCount = 0;
        // Without a recorder, stop only cancels the tick and zeroes the count, so it can be called
        // any number of times.
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // 刚开始就停止时没有有效数据，MediaRecorder 会抛出异常
                e.printStackTrace();
            }
            // The recorder is released even when stop threw.
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (mCamera != null) {
                mCamera.lock();
            }
        }
    }

    public int getTimeCount() {
        return mTimeCount;
    }

    public File getmVecordFile() {
        return mVecordFile;
    }
}
