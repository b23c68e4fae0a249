/*
 * Lets the user replace the picture on each row of a list of insurance image entries passed in the
 * launching intent, upload the chosen file to Alibaba Cloud OSS, and submit the resulting URLs.
 * Tapping a row stores its index in mPositionPic and, if camera and storage permissions are held,
 * opens a single-select picker. onActivityResult shows the local file at once, then waits for an
 * STS token, uploads, and either stores the uploaded URL or restores the earlier one. The submit
 * button builds a JSON body from every row and hands it to the presenter, whose success callback
 * closes the screen on status 200.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.foamtrace.photopicker.SelectModel;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.insured.InsuredSettingPicBean;
import com.velsabex.community.presenter.homepage.insured.InsuredSettingPicPresenter;
import com.velsabex.community.ui.album.PhotoPickerIntent;
import com.velsabex.community.ui.homepage.adapter.insured.InsuredSettingPicAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.AliYunOssUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.insured.InsuredSettingPicView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 上传图片
 */
public class InsuredSettingPicActivity extends BaseMvpActivity<InsuredSettingPicPresenter> implements InsuredSettingPicView, View.OnClickListener {
    private RecyclerView mRvSettingPic;
    private TextView mTvSub;
    /**
     * Rows shown by the adapter and sent on submit; the beans are edited in place, so the adapter
     * and the request body read the same objects.
     */
    private List<InsuredSettingPicBean> mInsuredSettingPicList;
    private InsuredSettingPicAdapter mInsuredSettingPicAdapter;
    /**
     * Read again inside each callback rather than captured, so it names whichever row was tapped
     * most recently when the callback runs.
     */
    private int mPositionPic;
    /**
     * Kept so sendData can read "fiId" long after bindViews.
     */
    private Bundle mExtras;


    @Override
    protected InsuredSettingPicPresenter createPresenter() {
        return new InsuredSettingPicPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insured_setting_pic);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        ViewInitUtil.getFocus(commonTitle);
        commonTitle.setText("上传图片");
        mRvSettingPic = (RecyclerView) get(R.id.rv_insured_setting_pic);
        mTvSub = (TextView) get(R.id.tv_insured_setting_sub);

        mExtras = getIntent().getExtras();
        // Assumes the launching intent has extras; getExtras returns null otherwise and this line
        // throws a NullPointerException.
        mInsuredSettingPicList = (List<InsuredSettingPicBean>) mExtras.getSerializable("insuredSettingPicList");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        mRvSettingPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The listener only records the row index and starts picking; the bean argument is not
        // used.
        mInsuredSettingPicAdapter = new InsuredSettingPicAdapter(mInsuredSettingPicList, new InsuredSettingPicAdapter.OnInsuredSettingPicListener() {
            @Override
            public void onClick(InsuredSettingPicBean bean, int position) {
                mPositionPic = position;
                setPhone();
            }
        });
        mRvSettingPic.setAdapter(mInsuredSettingPicAdapter);

        // -1 and -2 equal the platform values of MATCH_PARENT and WRAP_CONTENT.
        ViewSizeUtil.configViewInLinearLayout(mTvSub, -1, -2, new int[]{60, 20, 60, 20}, new int[]{0, 30, 0, 30}, 30, R.color.white);
        mTvSub.setGravity(Gravity.CENTER);
        mTvSub.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        // Only the submit view registers this listener, so other ids fall to the default branch.
        switch (v.getId()){
            case R.id.tv_insured_setting_sub:
                sendData();
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片
     */
    private void setPhone() {
        // All three permissions must be held together; if any is missing, a rationale dialog
        // tagged with code 1001 appears instead, and because getSucceed is empty the user must tap
        // the row again after granting.
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PhotoPickerIntent photoPickerIntent = new PhotoPickerIntent(this);
            photoPickerIntent.setSelectModel(SelectModel.SINGLE);
            photoPickerIntent.setShowCarema(true); // 是否显示拍照
            // Request code 11 is the one onActivityResult matches to handle the picked file.
            startActivityForResult(photoPickerIntent, 11);
        } else {
            AndPermissionUtils.showRationaleDialog(this, 1001, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Intentionally empty: a grant does nothing beyond allowing the next tap to open the picker.
     */
    @PermissionYes(1001)
    private void getSucceed(@NonNull List<String> grantedPermissions) {
    }

    @PermissionNo(1001)
    private void getDefeated(@NonNull List<String> deniedPermissions) {
        // Only permanently denied permissions lead to the settings dialog; it uses code 1001, so
        // the permission check at the end of onActivityResult runs when the user comes back.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1001).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a successful result and code 11 are required; a cancelled pick leaves the row and
        // its URL untouched.
        if (resultCode == RESULT_OK && requestCode == 11) {
            // The row's earlier picture is put back when the token or the upload fails, so submit
            // never sends the local file.
            final String lastUrl = mInsuredSettingPicList.get(mPositionPic).getUrl();
            // Shared by the token error path and the upload failure path, so both restore the same
            // earlier URL.
            final Runnable putBack = new Runnable() {
                @Override
                public void run() {
                    mInsuredSettingPicList.get(mPositionPic).setUrl(lastUrl);
                    mInsuredSettingPicAdapter.notifyDataSetChanged();
                }
            };
            // The picker was opened in SINGLE mode, so the first entry of "select_result" is the
            // only path; the file URI lets the row display it before any upload.
            mInsuredSettingPicList.get(mPositionPic).setUrl("file:///" + data.getStringArrayListExtra("select_result").get(0));
            mInsuredSettingPicAdapter.notifyDataSetChanged();
            // The dialog stays open until onFinish, onFailure or the token onError closes it.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
            // The upload waits until an STS token is obtained.
            new SendDataHandler(this, new SendDataHandler.GetStsTokenListener() {
                @Override
                public void onSuccess() {
                    // The whole selection list is handed to the OSS helper; in SINGLE mode it
                    // holds one path.
                    ArrayList<String> photoPaths = data.getStringArrayListExtra("select_result");
                    upLoadPic(photoPaths, putBack);
                }

                @Override
                public void onError() {
                    putBack.run();
                    LoadDialogUtils.closeDialog();
                }
            });
        }

        // On return from the settings page opened with request code 1001, it prompts the settings
        // page again while any of the three permissions is still missing.
        if (requestCode == 1001 && !AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Same code 1001, so declining again on the settings page brings this dialog back on
            // each return.
            AndPermission.defaultSettingDialog(this, 1001).setTitle("权限申请失败").setMessage("您拒绝了我们必要的一些权限，请在设置中授权！").setPositiveButton("去设置").show();
        }

    }

    /**
     * 上传图片
     */
    private void upLoadPic(List imgList, final Runnable putBack) {
        // The "insurance/" string is passed to the helper together with the listener that receives
        // the uploaded URL.
        AliYunOssUtils.sendImageToOss(imgList, "insurance/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String upUrl) {
                // Overwrites the local file URL set in onActivityResult with the uploaded URL, at
                // the row picked in mPositionPic.
                mInsuredSettingPicList.get(mPositionPic).setUrl(upUrl);
                // No redraw follows, so the row keeps showing the local file while its bean now
                // holds the uploaded URL.
                LoadDialogUtils.closeDialog();
            }

            @Override
            public void onFinish(String picUrl, String videoPicUrl, String videoUrl) {

            }

            @Override
            public void onFailure(ClientException e, ServiceException e1) {
                // OSS calls back on its own thread; the list is redrawn on the main one.
                runOnUiThread(putBack);
                LoadDialogUtils.closeDialog();
            }
        });
    }

    /**
     * description:上传
     */
    private void sendData(){
        // Builds the body from the current bean URLs; a row whose upload is still running may
        // still hold its local file URI here.
        JSONObject params = new JSONObject();
        try {
            params.put("fiId", mExtras.getString("fiId"));
            JSONArray faInsuranceImagesListArray = new JSONArray();
            // With an empty list the loop is skipped and an empty array is sent.
            if (mInsuredSettingPicList.size() > 0) {
                for (int i = 0; i < mInsuredSettingPicList.size(); i++) {
                    JSONObject object1 = new JSONObject();
                    // id, rowId and trialId are sent as empty strings; only type and url vary per
                    // row.
                    object1.put("id", "");
                    object1.put("rowId", "");
                    object1.put("trialId", "");
                    object1.put("type", mInsuredSettingPicList.get(i).getType());
                    object1.put("url", mInsuredSettingPicList.get(i).getUrl());
                    faInsuranceImagesListArray.put(object1);
                }
            }
            params.put("faInsuranceImagesList", faInsuranceImagesListArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Recreates the presenter when it or its view reference is gone, so a submit still reaches
        // the network.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.upLoadImg(params.toString());
    }

    @Override
    public void onUpLoadImgSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        // Assumes the presenter delivers a JSONObject; any other type throws ClassCastException
        // here.
        JSONObject jsonObjects = (JSONObject) response;
        // A missing "status" reads as 0 and falls to the default branch, which shows "mes" (empty
        // when absent) and keeps the screen open.
        switch (jsonObjects.optInt("status")) {
            case 200:
                finish();
                break;
            default:
                MyToast.showToastSHORT("" + jsonObjects.optString("mes"));
        }
    }

    @Override
    public void onUpLoadImgError(Throwable e) {
        // The error is not shown to the user; the screen stays open so submit can be tapped again.
        LoadDialogUtils.closeDialog();
    }
}
