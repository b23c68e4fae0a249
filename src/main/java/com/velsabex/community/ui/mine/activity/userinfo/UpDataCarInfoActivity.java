/*
 * Lets the user photograph or pick an image of the front of a vehicle licence, upload it and get
 * the recognized licence data. Tapping the card, once the camera and storage permissions are held,
 * opens a bottom sheet: the camera result sets picPath directly, while a gallery pick is cropped
 * to 3:2 and then compressed into picPath. Submitting shows a loading dialog, obtains an STS token
 * through SendDataHandler, uploads the file to Aliyun OSS under picNetName, and sends {"pic":
 * picNetName} to the presenter. A 200 status opens ChooseCarInfoListActivity for request 16, and
 * when that returns result 16 this screen passes 16 back and finishes. An empty picPath means no
 * image is chosen, and both the card tap and submit branch on it.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.kevin.crop.UCrop;
import com.yanzhenjie.permission.AndPermission;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.presenter.approve.ScanApprovePresenter;
import com.velsabex.community.ui.publicmodel.activity.CropActivity;
import com.velsabex.community.ui.publicmodel.activity.OpenMineCameraActivity;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.popupwindow.BottomSelectView;
import com.velsabex.community.utils.tools.AliYunOssUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.ImageCompressUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.PhotoChooseUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.approve.ScanApproveView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传行驶证
 */

public class UpDataCarInfoActivity extends BaseMvpActivity<ScanApprovePresenter> implements ScanApproveView, View.OnClickListener {
    /**
     * Local image paths; the camera result appends to it, while a gallery result replaces it with
     * the picker's list.
     */
    private ArrayList<String> picList;
    /**
     * Crop output path, set before the crop starts and read back when the crop result arrives.
     */
    private String picCropPath;
    private String picPath;//图片本地地址
    /**
     * OSS object key, set in submitPic and reused for the recognition request and as the picUrl
     * extra.
     */
    private String picNetName;//图片上传后的网络地址

    private Dialog loadingDialog;

    private ImageView cardPic;
    private ImageView delPic;
    private TextView promptTitle;
    private TextView promptContent;
    private TextView submitBtn;

    @Override
    protected ScanApprovePresenter createPresenter() {
        return new ScanApprovePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_update_car_info);
    }

    @Override
    protected void bindViews() {
        //初始化标题栏
        initTitleBar();
        picList = new ArrayList<>();

        commonTitle.setText("上传行驶证");


        cardPic = get(R.id.card_pic);
        ViewSizeUtil.configViewInRelativeLayout(cardPic, -1, 424, new int[]{30, 50, 30, 50}, null, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        cardPic.setImageResource(R.mipmap.driving_pic);
        cardPic.setScaleType(ImageView.ScaleType.FIT_XY);

        delPic = get(R.id.del_pic);
        ViewSizeUtil.configViewInRelativeLayout(delPic, 100, 100, new int[]{0, 10, 10, 0}
                , null, new int[]{RelativeLayout.ALIGN_RIGHT, RelativeLayout.ALIGN_TOP}
                , new int[]{R.id.card_pic, R.id.card_pic});
        delPic.setImageResource(R.drawable.icon_del_black);

        promptTitle = get(R.id.prompt_title);
        ViewSizeUtil.configViewInRelativeLayout(promptTitle, -2, -2,
                new int[]{0, 0, 0, 20}, null, 44, R.color.color_141414, new int[]{14, 3}, new int[]{-1, R.id.card_pic});
        promptTitle.setText("请上传行驶证正面");

        promptContent = get(R.id.prompt_content);
        ViewSizeUtil.configViewInRelativeLayout(promptContent, -2, -2, 32, R.color.color_ff999999, new int[]{14, 3}, new int[]{-1, R.id.prompt_title});
        promptContent.setText("拍照时请保持环境光线充足，不要反光");

        submitBtn = get(R.id.submit_btn);
        ViewSizeUtil.configViewInRelativeLayout(submitBtn, -1, 84,
                new int[]{30, 30, 30, 30}, null, 30, R.color.color_FFFFFF
                , new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL});
        submitBtn.setText("立即上传");
        submitBtn.setBackgroundResource(R.drawable.tab_red_all_jianbian_30dp);
        submitBtn.setGravity(Gravity.CENTER);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        cardPic.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        delPic.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_pic:
                // With no image yet, the tap starts selection; with one, it opens a full-screen
                // viewer instead.
                if (MyStringUtil.isEmpty(picPath)) {
                    // If any of the three permissions is missing, the rationale dialog is shown
                    // with request 1001 and the picker sheet is not opened for this tap.
                    if (!AndPermission.hasPermission(UpDataCarInfoActivity.this, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"
                            , "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        AndPermissionUtils.showRationaleDialog(UpDataCarInfoActivity.this,
                                1001, "android.permission.CAMERA",
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                        break;
                    }
                    List<OnlyHaveTextBean> list = new ArrayList<>();
                    list.add(new OnlyHaveTextBean("拍照", ""));
                    list.add(new OnlyHaveTextBean("本地图片", ""));
                    new BottomSelectView(this, list, new BottomSelectView.OnClickListener() {
                        @Override
                        public void onClick(int pos) {
                            switch (pos) {
                                case 0:
                                    //拍照
                                    startActivityForResult(new Intent(UpDataCarInfoActivity.this, OpenMineCameraActivity.class), Constant.OPEN_MINE_CAMERA_REQUEST_CODE);
                                    break;
                                case 1:
                                    //选择本地图片
                                    PhotoChooseUtils.choosePhoto(UpDataCarInfoActivity.this, picList, 1, false);
                                    break;
                            }
                        }
                    });
                } else {
                    List<String> picList = new ArrayList<>();
                    picList.add("file:///" + picPath);
                    PhotoChooseUtils.gotoShowPicActivity(this, picList, 0);
                }
                break;
            case R.id.del_pic:
                // Clearing picPath sends the next card tap back to selection and makes submit show
                // the empty-image toast.
                picList.clear();
                picPath = "";
                cardPic.setImageResource(R.mipmap.driving_pic);
                delPic.setVisibility(View.GONE);
                break;
            case R.id.submit_btn:
                // Nothing happens unless ViewInitUtil.checkVerification passes with argument 1; an
                // empty picPath then only gives a toast.
                if (ViewInitUtil.checkVerification(this, 1)) {
                    if (!MyStringUtil.isEmpty(picPath)) {
                        //显示加载中对话框
                        LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
                        new SendDataHandler(this, new SendDataHandler.GetStsTokenListener() {
                            @Override
                            public void onSuccess() {
                                //上传图片
                                submitPic();
                            }

                            @Override
                            public void onError() {
                                LoadDialogUtils.closeDialog();
                            }
                        });
                    } else {
                        MyToast.showToastSHORT("请上传行驶证正面");
                    }
                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 上传图片
     */
    private void submitPic() {
        // The key joins a fixed prefix, a folder from MyToolsUtil.getUpDataTime and a generated
        // .png file name, so each upload gets its own path.
        picNetName = "easyepc/ocr/driving/" + MyToolsUtil.getUpDataTime() + "/" + MyToolsUtil.getPhotoName(".png");
        AliYunOssUtils.sendFileToOss(picNetName, picPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Recognition runs only after the upload succeeds, because the server reads the
                // image by picNetName.
                getDrivingCardInfo();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                MyToast.showToastSHORT("图片上传失败，请稍后重试");
                LoadDialogUtils.closeDialog();
            }
        });
    }

    /**
     * 获取行驶证信息
     */
    private void getDrivingCardInfo() {
        // Recreates the presenter if it is missing or has lost its view, so the callbacks reach
        // this activity.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pic", picNetName);
            // The body is a single field, for example {"pic":"<picNetName>"}; if building it
            // fails, the dialog is closed here, since no request is sent.
            mvpPresenter.getDrivingCardInfo(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            LoadDialogUtils.closeDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constant.OPEN_MINE_CAMERA_REQUEST_CODE && resultCode == Constant.OPEN_MINE_CAMERA_RESULT_CODE) {
            // The camera screen returns the saved file path under the "uri" extra; this image is
            // shown without cropping or compression.
            picPath = data.getExtras().getString("uri");
            picList.add(picPath);
            // 把文件转化为Bitmap
            Bitmap m = BitmapFactory.decodeFile(picPath);
            cardPic.setImageBitmap(m);
            LogUtil.i("zqr", "picPath========" + picList.get(0) + "picCropPath==========" + picPath);
            delPic.setVisibility(View.VISIBLE);
        }
        //选择回调
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                data.getData();
                picList = data.getStringArrayListExtra("select_result");
                //裁剪图片保存地址
                picCropPath = ImageCompressUtils.saveImageFile().getPath();
                //源文件地址
                Uri picUri = Uri.parse("file://" + picList.get(0));
                //裁剪文件保存地址
                Uri picCropUri = Uri.parse("file://" + picCropPath);
                //裁剪图片
                UCrop.of(picUri, picCropUri)
                        .withAspectRatio(3, 2)
                        .withMaxResultSize(900, 600)
                        .withTargetActivity(CropActivity.class)
                        .start(UpDataCarInfoActivity.this);
            }
        } else if (requestCode == 69) {
            //裁剪回调
            if (resultCode == RESULT_OK) {
                // 压缩到指定大小
                picPath = ImageCompressUtils.compressImageToFile(picCropPath, 50);
                LogUtil.i("zqr", "picPath========" + picList.get(0) + "picCropPath==========" + picCropPath);
                ImageLoaderUtils.getImageLoader().displayImage("file://" + picPath, cardPic);
                delPic.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 16 && resultCode == 16) {
            setResult(16, null);
            finish();
        }

    }

    /**
     * 获取行驶证信息成功
     *
     * @param string 返回的JSON字符串
     */
    @Override
    public void onGetDrivingCardInfoSuccess(String string) {
        // The dialog is closed before parsing, so a malformed response leaves no spinner behind.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject object = new JSONObject(string);
            // Only status 200 moves on; any other status shows the server's "mes" text, and an
            // absent "mes" gives an empty toast.
            switch (object.optInt("status")) {
                case 200:
                    Intent intent = new Intent(this, ChooseCarInfoListActivity.class);
                    // The next screen receives the full raw response, a "1" marker under
                    // upDateCarInfo, and the uploaded key under picUrl.
                    intent.putExtra("data", string);
                    intent.putExtra("upDateCarInfo", "1");
                    intent.putExtra("picUrl", picNetName);
                    startActivityForResult(intent, 16);
                    break;
                default:
                    MyToast.showToastSHORT(object.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取行驶证信息错误
     *
     * @param throwable 请求错误对象
     */
    @Override
    public void onGetDrivingCardInfoError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
    }
}
