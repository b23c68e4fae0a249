/*
 * Shows a live camera preview, takes a picture on request, crops it to the area marked by the
 * reference lines, and hands the saved file path back to the calling activity. Two layouts take
 * turns on screen: the preview layout while shooting and the picture layout while reviewing,
 * switched by showView. The preview reports a finished capture through onCameraStopped, which
 * fills the shared bitmap field that the save button later writes out. Cancel returns to the
 * preview and restarts it, so the user can retake the picture as many times as needed.
 */
package com.velsabex.community.ui.publicmodel.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.ui.publicmodel.view.camera.CameraPreview;
import com.velsabex.community.ui.publicmodel.view.camera.FocusView;
import com.velsabex.community.ui.publicmodel.view.camera.ReferenceLine;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.tools.ImageCompressUtils;
import com.velsabex.community.utils.tools.ImageUtil;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class OpenMineCameraActivity extends BaseActivity implements CameraPreview.OnCameraStatusListener,View.OnClickListener {

    private RelativeLayout cameraLayout,showPicLayout;
    private CameraPreview cameraPreview;
    private FocusView focusView;

    private ImageView cameraBtn,picView,backBtn,flashBtn;
    private TextView cancel,save;
    private Bitmap bitmap;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_open_mine_camera);
    }

    @Override
    protected void bindViews() {
        backBtn = (ImageView) get(R.id.back_btn);
        cameraLayout = (RelativeLayout) get(R.id.camera_layout);
        flashBtn = (ImageView) get(R.id.flash_btn);
        showPicLayout = (RelativeLayout) get(R.id.show_pic_layout);
        focusView = (FocusView) get(R.id.focus_view);
        cameraPreview = (CameraPreview) get(R.id.camera_view);
        cameraBtn = (ImageView) get(R.id.camera_btn);
        picView = (ImageView) get(R.id.pic_view);
        cancel = (TextView) get(R.id.cancel);
        save = (TextView) get(R.id.save);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The focus view has to be handed to the preview before the first capture so the preview
        // can drive it.
        cameraPreview.setFocusView(focusView);
        showView(true);
    }

    @Override
    protected void setView() {
        // The picture view gets a fixed 626 by 424 box centred in its parent, and FIT_XY stretches
        // the cropped bitmap to fill that box exactly, whatever its aspect ratio.
        ViewSizeUtil.configViewInRelativeLayout(picView,626,424,new int[]{0,88,0,66},null,new int[]{RelativeLayout.CENTER_IN_PARENT});
        picView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The top margin adds whatever PhoneInfoUtil.getIdentifierHeight() returns to the base 20,
        // which pushes the back button down by that amount.
        ViewSizeUtil.configViewInRelativeLayout(backBtn,64,64,new int[]{20,PhoneInfoUtil.getIdentifierHeight()+20,0,0},null,new int[]{RelativeLayout.ALIGN_PARENT_TOP});
    }

    @Override
    protected void setListener() {
        backBtn.setOnClickListener(this);
        cameraPreview.setOnCameraStatusListener(this);
        flashBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        cancel.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    private void showView(boolean showCamera) {
        cameraLayout.setVisibility(showCamera?View.VISIBLE:View.GONE);
        showPicLayout.setVisibility(showCamera?View.GONE:View.VISIBLE);
    }


    @Override
    public void onCameraStopped(byte[] data) {
        // The data is decoded as a complete encoded image; if decoding fails, phoneBitmap is null
        // and the size check on the next line throws.
        Bitmap phoneBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // A capture that is taller than it is wide is rotated by -90 degrees, so the scaling below
        // always starts from a landscape frame.
        if (phoneBitmap.getHeight()>phoneBitmap.getWidth()){
            phoneBitmap = ImageUtil.rotateBitmap(-90f,phoneBitmap);
        }
        // The picture is scaled to getScreenSize(2) wide and getScreenSize(1) high, and the crop
        // offsets below are computed from those same two values.
        Bitmap sizeBitmap = Bitmap.createScaledBitmap(phoneBitmap, PhoneInfoUtil.getScreenSize(2), PhoneInfoUtil.getScreenSize(1), false);
        int h = (PhoneInfoUtil.getScreenSize(2)-ReferenceLine.viewH);
        int w = (PhoneInfoUtil.getScreenSize(1)-ReferenceLine.viewW);
        // crop the centered reference-line area out of the screen-sized picture
        bitmap = Bitmap.createBitmap(sizeBitmap,h/2,w/2,ReferenceLine.viewH,ReferenceLine.viewW,null,false);
        picView.setImageBitmap(bitmap);
        showView(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.camera_btn:
                if (cameraPreview != null){
                    cameraPreview.takePicture();
                }
                break;
            case R.id.cancel:
                showView(true);
                // Restarting the preview is needed because the preview is not running again on its
                // own after a capture.
                cameraPreview.start();
                break;
            case R.id.flash_btn:
                cameraPreview.setFlash();
                break;
            case R.id.save:
                LogUtil.i("camera_log","开始保存图片");
                // bitmap is only set in onCameraStopped, so saving relies on a capture having
                // finished first.
                String path = ImageCompressUtils.saveCameraPic(bitmap);
                LogUtil.i("camera_log","保存图片完成");
                // The saved path is returned in the "uri" extra of the launching intent, together
                // with OPEN_MINE_CAMERA_RESULT_CODE as the result code.
                setResult(Constant.OPEN_MINE_CAMERA_RESULT_CODE,getIntent().putExtra("uri",path));
                finish();
                break;
        }
    }
}
