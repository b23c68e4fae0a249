/*
 * Ties the camera's life to the surface callbacks: creation opens the camera and binds the holder,
 * a change stops the preview, applies auto focus if listed and restarts through start(), and
 * destruction stops and releases it. The previewing flag gates both taking a picture and
 * tap-to-focus. takePicture clears that flag, so a caller must call start() before the next shot
 * or focus. The optional FocusView is positioned in this view's parent coordinates.
 */
package com.velsabex.community.ui.publicmodel.view.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：表面创建时打开后置相机并开始预览，点击对焦，拍照后把 JPEG 数据交给监听器。
 * Preview stops after takePicture; start() resumes it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private FocusView mFocusView;
    private OnCameraStatusListener mListener;
    private boolean flashOn = false;
    /**
     * 预览中才能对焦和拍照
     */
    private boolean previewing = false;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public interface OnCameraStatusListener {
        /**
         * 拍照完成，data 为 JPEG 数据
         */
        void onCameraStopped(byte[] data);
    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        this.mListener = listener;
    }

    public void setFocusView(FocusView focusView) {
        this.mFocusView = focusView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCamera = Camera.open();
        try {
            // A failed bind is only logged; setup goes on and surfaceChanged will still start the
            // preview.
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 竖屏显示
        mCamera.setDisplayOrientation(90);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // There is no camera to configure when none is held.
        if (mCamera == null) {
            return;
        }
        // The preview is stopped before parameters change, and it restarts through start() so that
        // previewing becomes true again.
        mCamera.stopPreview();
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // The supported list can be null; auto focus is set only when listed, otherwise the device
        // default stays, while taps still call autoFocus.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        mCamera.setParameters(parameters);
        start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing mCamera and previewing makes later taps, takePicture, setFlash and start() do
        // nothing until the surface is created again.
        if (mCamera != null) {
            mCamera.stopPreview();
            previewing = false;
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 开始（或重新开始）预览
     */
    public void start() {
        if (mCamera != null) {
            mCamera.startPreview();
            previewing = true;
        }
    }

    /**
     * 拍照，结果通过 OnCameraStatusListener.onCameraStopped 返回
     */
    public void takePicture() {
        // Clearing the flag before capture blocks a second takePicture and further focus taps
        // while this one is in flight.
        if (mCamera == null || !previewing) {
            return;
        }
        previewing = false;
        // Shutter and raw callbacks are null, so only the JPEG callback reaches the listener.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (mListener != null) {
                    mListener.onCameraStopped(data);
                }
            }
        });
    }

    /**
     * 闪光灯开关切换（常亮/关闭）
     */
    public void setFlash() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // flashOn is toggled only when torch is supported, so the field and the camera's flash
        // mode change together.
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        flashOn = !flashOn;
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up of a tap starts focusing. Adding the view's own position turns touch
        // coordinates into parent coordinates, as FocusView expects: a preview at (0, 100) tapped
        // at (50, 60) centers the frame at (50, 160).
        if (event.getAction() == MotionEvent.ACTION_UP && mCamera != null && previewing) {
            if (mFocusView != null) {
                mFocusView.beginFocus(getX() + event.getX(), getY() + event.getY());
            }
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (mFocusView != null) {
                        mFocusView.endFocus(success);
                    }
                }
            });
        }
        // Consuming every event, including ACTION_DOWN, is what makes the later ACTION_UP arrive
        // here.
        return true;
    }
}
