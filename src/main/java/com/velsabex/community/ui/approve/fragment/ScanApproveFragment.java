/*
 * Lets the user supply a photo of the card, uploads it to Alibaba Cloud OSS and asks the presenter
 * to recognise it, then opens the car info list with the result. picPath is set in
 * onActivityResult, either straight from the in-app camera or from a gallery pick that is cropped
 * and compressed, and whether it is empty decides if a tap picks a new photo or previews the
 * current one. Submitting first runs SendDataHandler, then submitPic uploads the file under a
 * fresh object key, and getDrivingCardInfo sends that key to the presenter, which answers through
 * onGetDrivingCardInfoSuccess or onGetDrivingCardInfoError. The loading dialog opened on submit is
 * closed on every failure path and on both presenter callbacks.
 */
package com.velsabex.community.ui.approve.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.presenter.approve.ScanApprovePresenter;
import com.velsabex.community.ui.mine.activity.userinfo.ChooseCarInfoListActivity;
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
 * 行驶证扫描认证
 */
public class ScanApproveFragment extends BaseMvpFragment<ScanApprovePresenter> implements ScanApproveView, View.OnClickListener {
    /**
     * Shows either the placeholder picture or the chosen photo; tapping it picks a photo or
     * previews the current one.
     */
    private ImageView cardPic;
    private ImageView delPic;
    private TextView submitBtn;

    /**
     * Paths from the gallery picker; passed to choosePhoto as the current selection and replaced
     * wholesale by the picker's result.
     */
    private ArrayList<String> picList;
    /**
     * picPath is the local file to upload; null or empty means no photo is chosen yet.
     */
    private String picPath ,type;
    /**
     * Target file for the cropper, set before cropping starts and read again when the crop result
     * returns, so it must survive between the two callbacks.
     */
    private String picCropPath;
    /**
     * Object key built in submitPic; it is both the recognition request's "pic" value and the
     * "picUrl" extra passed on.
     */
    private String picNetName;//正面的图片的网络名称

    @Override
    protected ScanApprovePresenter createPresenter() {
        return new ScanApprovePresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_scan_approve, null);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        // Created before the listeners are set, so the delete case and choosePhoto never meet a
        // null list.
        picList = new ArrayList<>();

        initView();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setListener() {
        cardPic.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        delPic.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    private void initView() {
        //图片
        cardPic = get(R.id.card_pic);
        ViewSizeUtil.configViewInRelativeLayout(cardPic, ViewGroup.LayoutParams.MATCH_PARENT, 360, new int[]{30, 44, 30, 66},
                null, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        //删除按钮
        delPic = get(R.id.del_pic);
        // The two anchor ids align the delete button to card_pic's right and top edges, so it sits
        // over the photo's corner.
        ViewSizeUtil.configViewInRelativeLayout(delPic, 100, 100, new int[]{0, 10, 10, 0},
                null, new int[]{RelativeLayout.ALIGN_RIGHT, RelativeLayout.ALIGN_TOP}, new int[]{R.id.card_pic, R.id.card_pic});
        delPic.setImageResource(R.drawable.icon_del_black);

        //提交按钮
        submitBtn = get(R.id.submit_btn);
        ViewSizeUtil.configViewInLinearLayout(submitBtn, ViewGroup.LayoutParams.MATCH_PARENT, 62, new int[]{30, 60, 30, 30},
                null, 28, R.color.color_FFFFFF);
        submitBtn.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_pic:
                // With no photo yet the tap starts picking; otherwise the local path gets a file
                // URI prefix and opens the preview at index 0.
                if (MyStringUtil.isEmpty(picPath)) {
                    choosePic();
                } else {
                    List<String> picList = new ArrayList<>();
                    picList.add("file:///" + picPath);
                    PhotoChooseUtils.gotoShowPicActivity(getActivity(), picList, 0);
                }
                break;
            case R.id.del_pic:
                // Resets all selection state so the next card tap or submit starts picking again,
                // and the picker opens with nothing preselected.
                picList.clear();
                picPath = "";
                cardPic.setImageResource(R.mipmap.driving_pic);
                delPic.setVisibility(View.GONE);


                break;
            case R.id.submit_btn:
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    if (MyStringUtil.isEmpty(picPath)) {
                        choosePic();
                    } else {
                        // This dialog stays open through the whole upload and recognition chain;
                        // each later step must close it on failure.
                        LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.submiting)).show();
                        // The upload starts only in onSuccess; onError just closes the dialog and
                        // shows no message.
                        new SendDataHandler(getActivity(), new SendDataHandler.GetStsTokenListener() {
                            @Override
                            public void onSuccess() {
                                submitPic();

                            }

                            @Override
                            public void onError() {
                                LoadDialogUtils.closeDialog();
                            }
                        });

                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * All three permissions are needed; if any is missing, only the rationale dialog with request
     * code 1001 appears and no chooser opens.
     */
    private void choosePic() {
        if (AndPermission.hasPermission(getActivity(), android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            List<OnlyHaveTextBean> list = new ArrayList<>();
            list.add(new OnlyHaveTextBean("拍照", ""));
            list.add(new OnlyHaveTextBean("本地图片", ""));

            new BottomSelectView(getActivity(), list, new BottomSelectView.OnClickListener() {
                @Override
                public void onClick(int check) {

                    // Index 0 is the camera screen, answered under OPEN_MINE_CAMERA_REQUEST_CODE;
                    // index 1 is the gallery picker limited to one photo, answered under request
                    // code 11.
                    switch (check) {
                        case 0:
                            startActivityForResult(new Intent(getActivity(), OpenMineCameraActivity.class), Constant.OPEN_MINE_CAMERA_REQUEST_CODE);
                            break;
                        case 1:
                            PhotoChooseUtils.choosePhoto(ScanApproveFragment.this, picList, 1, false);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            AndPermissionUtils.showRationaleDialog(getActivity(), 1001, android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 上传图片
     */
    private void submitPic() {
        // The key is "easyepc/ocr/driving/" plus the time folder, a slash and a generated ".png"
        // name, so each submit uploads under a new key whatever the file's real format.
        picNetName = "easyepc/ocr/driving/" + MyToolsUtil.getUpDataTime() + "/" + MyToolsUtil.getPhotoName(".png");

        // On success the dialog stays open and recognition runs next; on failure a toast asks the
        // user to retry later.
        AliYunOssUtils.sendFileToOss(picNetName, picPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                getDrivingCardInfo();
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                MyToast.showToastSHORT("图片上传失败，请稍后重试");
                LoadDialogUtils.closeDialog();
            }
        });
    }

    /**
     * 识别图片信息
     */
    private void getDrivingCardInfo() {
        // Rebuilds the presenter if it is missing or its view is gone, so the reply has a view to
        // reach.
        if(mvpPresenter == null || mvpPresenter.mvpView ==null){
            mvpPresenter = createPresenter();
        }
        // The request body is {"pic": picNetName}; if building it fails, nothing is sent and only
        // the dialog is closed.
        JSONObject params = new JSONObject();
        try {
            params.put("pic", picNetName);
            mvpPresenter.getDrivingCardInfo(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            LoadDialogUtils.closeDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns a file path in the "uri" extra, which becomes picPath directly with
        // no cropping or compression.
        if (requestCode == Constant.OPEN_MINE_CAMERA_REQUEST_CODE && resultCode == Constant.OPEN_MINE_CAMERA_RESULT_CODE) {
            picPath = data.getExtras().getString("uri");
            picList.add(picPath);
            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
            cardPic.setImageBitmap(bitmap);
            LogUtil.i("zqr","picPath========"+picList.get(0)+"picCropPath=========="+picPath);
            delPic.setVisibility(View.VISIBLE);
        }

        //选择图片回调
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                data.getData();
                picList = data.getStringArrayListExtra("select_result");
                picCropPath = ImageCompressUtils.saveImageFile().getPath();
                Uri uri = Uri.parse("file://" + picList.get(0));
                Uri outUri = Uri.parse("file://" + picCropPath);
                UCrop.of(uri, outUri)
                        .withAspectRatio(3, 2)
                        .withMaxResultSize(900, 600)
                        .withTargetActivity(CropActivity.class)
                        .start(getActivity());
            }
        } else if (requestCode == 69 && resultCode == Activity.RESULT_OK) {

            // picPath changes only once a crop comes back, so a cancelled crop keeps any earlier
            // photo; the cropped file is compressed with 50 as the setting and the returned path
            // is what gets uploaded.
            picPath = ImageCompressUtils.compressImageToFile(picCropPath,50);
            LogUtil.i("zqr","picPath========"+picList.get(0)+"picCropPath=========="+picCropPath);
            ImageLoaderUtils.getImageLoader().displayImage("file://" + picPath, cardPic);
            delPic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetDrivingCardInfoSuccess(String str) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(str);
            // Status 200 passes the raw response and the object key to the car info list and
            // finishes the host activity; any other status only shows the server's "mes" text.
            switch (data.optInt("status")){
                case 200:
                    Intent intent = new Intent(getActivity(), ChooseCarInfoListActivity.class);
                    intent.putExtra("data",str);
                    intent.putExtra("picUrl",picNetName);
                    startActivity(intent);
                    getActivity().finish();
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDrivingCardInfoError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }
}
