/*
 * Runs a rescue-report screen. It loads the user's reward summary, a rolling reward feed and two
 * content texts, and it tracks the device location. The user can capture up to two photos and one
 * looping video, then submit them with that location. First load and pull-to-refresh both go
 * through getDate, which starts a user info then reward list chain of presenter callbacks; the
 * refresh spinner is finished at the end of that chain or on either error. Submitting checks the
 * location and media, gets an upload token, uploads the files, then posts the returned URLs as
 * JSON.
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.mylhyl.superdialog.SuperDialog;
import com.yanzhenjie.permission.AndPermission;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.news.NewsActionBean;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.presenter.homepage.item.RescueReportPresenter;
import com.velsabex.community.ui.homepage.view.news.NewsActionScrollView;
import com.velsabex.community.ui.mine.activity.userinfo.BindAccountNumberListActivity;
import com.velsabex.community.ui.publicmodel.activity.MakeRecorderActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.baidu.BaiDuMapUtil;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.AliYunOssUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.ImageCompressUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.PhotoChooseUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.RescueReportView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:救援报案
 */
public class RescueReportActivity extends BaseMvpActivity<RescueReportPresenter> implements RescueReportView, View.OnClickListener {

    /**
     * Pull-to-refresh container; its spinner is stopped by the reward-list success callback or by
     * either load-error callback, not inside onRefresh.
     */
    private SpringView springView;
    private CircleImageView userPic;
    private TextView userName,
            userInfo;
    private LinearLayout rescueInfoLayout;
    private NewsActionScrollView newsScrollView;
    private RelativeLayout firstPicLayout,
            secondPicLayout,
            firstVideoLayout;
    private ImageView firstPic,//第一张图片
            firstPicDel,//删除第一张图片
            secondPic,
            secondPicDel,
            firstVideoDel,
            firstVideoPic;
    private VideoView firstVideo;
    private TextView promptText,//提示
            reportPromptText,//报案提示
            submitBtn;
    private HavePicTextView locationText,
            mineHistory;
    private List<NewsActionBean> newsActionBeanList = new ArrayList<>();
    /**
     * Created in initMyLocation and handed to the map helper; the same instance is restarted on
     * pull-to-refresh and stopped in onStop.
     */
    private LocationClient mLocationClient;
    /**
     * Full address sent with the report, province first; it stays null until a location result
     * with an address arrives, and the submit guard refuses to proceed while it is empty.
     */
    private String address;
    /**
     * Set in the same location branch as address, so the two are always filled together;
     * commitReport reads its latitude and longitude without a null check because the submit guard
     * already required it.
     */
    private LatLng addressLatLon;
    /**
     * Path of the compressed first photo; null or an empty string means the slot is empty, which
     * decides whether tapping the tile takes a photo or opens the viewer.
     */
    private String firstPicPath;//第一张图片的路径
    private String secondPicPath;//第二张图片的路径
    /**
     * Path returned by the recorder screen; while non-empty, onResume restarts playback and
     * tapping the video tile plays it instead of recording again.
     */
    private String videoPath;//视频
    private String helpContent,
            helpTitle;
    /**
     * Set when the user leaves for the account-binding screen; onResume clears it and reloads user
     * info once on the way back.
     */
    private boolean isBindReturn;
    /**
     * 图片路径
     */
    private String picPath;
    /**
     * 现在正在进行的拍摄的位置（用于 区分第一张第二张）
     */
    private int position;

    @Override
    protected RescueReportPresenter createPresenter() {
        // Binds the presenter to this activity as its view; the request helpers call this again
        // whenever the presenter or its view reference is missing.
        return new RescueReportPresenter(RescueReportActivity.this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rescue_report);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText(title);
        springView = get(R.id.spring_view);
        userPic = get(R.id.user_pic);
        userName = get(R.id.user_name);
        userInfo = get(R.id.user_info);
        rescueInfoLayout = get(R.id.rescue_info_layout);
        firstPicLayout = get(R.id.first_pic_layout);
        firstPic = get(R.id.first_pic);
        firstPicDel = get(R.id.first_pic_del);
        secondPicLayout = get(R.id.second_pic_layout);
        secondPic = get(R.id.second_pic);
        secondPicDel = get(R.id.second_pic_del);
        firstVideoLayout = get(R.id.first_video_layout);
        firstVideoPic = get(R.id.first_video_pic);
        firstVideoDel = get(R.id.first_video_del);
        firstVideo = get(R.id.first_video);
        promptText = get(R.id.prompt_text);
        locationText = get(R.id.location_text);
        submitBtn = get(R.id.submit_btn);
        newsScrollView = get(R.id.news_scroll_view);
        mineHistory = get(R.id.mine_history);
        reportPromptText = get(R.id.report_prompt_text);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Location and content loading both run asynchronously, so either may finish first; the
        // submit guard copes with a location that has not arrived yet.
        initMyLocation();
        // Besides the two content requests, getDate calls getUserInfo, which starts the chain that
        // ends in the reward feed.
        getDate();
    }

    @Override
    protected void setView() {
        springView.setHeader(new MyDefaultHeader(this));
        ViewSizeUtil.configViewInLinearLayout(newsScrollView, LinearLayout.LayoutParams.MATCH_PARENT, 76, null, new int[]{30, 0, 30, 0});
        newsScrollView.setBackgroundColor(getResources().getColor(R.color.color_ffFefceb));

        ViewSizeUtil.configViewInLinearLayout(userPic, 134, 134, new int[]{30, 36, 30, 36}, null);
        ViewSizeUtil.configViewInLinearLayout(userName, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 14}, null, 30, R.color.color_FFFFFF);
        TextUtils.textBold(userName);
        ViewSizeUtil.configViewInLinearLayout(userInfo, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 24, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(rescueInfoLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 76, 30, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(locationText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 26}, null);
        locationText.setView(HavePicTextView.PicType.Left, 20, 26, 28, R.color.color_030C19);
        TextUtils.textBold(locationText.getTextView());
        locationText.setImageResource(R.drawable.location_black_icon);
        // INVISIBLE rather than GONE keeps the row's space reserved until a location callback sets
        // its text and shows it.
        locationText.setVisibility(View.INVISIBLE);
        locationText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(firstPicLayout, 0, 202, 1.0F, new int[]{0, 0, 0, 0}, null);
        ViewSizeUtil.configViewInRelativeLayout(firstPic, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, new int[]{10});
        ViewSizeUtil.configViewInRelativeLayout(firstPicDel, 44, 44, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        firstPicDel.setImageResource(R.drawable.icon_del_black);
        ViewSizeUtil.configViewInLinearLayout(secondPicLayout, 0, 202, 1.0F, new int[]{48, 0, 48, 0}, null);
        ViewSizeUtil.configViewInRelativeLayout(secondPic, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, new int[]{10});
        ViewSizeUtil.configViewInRelativeLayout(secondPicDel, 44, 44, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        secondPicDel.setImageResource(R.drawable.icon_del_black);

        ViewSizeUtil.configViewInLinearLayout(firstVideoLayout, 0, 202, 1.0F);
        ViewSizeUtil.configViewInRelativeLayout(firstVideoPic, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, new int[]{10});
        ViewSizeUtil.configViewInRelativeLayout(firstVideoDel, 44, 44, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        firstVideoDel.setImageResource(R.drawable.icon_del_black);
        ViewSizeUtil.configViewInRelativeLayout(firstVideo, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, new int[]{10});

        ViewSizeUtil.configViewInLinearLayout(promptText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 10, 0, 40}, null, 26, R.color.color_ABACAC);
        promptText.setText("最多上传2张图片及一段视频");
        promptText.setSingleLine(false);

        ViewSizeUtil.configViewInLinearLayout(reportPromptText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 30, 30}, new int[]{22, 16, 22, 16}, 20, R.color.color_3E3A39);
        reportPromptText.setSingleLine(false);
        reportPromptText.setMaxLines(3);
        ViewSizeUtil.configViewInLinearLayout(submitBtn, LinearLayout.LayoutParams.MATCH_PARENT, 68, new int[]{30, 0, 30, 45}, null, 32, R.color.color_FFFFFF);
        submitBtn.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(mineHistory, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 30, 72}, null);
        mineHistory.setMarginSize(20);
        mineHistory.setView(HavePicTextView.PicType.Right, 16, 24, 28, R.color.color_3E3A39);
        mineHistory.setText("查看报案记录");
        mineHistory.setImageResource(R.drawable.icon_mine_right_black);
        TextUtils.textBold(mineHistory.getTextView());

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Stops the feed timer before the feed is rebuilt by the reloaded reward list.
                newsScrollView.clearTimer();
                // A refresh discards any photos or video already captured, resetting all three
                // slots to empty.
                clearPicAndVideo();
                getDate();
                // Requests a fresh fix, so address and coordinates are replaced once a new result
                // with an address arrives.
                mLocationClient.restart();
            }

            @Override
            public void onLoadmore() {

            }
        });

        submitBtn.setOnClickListener(this);
        mineHistory.setOnClickListener(this);
        firstPic.setOnClickListener(this);
        firstPicDel.setOnClickListener(this);
        secondPic.setOnClickListener(this);
        secondPicDel.setOnClickListener(this);
        firstVideoPic.setOnClickListener(this);
        firstVideoDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn://提交
                // Address and coordinates come only from a location result that carried an
                // address, so a failed or still-pending fix shows the address-failed toast instead
                // of submitting.
                if (!MyStringUtil.isEmpty(address) && addressLatLon != null) {
                    // At least one of the three media slots must be filled; for example, a video
                    // with both photo slots empty is enough to pass.
                    if (MyStringUtil.isEmpty(firstPicPath)
                            && MyStringUtil.isEmpty(secondPicPath)
                            && MyStringUtil.isEmpty(videoPath)) {
                        ToastUtils.showShort("请上传图片或视频");
                    } else {
                        // Opens the loading dialog and starts the token check, upload and commit
                        // sequence.
                        checkStsToken();
                    }
                } else {
                    ToastUtils.showShort("获取地址失败");
                }
                break;
            case R.id.mine_history://报案记录
                MyToolsUtil.goToActivity(RescueReportActivity.this, RescueReportHistoryActivity.class);
                break;


            case R.id.first_pic://第一张图片
                // An empty slot launches the camera for slot 1; a filled slot opens the viewer, so
                // replacing a photo needs the delete icon first.
                if (MyStringUtil.isEmpty(firstPicPath)) {
                    goToCamera(1);//拍照
                } else {
                    showPic(firstPicPath);
                }
                break;
            case R.id.first_pic_del://删除第一张图片
                clearFirstPic();
                break;
            case R.id.second_pic://第二张图片
                if (MyStringUtil.isEmpty(secondPicPath)) {
                    goToCamera(2);//拍照
                } else {
                    showPic(secondPicPath);
                }
                break;
            case R.id.second_pic_del://删除第二张图片
                clearSecondPic();
                break;
            case R.id.first_video_del://删除视频
                clearFirstVideo();
                break;
            case R.id.first_video_pic://录制或播放视频

                if (MyStringUtil.isEmpty(videoPath)) {
                    // The recorder opens only when all four permissions are held; otherwise the
                    // same rationale dialog as the photo path is shown, using code 1002.
                    if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
                        Intent intent = new Intent(this, MakeRecorderActivity.class);
                        // The recorded file comes back in onActivityResult under
                        // MAKE_RECORDER_REQUEST_CODE with a "path" extra.
                        startActivityForResult(intent, Constant.MAKE_RECORDER_REQUEST_CODE);
                    } else {
                        AndPermissionUtils.showRationaleDialog(this, 1002, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                    }
                } else {
                    PhotoChooseUtils.gotoPlayVideo(this, videoPath);
                }

                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Rebuilds the presenter if it is null or has lost its view, so the request still reaches
        // a presenter bound to this activity.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getReportUserInfo();
    }

    /**
     * 获取奖励列表
     */
    private void getReportList() {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getRewardList();
    }

    /**
     * 提交报案
     */
    private void commitReport(String picUrl, String videoPicUrl, String videoUrl) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        // Builds the body from the stored user id and phone, the last address and coordinates, and
        // the uploaded URLs; pic can hold several photo URLs in one string.
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("phone", SharedPreferencesUtil.getUserPhone());
            params.put("address", address);
            params.put("pic", picUrl);
            params.put("video", videoUrl);
            params.put("videoImg", videoPicUrl);
            params.put("lat", addressLatLon.latitude);
            params.put("lng", addressLatLon.longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The outcome arrives in onCommitReportSuccess or onCommitReportError, and both close the
        // loading dialog.
        mvpPresenter.commitReport(params.toString());
    }

    /**
     * 获取当前定位
     */
    private void initMyLocation() {
        mLocationClient = new LocationClient(this);
        new BaiDuMapUtil(
                this,
                mLocationClient,
                new BaiDuMapUtil.OnBaiDuMapUtilListener() {
                    @Override
                    public void onLocationListener(BDLocation location, CityBean cityBean, MyLocationConfiguration myLocationConfiguration) {
                        // On a null location only the prompt changes; any address and coordinates
                        // from an earlier fix are kept and can still be submitted.
                        if (location == null) {
                            locationText.setText("定位失败，请打开定位");
                            locationText.setVisibility(View.VISIBLE);
                        } else {
                            // A non-null location without an address changes nothing, so on first
                            // load the location row stays hidden.
                            if (location.getAddress() != null) {
                                addressLatLon = new LatLng(location.getLatitude(), location.getLongitude());
                                // The displayed part joins city, district, street and street
                                // number with no separators; for example "C", "D", "S" and "7"
                                // give "CDS7", and with province "P" the submitted address is
                                // "PCDS7".
                                String locationAddress = location.getAddress().city
                                        + location.getAddress().district
                                        + location.getAddress().street
                                        + location.getStreetNumber();
                                address = location.getProvince() + locationAddress;
                                locationText.setText("当前位置：" + locationAddress);
                                locationText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
        );
    }

    /**
     * 显示图片
     */
    private void showPic(String url) {
        List<String> videoUrlList = new ArrayList<>();
        videoUrlList.add("file:///" + url);
        PhotoChooseUtils.gotoShowPicActivity(this, videoUrlList, 0);
    }

    /**
     * 拍照
     */
    private void goToCamera(int position) {
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
            // The slot is recorded before launching because onActivityResult receives only the
            // request code and reads position to decide which slot the photo fills.
            this.position = position;
            // Keeps the raw capture path; it is compressed only after the camera result returns.
            picPath = PhotoChooseUtils.getCameraPhoto(this);

        } else {
            // Without permission the slot is not recorded, so position keeps whatever value it had
            // before.
            AndPermissionUtils.showRationaleDialog(this, 1002, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * 清除图片和视频
     */
    private void clearPicAndVideo() {
        // Used by pull-to-refresh and after a successful commit; each slot goes back to "" with
        // its placeholder or hidden player.
        clearFirstPic();
        clearSecondPic();
        clearFirstVideo();
    }

    /**
     * 清除第一张图片
     */
    private void clearFirstPic() {
        firstPicPath = "";
        firstPic.setImageResource(R.mipmap.icon_lanse_img_upload);
        firstPicDel.setVisibility(View.GONE);
    }

    /**
     * 清除第二张图片
     */
    private void clearSecondPic() {
        secondPicPath = "";
        secondPic.setImageResource(R.mipmap.icon_lanse_img_upload);
        secondPicDel.setVisibility(View.GONE);
    }

    /**
     * 清除视频
     */
    private void clearFirstVideo() {
        videoPath = "";
        // Playback stops before the player is hidden; with videoPath now empty, onResume no longer
        // restarts it and the tile opens the recorder again.
        firstVideo.stopPlayback();
        firstVideo.setVisibility(View.GONE);
        firstVideoDel.setVisibility(View.GONE);
    }

    /**
     * 检测token是否可用
     */
    private void checkStsToken() {
        // The dialog stays open until the token error below, an upload failure or one of the
        // commit callbacks closes it.
        LoadDialogUtils.createLoadingDialog(this, "正在提交中...").show();
        new SendDataHandler(
                this,
                new SendDataHandler.GetStsTokenListener() {
                    @Override
                    public void onSuccess() {
                        // Files are uploaded only after the token check reports success.
                        uploadData();
                    }

                    @Override
                    public void onError() {
                        LoadDialogUtils.closeDialog();
                    }
                }
        );
    }

    /**
     * 上传图片和视频
     */
    private void uploadData() {
        // The loading dialog from the token check stays open while files go to OSS, so submit
        // can't be tapped again; a failure or the commit callbacks close it.
        List<String> pathList = new ArrayList<>();
        // Only non-empty photo paths are added; with just the second photo taken, the list has a
        // single entry.
        if (!MyStringUtil.isEmpty(firstPicPath)) {
            pathList.add(firstPicPath);
        }
        if (!MyStringUtil.isEmpty(secondPicPath)) {
            pathList.add(secondPicPath);
        }
        // videoPath is passed unchanged and may be "" when only photos were taken; "rescue/" is
        // the folder prefix for the uploaded files.
        AliYunOssUtils.sendVideoAndPicToOss(pathList, videoPath, "rescue/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String picUrl) {

            }

            @Override
            public void onFinish(String picUrl, String videoPicUrl, String videoUrl) {
                LogUtil.i("dev+救援报案", "图片" + picUrl + "视频" + videoUrl);
                // 去掉图片地址末尾的分隔符
                commitReport(picUrl.length() > 0 ? picUrl.substring(0, picUrl.length() - 1) : "", videoPicUrl, videoUrl);
            }

            @Override
            public void onFailure(ClientException e, ServiceException e1) {
                // The failure only closes the dialog; no message is shown and the captured media
                // stay in place so submit can be tapped again.
                LoadDialogUtils.closeDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the looping preview on return, because onStop stops playback whenever a video
        // is set.
        if (firstVideo != null && !MyStringUtil.isEmpty(videoPath)) {
            firstVideo.setVideoPath(videoPath);
            firstVideo.start();
        }
        // This runs only after the binding dialog's positive button, so the reward summary
        // reflects a newly bound account.
        if (isBindReturn) {//绑定返回
            isBindReturn = false;
            getUserInfo();//获取用户信息
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the feed timer that configView set up.
        newsScrollView.clearTimer();
    }

    @Override
    protected void onStop() {
        // Location updates stop while the screen is stopped; onRefresh is the call that restarts
        // the client.
        mLocationClient.stop();
        super.onStop();
        if (!MyStringUtil.isEmpty(videoPath)) {
            firstVideo.stopPlayback();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recorder result counts only when data is present, the result code matches and the
        // "path" extra is non-empty; otherwise the video slot keeps its previous state.
        if (requestCode == Constant.MAKE_RECORDER_REQUEST_CODE && data != null) {
            // 显示并循环播放录制的视频
            if (resultCode == Constant.MAKE_RECORDER_RESULT_CODE && !MyStringUtil.isEmpty(data.getStringExtra("path"))) {
                videoPath = data.getStringExtra("path");
                firstVideoDel.setVisibility(View.VISIBLE);
                firstVideo.setVisibility(View.VISIBLE);
                firstVideo.setVideoPath(videoPath);
                firstVideo.start();
                // When playback ends, the path is set again and started, so the preview loops
                // until it is cleared or stopped.
                firstVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        firstVideo.setVideoPath(videoPath);
                        firstVideo.start();
                    }
                });
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                LogUtil.d("dev", picPath);
                // position chooses the slot; any other value, such as the initial 0, leaves both
                // slots unchanged.
                if (position == 1) {
                    // The compressed file's path replaces the raw one, so the compressed file is
                    // what is previewed and uploaded.
                    firstPicPath = ImageCompressUtils.compressImageToFile(picPath);
                    ImageLoaderUtils.getImageLoader().displayImage("file:///" + firstPicPath, firstPic);
                    firstPicDel.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    secondPicPath = ImageCompressUtils.compressImageToFile(picPath);
                    ImageLoaderUtils.getImageLoader().displayImage("file:///" + secondPicPath, secondPic);
                    secondPicDel.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * 查询内容
     */
    private void getDate() {
        // Starts the user info then reward list chain that finishes the refresh spinner.
        getUserInfo();//获取用户信息
        // The first content request fills the help title and content; the second fills the report
        // prompt, which setView limits to three lines.
        new SendDataHandler(
                this,
                MyJsonUtils.getContentParams("46", "1"),
                new SendDataHandler.GetContentListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject jsonObject = (JSONObject) obj;
                        helpContent = "" + jsonObject.optString("content");
                        helpTitle = "" + jsonObject.optString("title");
                    }
                }
        );
        new SendDataHandler(
                this,
                MyJsonUtils.getContentParams("47", "1"),
                new SendDataHandler.GetContentListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject jsonObject = (JSONObject) obj;
                        reportPromptText.setText(jsonObject.optString("content"));
                    }
                }
        );
    }

    @Override
    public void onGetReportUserInfoSuccess(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        LogUtil.i("dev===获取奖励信息", jsonObject.toString());
        // Any isBind other than "1", including a missing field, builds the binding dialog; its
        // positive button sets isBindReturn so the return from binding reloads this info.
        if (!"1".equals(jsonObject.optString("isBind"))) {
            new SuperDialog.Builder(this)
                    .setRadius(10)
                    .setMessage("关联微信账号才可进行提现", getResources().getColor(R.color.text_color_4D4D4D))
                    .setPositiveButton("前往关联", new SuperDialog.OnClickPositiveListener() {
                        @Override
                        public void onClick(View v) {
                            isBindReturn = true;
                            MyToolsUtil.goToActivity(RescueReportActivity.this, BindAccountNumberListActivity.class);
                        }
                    })
                    .setNegativeButton("狠心拒绝", null)
                    .build();
        }

        ImageLoaderUtils.headViewDisplayImage(jsonObject.optString("head"), userPic);
        userName.setText("" + jsonObject.optString("username"));
        // optDouble falls back to 0, so a missing or non-numeric totalMoney takes the no-reward
        // text; for example "12.5" with totalCount "3" shows both values.
        if (jsonObject.optDouble("totalMoney", 0) > 0) {
            userInfo.setText("奖励：" + jsonObject.optString("totalMoney") + "元，获得" + jsonObject.optString("totalCount") + "次报案奖励");
        } else {
            userInfo.setText("还未获得过报案奖励");
        }

        // The reward list is requested only after user info succeeds; on a user-info error the
        // chain stops and the spinner is finished there.
        getReportList();
    }

    @Override
    public void onGetReportUserInfoError(Throwable e) {
        // Ends the refresh without requesting the reward list.
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onGetRewardListSuccess(Object obj) {
        JSONArray jsonArray = (JSONArray) obj;
        LogUtil.i("dev===获取奖励信息list", jsonArray.toString());
        // The feed is hidden when the parsed list is empty; the same array is parsed again below
        // to fill it.
        newsScrollView.setVisibility(MyJsonUtils.getNewsActionList(jsonArray, 2).size() > 0 ? View.VISIBLE : View.GONE);
        newsScrollView.setTextColor(R.color.color_fff96a0e);
        newsScrollView.setPicId(R.drawable.horn_orange_icon);
        newsScrollView.setPicH(44);
        newsScrollView.setPicW(44);
        newsScrollView.configView(MyJsonUtils.getNewsActionList(jsonArray, 2), 0, LinearLayout.LayoutParams.MATCH_PARENT, 76, 3000);

        // End of the refresh chain on success.
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onGetRewardListError(Throwable e) {
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onCommitReportSuccess(String obj) {
        // The dialog is closed before the response is examined, whatever its status.
        LoadDialogUtils.closeDialog();
        LogUtil.i("dev===提交成功", obj + "");
        try {
            JSONObject jsonObject = new JSONObject(obj);
            // Status 200 clears the media and opens the report history; any other status,
            // including a missing one that optInt reads as 0, shows the server's "mes" text and
            // keeps the media.
            switch (jsonObject.optInt("status")) {
                case 200:
                    clearPicAndVideo();
                    MyToolsUtil.goToActivity(RescueReportActivity.this, RescueReportHistoryActivity.class);
                    break;
                default:
                    ToastUtils.showShort(jsonObject.optString("mes"));
                    break;
            }

        } catch (JSONException e) {
            // An unparsable response is only logged; the dialog is already closed and the media
            // stay in place.
            e.printStackTrace();
        }
    }

    @Override
    public void onCommitReportError(Throwable e) {
        // A failed commit only closes the dialog, leaving the captured media for a retry.
        LoadDialogUtils.closeDialog();
    }
}
