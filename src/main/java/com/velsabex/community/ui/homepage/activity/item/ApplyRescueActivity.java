/*
 * Collects a roadside rescue request (a plate number, the scene location and route figures passed
 * in by the caller, a service type, a description, and either one video or up to nine photos) and
 * submits it through the presenter. Startup fetches a hint for the description and the list of
 * service types. It also loads either a province list for typing a plate by hand or the member's
 * default car, depending on whether a member ERP key is stored. Pressing send checks the form and
 * fetches an STS token, then uploads any media to OSS. After that, sendInfo builds the JSON
 * payload, and the presenter callbacks close the loading dialog and finish the screen on success.
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.foamtrace.photopicker.SelectModel;
import com.mylhyl.superdialog.SuperDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.model.publicmodel.city.CarNumberProvinceBean;
import com.velsabex.community.presenter.homepage.item.ApplyRescuePresenter;
import com.velsabex.community.ui.album.PhotoPickerIntent;
import com.velsabex.community.ui.homepage.view.carvaluation.CarNumberInputView;
import com.velsabex.community.ui.homepage.view.item.AddVideoOrImageView;
import com.velsabex.community.ui.mine.view.CarInfoView;
import com.velsabex.community.ui.mine.view.SelectListView;
import com.velsabex.community.ui.publicmodel.activity.MakeRecorderActivity;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.AliYunOssUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.ApplyRescueView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyRescueActivity extends BaseMvpActivity<ApplyRescuePresenter> implements ApplyRescueView, View.OnClickListener {

    private CarNumberInputView carNumberInputView;
    private CarInfoView carInfoView;
    private TextView locationTitle;
    private TextView location;
    private TextView rescueTypeTitle;
    private TextView rescueType;
    private TextView descTitle;
    private EditText descInput;
    private AddVideoOrImageView addVideoOrImageView;
    private TextView uploadHint;
    private TextView sendBtn;
    private TextView sendHint;
    /**
     * address, lat, lng, distance and duration come from the launching intent and are passed into
     * the payload unchanged.
     */
    private String address;
    private double lat;
    private double lng;
    private String distance;
    private String duration;
    /**
     * Plate number from the "carNumber" extra. It is sent as "cPlaint", separately from the user's
     * own plate.
     */
    private String helpCarNumber;
    private List<CarNumberProvinceBean> provinceBeanList;
    /**
     * Service types shared with SelectListView, so a picker position indexes this list directly.
     * It stays empty until getRescueServiceTypeListSuccess fills it, so the picker has nothing to
     * offer before then.
     */
    private List<OnlyHaveTextBean> dictList;
    /**
     * Key of the chosen service type, sent as "serviceType". It is set together with the
     * rescueType text in the picker callback.
     */
    private String rescueTypeKey;
    /**
     * Object keys of uploaded images, comma-joined, or the empty string when no images were
     * uploaded.
     */
    private String imagesPath = "";
    /**
     * Object key of the uploaded video, or the empty string when no video was uploaded.
     */
    private String videoPath = "";
    /**
     * Read from whichever plate view is showing when send is pressed.
     */
    private String userCarNumber;
    /**
     * Number of uploads that have not yet succeeded. It reaches zero only when every upload
     * started by uploadData has succeeded.
     */
    private final AtomicInteger pendingUploads = new AtomicInteger();

    @Override
    protected ApplyRescuePresenter createPresenter() {
        return new ApplyRescuePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.apply_rescue_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        // getExtras() is dereferenced directly, so this screen must be started with extras. lat
        // and lng fall back to Constant.mLantitude and Constant.mLongitude when those extras are
        // missing.
        helpCarNumber = getIntent().getExtras().getString("carNumber");
        address = getIntent().getExtras().getString("address");
        lat = getIntent().getExtras().getDouble("lat", Constant.mLantitude);
        lng = getIntent().getExtras().getDouble("lng", Constant.mLongitude);
        distance = getIntent().getExtras().getString("distance");
        duration = getIntent().getExtras().getString("duration");
        dictList = new ArrayList<>();

        commonTitle.setText("申请救援");
        carNumberInputView = (CarNumberInputView) get(R.id.car_number_input_view);
        carInfoView = (CarInfoView) get(R.id.car_info_view);
        locationTitle = (TextView) get(R.id.location_title);
        location = (TextView) get(R.id.location);
        rescueTypeTitle = (TextView) get(R.id.rescue_type_title);
        rescueType = (TextView) get(R.id.rescue_type);
        descTitle = (TextView) get(R.id.desc_title);
        descInput = (EditText) get(R.id.desc_input);
        addVideoOrImageView = (AddVideoOrImageView) get(R.id.add_video_or_image_view);
        uploadHint = (TextView) get(R.id.upload_hint);
        sendBtn = (TextView) get(R.id.send_btn);
        sendHint = (TextView) get(R.id.send_hint);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //获取描述说明信息
        new SendDataHandler(this, MyJsonUtils.getContentParams("8", "1"), new SendDataHandler.GetContentListener() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jo = (JSONObject) response;
                descInput.setHint(jo.optString("content"));
            }
        });

        // With no member ERP key the user types the plate, helped by the province list. Otherwise
        // the member's default car is shown and can be tapped to pick another.
        if (MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())) {
            carNumberInputView.setVisibility(View.VISIBLE);
            carInfoView.setVisibility(View.GONE);

            new SendDataHandler(this, new SendDataHandler.GetProvinceListListener() {
                @Override
                public void onSuccess(Object response) {
                    carNumberInputView.setList(MyJsonUtils.getCarNumberProvinceList((JSONArray) response));
                }
            });
        } else {
            new SendDataHandler(this, new SendDataHandler.GetDefaultCarInfoListener() {
                @Override
                public void onSuccess(String response) {

                    try {
                        JSONObject jb = new JSONObject(response);
                        // A response without "defaultCar" leaves carInfoView as it is. A parse
                        // error is only logged.
                        if (jb.has("defaultCar")) {
                            carInfoView.setCarInfo(MyJsonUtils.getMemberCar(jb.getJSONObject("defaultCar")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
            carNumberInputView.setVisibility(View.GONE);
            carInfoView.setVisibility(View.VISIBLE);
        }

        // The presenter is rebuilt when it is missing or no longer holds a view, so the request
        // below always has a live presenter. sendInfo repeats the same check.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        // Either getRescueServiceTypeList callback closes this dialog, on success or on error.
        LoadDialogUtils.createLoadingDialog(this).show();
        mvpPresenter.getRescueServiceTypeList();
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(locationTitle, 200, 0, (float) 1.0, null, new int[]{33, 20, 33, 20}, 26 , R.color.color_000000);
        ViewSizeUtil.setLetterSpacingNull(locationTitle);
        locationTitle.setText("现场定位");

        ViewSizeUtil.configViewInLinearLayout(location, -1, -2, null, new int[]{33, 20, 33, 20}, 26 , R.color.color_606060);
        ViewSizeUtil.setLetterSpacingNull(location);
        location.setSingleLine(false);
        location.setGravity(Gravity.LEFT);
        location.setText(address);

        ViewInitUtil.getFocus(locationTitle);

        ViewSizeUtil.configViewInLinearLayout(rescueTypeTitle, 200, 0, (float) 1.0, null, new int[]{33, 20, 33, 20}, 26 , R.color.color_000000);
        ViewSizeUtil.setLetterSpacingNull(rescueTypeTitle);
        rescueTypeTitle.setText("服务类型");

        ViewSizeUtil.configViewInLinearLayout(rescueType, -1, -2, null, new int[]{33, 20, 33, 20}, 26 , R.color.color_606060);
        ViewSizeUtil.setLetterSpacingNull(rescueType);
        rescueType.setSingleLine(false);
        rescueType.setGravity(Gravity.LEFT);
        rescueType.setHint("请选择服务类型");

        ViewSizeUtil.configViewInLinearLayout(descTitle, 200, 0, (float) 1.0, null, new int[]{33, 20, 33, 20}, 26 , R.color.color_000000);
        ViewSizeUtil.setLetterSpacingNull(descTitle);
        descTitle.setText(getResources().getString(R.string.fast_help_desc_title));
        descTitle.setSingleLine(false);

        ViewSizeUtil.configViewInLinearLayout(descInput, -1, -2, null, new int[]{33, 20, 33, 20}, 26 , R.color.color_606060);
        ViewSizeUtil.setLetterSpacingNull(descInput);
        descInput.setSingleLine(false);
        descInput.setMinLines(3);
        descInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        ViewSizeUtil.configViewInLinearLayout(uploadHint, -1, -2, null, new int[]{33, 20, 33, 20}, 24 , R.color.color_606060);
        ViewSizeUtil.setLetterSpacingNull(uploadHint);
        uploadHint.setGravity(Gravity.LEFT);

        ViewSizeUtil.configViewInLinearLayout(sendBtn, -1, -2, new int[]{33, 60, 33, 20}, new int[]{0, 20, 0, 20}, 32 , R.color.color_FFFFFF);
        sendBtn.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(sendHint, -1, -2, null, new int[]{33, 20, 33, 20}, 24 , R.color.color_606060);
        ViewSizeUtil.setLetterSpacingNull(sendHint);
        sendHint.setSingleLine(false);
        sendHint.setGravity(Gravity.LEFT);

        addVideoOrImageView.setClickListener(new AddVideoOrImageView.OnViewClickListener() {
            @Override
            public void onAddBtnClick() {
                // All four permissions are needed, because the add button can lead to the camera,
                // the gallery or the video recorder. Request code 1002 ties the rationale flow to
                // getSucceed and getDefeated.
                if (AndPermission.hasPermission(ApplyRescueActivity.this,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)) {

                    // Once images are chosen, tapping add reopens the picker directly. The
                    // image/video chooser is offered only when the image list is empty, which
                    // keeps images and a video from being mixed.
                    if (addVideoOrImageView.getImagesPathList().size() > 0) {
                        choosePhoto();
                    } else {
                        showAddTypeView();
                    }
                } else {
                    AndPermissionUtils.showRationaleDialog(ApplyRescueActivity.this, 1002,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO);
                }
            }

            @Override
            public void onPicViewItemClick() {

            }
        });

        carInfoView.setOnClickListener(this);
        rescueType.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_info_view:
                Intent intent = new Intent(this, MemberCarListActivity.class);
                // Asks the car list to return a selection. It comes back through onActivityResult
                // with CARLISTRESULTCODE.
                intent.putExtra("isResule", true);
                startActivityForResult(intent, Constant.CARLISTREQUESTCODE);
                break;
            case R.id.rescue_type:
                new SelectListView(this, dictList, new SelectListView.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The text and the key are taken from the same dictList entry, so the
                        // displayed type and the submitted key stay in step.
                        rescueType.setText("" + dictList.get(position).getText());
                        rescueTypeKey = dictList.get(position).getKey();
                    }
                });
                break;
            case R.id.send_btn:
                // The plate source follows the same member-key branch that processLogic used to
                // decide which view to show.
                if (MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())) {
                    userCarNumber = carNumberInputView.getCarNumber();
                } else {
                    userCarNumber = carInfoView.getCarNumber().getText().toString();
                }

                // An empty plate blocks submission only on the manual-entry path. On the member
                // path, the text of carInfoView is used as it is.
                if (MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey()) && MyStringUtil.isEmpty(userCarNumber)) {
                    ToastUtils.showShort("车牌号不能为空");
                    return;
                }

                // The type is checked through the TextView text. That text is set only by the
                // picker callback, which also sets rescueTypeKey.
                if (MyStringUtil.isEmpty(rescueType.getText().toString())) {
                    ToastUtils.showShort("请选择服务类型");
                    return;
                }
                // This dialog stays open through the token fetch, the uploads and the commit. It
                // is closed by a token error, an upload failure, or either commit callback.
                LoadDialogUtils.createLoadingDialog(this, "正在提交中...").show();
                checkStsToken();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新播放视频
        if (addVideoOrImageView != null && !MyStringUtil.isEmpty(addVideoOrImageView.getVideoPath())) {
            addVideoOrImageView.setVideoPath(addVideoOrImageView.getVideoPath());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止视频
        if (!MyStringUtil.isEmpty(addVideoOrImageView.getVideoPath())) {
            addVideoOrImageView.stopVideo();
        }
    }

    private void checkStsToken() {
        // Uploads start only after the token request succeeds. On error the dialog is closed and
        // nothing is sent.
        new SendDataHandler(this, new SendDataHandler.GetStsTokenListener() {
            @Override
            public void onSuccess() {
                uploadData();
            }

            @Override
            public void onError() {
                LoadDialogUtils.closeDialog();
            }
        });
    }

    private void showAddTypeView() {
        // Only one video is allowed. With a video already attached, the chooser is skipped and a
        // toast is shown. Position 0 opens the photo picker, and any other position opens the
        // recorder.
        if (MyStringUtil.isEmpty(addVideoOrImageView.getVideoPath())) {
            List<String> typeList = new ArrayList<>();
            typeList.add("图片");
            typeList.add("录制视频");
            new SuperDialog.Builder(this)
                    .setCanceledOnTouchOutside(false)
                    .setItems(typeList, new SuperDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 0) {
                                choosePhoto();
                            } else {
                                Intent intent = new Intent(ApplyRescueActivity.this, MakeRecorderActivity.class);
                                startActivityForResult(intent, Constant.MAKE_RECORDER_REQUEST_CODE);
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .build();
        } else {
            ToastUtils.showShort("视频最多只能选取一个");
        }
    }

    /**
     * 选择图片
     */
    private void choosePhoto() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(9); // 最多选择照片数量
        intent.setSelectedPaths(addVideoOrImageView.getImagesPathList()); // 已选中的照片地址， 用于回显选中状态
        // Request code 11 is matched in onActivityResult. Because the current selection is passed
        // in, the returned list replaces the whole image list.
        startActivityForResult(intent, 11);
    }

    private void uploadData() {
        // A video takes precedence: when a video path exists, only the video is uploaded and
        // imagesPath keeps its previous value. Each key has the form "rescue/" + getUpDataTime() +
        // "/" + file name, so clip.mp4 becomes "rescue/<time>/clip.mp4".
        if (!MyStringUtil.isEmpty(addVideoOrImageView.getVideoPath())) {
            File videoFile = new File(addVideoOrImageView.getVideoPath());
            String netName = videoFile.getName();
            String netUrl = "rescue/" + MyToolsUtil.getUpDataTime() + "/" + netName;
            videoPath = netUrl;
            // The count is set before the upload starts, so even a very fast success callback
            // finds 1 to decrement.
            pendingUploads.set(1);
            sendFileToOss(netUrl, addVideoOrImageView.getVideoPath());
        } else if (addVideoOrImageView.getImagesPathList().size() > 0) {
            // Reset so a second send press rebuilds the list instead of appending to the last one.
            // For a.jpg and b.jpg the result is "rescue/T1/a.jpg,rescue/T2/b.jpg", where each T is
            // that iteration's getUpDataTime() value and no comma follows the last key.
            imagesPath = "";
            // The full count is stored before any upload begins, so early completions cannot bring
            // it to zero while uploads are still being started.
            pendingUploads.set(addVideoOrImageView.getImagesPathList().size());
            for (int i = 0; i < addVideoOrImageView.getImagesPathList().size(); i++) {
                File file = new File(addVideoOrImageView.getImagesPathList().get(i));
                String netName = file.getName();
                String netUrl = "rescue/" + MyToolsUtil.getUpDataTime() + "/" + netName;
                imagesPath = imagesPath + netUrl;
                if (i != addVideoOrImageView.getImagesPathList().size() - 1) {
                    imagesPath = imagesPath + ",";
                }
                // Every upload starts at once and runs asynchronously. sendInfo is called only
                // after all uploads have succeeded, whichever finishes last.
                sendFileToOss(netUrl, addVideoOrImageView.getImagesPathList().get(i));
            }
        } else {
            // With no media attached, the form is submitted right away with "imgs" and "video"
            // left at their current values.
            sendInfo();
        }
    }

    /**
     * The success that completes the last pending upload submits the form. Any failure closes the
     * loading dialog, and the form is then not submitted.
     */
    private void sendFileToOss(String netUrl, String locationUrl) {
        // The local file at locationUrl is stored in OSS under netUrl. That same key was already
        // recorded in videoPath or imagesPath by uploadData.
        AliYunOssUtils.sendFileToOss(netUrl, locationUrl, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // decrementAndGet makes the count atomic across callbacks. With three images, only
                // the third success sees 0 and triggers sendInfo.
                if (pendingUploads.decrementAndGet() == 0) {
                    sendInfo();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The same message is shown whether the failed upload was a video or an image.
                // pendingUploads is left as it was, and the next uploadData call sets it again.
                ToastUtils.showShort("视频上传失败，请稍后重试");
                LoadDialogUtils.closeDialog();
            }
        });
    }

    /**
     * Builds the payload from the stored user data, the intent extras, the form fields and the
     * uploaded object keys. "number" is the user's own plate and "minutes" carries the duration
     * extra.
     */
    private void sendInfo() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            jo.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
            jo.put("mobile", SharedPreferencesUtil.getUserPhone());
            jo.put("address", address);
            jo.put("title", descInput.getText().toString());
            jo.put("lat", lat);
            jo.put("lng", lng);
            jo.put("imgs", imagesPath);
            jo.put("video", videoPath);
            jo.put("number", userCarNumber);
            jo.put("cPlaint", helpCarNumber);
            jo.put("distance", distance);
            jo.put("minutes", duration);
            jo.put("serviceType", rescueTypeKey);

            if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            // The result arrives in onCommitRescueSuccess or onCommitRescueError, and both close
            // the loading dialog. A JSONException is only logged, which leaves that dialog open.
            mvpPresenter.commitRescue(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Granting does nothing here. The user taps the add button again to continue.
     */
    @PermissionYes(1002)
    private void getSucceed(List<String> grantedPermissions) {

    }

    @PermissionNo(1002)
    private void getDefeated(List<String> deniedPermissions) {
        // The settings dialog appears only when a denied permission cannot be requested again.
        // Otherwise a denial is silent.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1002).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A recording counts only when the recorder returns MAKE_RECORDER_RESULT_CODE with data.
        // Its "path" extra becomes the attached video.
        if (requestCode == Constant.MAKE_RECORDER_REQUEST_CODE && data != null && resultCode == Constant.MAKE_RECORDER_RESULT_CODE) {
            addVideoOrImageView.setVideoPath(data.getStringExtra("path"));
        }
        // The picker's "select_result" list replaces the images shown in addVideoOrImageView.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            addVideoOrImageView.setImagesPathList(data.getStringArrayListExtra("select_result"));
        }

        if (requestCode == Constant.CARLISTREQUESTCODE && resultCode == Constant.CARLISTRESULTCODE) {
            // The car chosen in MemberCarListActivity replaces the one displayed, and its plate is
            // read from carInfoView on send.
            carInfoView.setCarInfo((MemberCarBean) data.getSerializableExtra("memberCarBean"));
        }
    }

    @Override
    public void onCommitRescueSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jo = new JSONObject(response);
            // The server's "mes" is shown whatever the status. Only status 200 closes the screen,
            // and any other status keeps the form open for another try.
            ToastUtils.showShort(jo.optString("mes"));
            if (jo.optInt("status") == 200) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommitRescueError(Throwable t) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getRescueServiceTypeListSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        // Clearing first means a repeated load replaces the types instead of duplicating them. An
        // empty array leaves the picker empty.
        dictList.clear();
        JSONArray array = (JSONArray)response;
        if (array.length() > 0) {
            // Each entry takes its display text from "value" and its submitted key from "key".
            dictList.addAll(MyJsonUtils.getOnlyHaveTextList(array, "value", "key"));
        }
    }

    @Override
    public void getRescueServiceTypeListError() {
        LoadDialogUtils.closeDialog();
    }
}
