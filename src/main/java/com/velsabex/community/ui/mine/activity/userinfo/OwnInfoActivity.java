/*
 * Shows the signed-in user's profile as a column of rows (avatar, verification, nickname, real
 * name, sex, birthday, area, community, account binding, member card, introduction). The rows are
 * first filled from values kept in SharedPreferencesUtil, and each row can then be edited. Edits
 * return either through onActivityResult (text editors, city chooser, photo picker, community
 * picker) or through pickers opened in onClick. Most edits end in sendData, which packs the
 * current text of every row into one JSON and passes it to the presenter; the reply arrives at
 * onUpdateUserInfoSuccess or onUpdateUserInfoError. Verification is read from preferences on
 * setView and onResume, and when it is missing the server is asked through isVerFiy, with the
 * answer handled in onIsVerfiySuccess.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bigkoo.pickerview.TimePickerView;
import com.foamtrace.photopicker.SelectModel;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.appointment.AppointmentCommunityBean;
import com.velsabex.community.presenter.mine.userinfo.OwnInfoPresenter;
import com.velsabex.community.ui.album.PhotoPickerIntent;
import com.velsabex.community.ui.homepage.activity.appointment.AppointmentCommunityActivity;
import com.velsabex.community.ui.mine.view.MembershipCardView;
import com.velsabex.community.ui.mine.view.SelectedPickerView;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.AliYunOssUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SelectUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.userinfo.OwnInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * classname：OwnInfoActivity
 * function：用户信息界面
 */
public class OwnInfoActivity extends BaseMvpActivity<OwnInfoPresenter> implements OwnInfoView, View.OnClickListener {
    private RelativeLayout headPicLayout;
    private TextView headPicTitle;
    private ImageView headPicRightBtn;
    private CircleImageView headPic;
    private RelativeLayout approveLayout;
    private ImageView approvePicRightBtn;
    private HavePicTextView approveInfo;
    private TextView approveTitle;
    private RelativeLayout nameLayout;
    private TextView nameTitle;
    private ImageView namePicRightBtn;
    private TextView name;
    private RelativeLayout trueNameLayout;
    private TextView trueNameTitle;
    private ImageView trueNameRightBtn;
    private TextView trueName;
    private RelativeLayout sexLayout;
    private TextView sexTitle;
    private ImageView sexPicRightBtn;
    private TextView sex;
    private RelativeLayout birthdayLayout;
    private TextView birthdayTitle;
    private ImageView birthdayRightBtn;
    private TextView birthday;
    private RelativeLayout addressLayout;
    private TextView addressTitle;
    private TextView address;
    private ImageView addressRightBtn;
    private RelativeLayout bindLayout;
    private TextView bindTitle;
    private TextView bind;
    private ImageView bindRightBtn;
    private RelativeLayout introduceLayout;
    private TextView introduceTitle;
    private TextView introduce;
    private ImageView introduceRightBtn;
    private TextView memberCardView;
    /**
     * Remote avatar URL. It is set only when an OSS upload finishes in this instance and is null
     * before that; org.json drops a key put with a null value, so earlier submissions carry no
     * head field.
     */
    private String headUrl;
    /**
     * Index into the sex picker's {"男", "女"} array, sent as the sex field. It is seeded in setView
     * from the stored sex and overwritten by each picker selection.
     */
    private int sexType;
    private RelativeLayout mRlCommunity;
    private TextView mTvCommunityTitle;
    private TextView mTvCommunity;
    private ImageView mIvCommunity;

    /**
     * Builds the presenter bound to this view. sendData and isVerFiy also call it to create a new
     * presenter when the current one or its mvpView is null.
     */
    @Override
    protected OwnInfoPresenter createPresenter() {
        return new OwnInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        this.setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void bindViews() {
        // The title bar is initialised before commonTitle is written, so that the title text goes
        // into a ready bar.
        initTitleBar();
        commonTitle.setText("个人信息");
        // Every row follows the same pattern: it looks up its layout, title, value and arrow
        // views, and registers this activity as the click listener on the layout. onClick then
        // dispatches on the layout's id.
        headPicLayout = (RelativeLayout) get(R.id.head_pic_layout);
        headPicTitle = (TextView) get(R.id.head_pic_title);
        headPic = (CircleImageView) get(R.id.head_pic);
        headPicRightBtn = (ImageView) get(R.id.head_pic_right_btn);
        headPicLayout.setOnClickListener(this);

        approveLayout = (RelativeLayout) get(R.id.approve_layout);
        approveTitle = (TextView) get(R.id.approve_title);
        approveInfo = (HavePicTextView) get(R.id.approve_info);
        approvePicRightBtn = (ImageView) get(R.id.approve_pic_right_btn);
        approveLayout.setOnClickListener(this);

        nameLayout = (RelativeLayout) get(R.id.name_layout);
        nameTitle = (TextView) get(R.id.name_title);
        name = (TextView) get(R.id.name);
        namePicRightBtn = (ImageView) get(R.id.name_pic_right_btn);
        nameLayout.setOnClickListener(this);

        trueNameLayout = (RelativeLayout) get(R.id.true_name_layout);
        trueNameTitle = (TextView) get(R.id.true_name_title);
        trueName = (TextView) get(R.id.true_name);
        trueNameRightBtn = (ImageView) get(R.id.true_name_right_btn);
        trueNameLayout.setOnClickListener(this);

        sexLayout = (RelativeLayout) get(R.id.sex_layout);
        sexTitle = (TextView) get(R.id.sex_title);
        sex = (TextView) get(R.id.sex);
        sexPicRightBtn = (ImageView) get(R.id.sex_pic_right_btn);
        sexLayout.setOnClickListener(this);

        birthdayLayout = (RelativeLayout) get(R.id.birthday_layout);
        birthdayTitle = (TextView) get(R.id.birthday_title);
        birthday = (TextView) get(R.id.birthday);
        birthdayRightBtn = (ImageView) get(R.id.birthday_right_btn);
        birthdayLayout.setOnClickListener(this);

        addressLayout = (RelativeLayout) get(R.id.address_layout);
        addressTitle = (TextView) get(R.id.address_title);
        address = (TextView) get(R.id.address);
        addressRightBtn = (ImageView) get(R.id.address_right_btn);
        addressLayout.setOnClickListener(this);

        mRlCommunity = (RelativeLayout) get(R.id.rl_user_community);
        mTvCommunityTitle = (TextView) get(R.id.tv_user_community_title);
        mTvCommunity = (TextView) get(R.id.tv_user_community);
        mIvCommunity = (ImageView) get(R.id.iv_user_community);
        mRlCommunity.setOnClickListener(this);

        bindLayout = (RelativeLayout) get(R.id.bind_layout);
        bindTitle = (TextView) get(R.id.bind_title);
        bind = (TextView) get(R.id.bind);
        bindRightBtn = (ImageView) get(R.id.bind_right_btn);
        bindLayout.setOnClickListener(this);

        // The member card entry is a single TextView with no layout or arrow, so it is the view
        // that gets the click listener.
        memberCardView = (TextView) get(R.id.member_card_view);
        memberCardView.setOnClickListener(this);

        introduceLayout = (RelativeLayout) get(R.id.introduce_layout);
        introduceTitle = (TextView) get(R.id.introduce_title);
        introduce = (TextView) get(R.id.introduce);
        introduceRightBtn = (ImageView) get(R.id.introduce_right_btn);
        introduceLayout.setOnClickListener(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }

    @Override
    protected void setView() {
        // setView dereferences every field assigned in bindViews, so it relies on bindViews having
        // run first. Rows without special spacing share the initLayoutView, initTitleView,
        // initContentView and initRightBtn helpers; rows that need other spacing pass their own
        // margin array or call ViewSizeUtil directly.
        initLayoutView(headPicLayout, new int[]{28, 22, 28, 22});
        initTitleView(headPicTitle);
        ViewSizeUtil.configViewInRelativeLayout(headPic, 96, 96,
                new int[]{0, 0, 16, 0},
                null,
                new int[]{0},
                new int[]{R.id.head_pic_right_btn}
        );
        initRightBtn(headPicRightBtn);
        //设置头像图片
        ImageLoaderUtils.headViewDisplayImage(SharedPreferencesUtil.getUserHeadUrl(), headPic);
        initLayoutView(approveLayout, new int[]{28, 28, 28, 40});
        initTitleView(approveTitle);
        ViewSizeUtil.configViewInRelativeLayout(approveInfo, -2, -2,
                new int[]{48, 0, 0, 0},
                null,
                new int[]{1, 15},
                new int[]{R.id.approve_title, -1}
        );
        approveInfo.setMarginSize(2);
        approveInfo.setView(HavePicTextView.PicType.Right, 52, 52, 30, R.color.color_ff333333);
        approveInfo.setImageResource(R.drawable.approved_icon);
        approveInfo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        initRightBtn(approvePicRightBtn);

        initLayoutView(nameLayout);
        initTitleView(nameTitle);
        // Nickname, real name, sex, birthday, area and community values are all read from
        // preferences and placed to the right of their title through initContentView.
        initContentView(name, SharedPreferencesUtil.getUserName(), R.id.name_title);
        initRightBtn(namePicRightBtn);

        initLayoutView(trueNameLayout);
        initTitleView(trueNameTitle);
        initContentView(trueName, SharedPreferencesUtil.getTrueName(), R.id.true_name_title);
        initRightBtn(trueNameRightBtn);

        initLayoutView(sexLayout);
        initTitleView(sexTitle);
        initContentView(sex, SharedPreferencesUtil.getUserSex(this), R.id.sex_title);
        // Only an exact stored "女" gives 1. Any other value, including an empty one, gives 0,
        // which matches index 0 ("男") of the picker array in onClick.
        sexType = "女".equals(SharedPreferencesUtil.getUserSex(this)) ? 1 : 0;
        initRightBtn(sexPicRightBtn);

        initLayoutView(birthdayLayout);
        initTitleView(birthdayTitle);
        // When no birthday is stored, today's date is displayed in yyyy-MM-dd form. That displayed
        // text is what sendData later submits as the birthday.
        initContentView(birthday, MyStringUtil.isEmpty(SharedPreferencesUtil.getUserBirthday()) ? DateUtils.getLocalTime("yyyy-MM-dd") : SharedPreferencesUtil.getUserBirthday(), R.id.birthday_title);
        initRightBtn(birthdayRightBtn);

        initLayoutView(addressLayout);
        initTitleView(addressTitle);
        // An empty stored area falls back to the fixed text "沈阳市", and sendData would then submit
        // that text as the area.
        initContentView(address, MyStringUtil.isEmpty(SharedPreferencesUtil.getUserArea()) ? "沈阳市" : SharedPreferencesUtil.getUserArea(), R.id.address_title);
        initRightBtn(addressRightBtn);

        initLayoutView(mRlCommunity, new int[]{28, 0, 28, 28});
        initTitleView(mTvCommunityTitle);
        // When no community is stored, the row shows the prompt "设置默认社区" instead. The community
        // value is never part of sendData.
        initContentView(mTvCommunity, MyStringUtil.isEmpty(SharedPreferencesUtil.getUserCommunity()) ? "设置默认社区" : SharedPreferencesUtil.getUserCommunity(), R.id.tv_user_community_title);
        initRightBtn(mIvCommunity);

        initLayoutView(bindLayout, new int[]{28, 28, 28, 28});
        initTitleView(bindTitle);
        ViewSizeUtil.configViewInRelativeLayout(bind, -2, -2,
                new int[]{0, 0, 26, 0},
                null,
                30, R.color.color_ff999999,
                new int[]{0, 15},
                new int[]{R.id.bind_right_btn, -1}
        );
        // Binding state is only shown here, because binding happens in a screen started without a
        // result. onResume repeats this line so the label updates after returning from that
        // screen.
        bind.setText(SharedPreferencesUtil.isBind() ? "已绑定" : "未绑定");
        initRightBtn(bindRightBtn);

        ViewSizeUtil.configViewInLinearLayout(memberCardView, -1, -2, null,
                new int[]{28, 28, 28, 28},
                30, R.color.color_000000);
        // The QR icon is drawn at the right edge of the member card text with a 44×44 size
        // obtained from MyToolsUtil.
        memberCardView.setCompoundDrawables(null, null, MyToolsUtil.getDrawable(R.drawable.icon_qr_code_black, 44, 44), null);
        initLayoutView(introduceLayout, new int[]{28, 28, 28, 28});
        ViewSizeUtil.configViewInRelativeLayout(introduceTitle, -2, -2,
                new int[]{0, 0, 0, 20},
                null,
                30, R.color.color_000000,
                new int[]{10});
        ViewSizeUtil.configViewInRelativeLayout(introduce, -2, -2,
                30, R.color.color_ff999999,
                new int[]{15});
        // Prefixing with an empty string makes a null introduction display as the text "null", and
        // the hint below is then not visible. An empty string leaves the field blank, so the hint
        // shows.
        introduce.setText("" + SharedPreferencesUtil.getUserIntroduce());
        initRightBtn(introduceRightBtn);
        introduce.setHintTextColor(getResources().getColor(R.color.color_ff999999));
        introduce.setHint("这个人很懒,什么也没有留下~");
        // isApprove runs last, after the real-name row was filled from preferences. For a verified
        // user it can therefore overwrite that row with the stored app name.
        isApprove();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 用于数据更新后界面的数据更新
     */
    @Override
    protected void onResume() {
        // Verification and binding are changed in screens opened with startActivity rather than
        // for a result. Re-reading both here is what refreshes the rows when the user comes back
        // from those screens.
        super.onResume();
        isApprove();
        bind.setText(SharedPreferencesUtil.isBind() ? "已绑定" : "未绑定");
    }

    /**
     * 是否认证过
     */
    private void isApprove() {
        // This uses only the locally stored flag. In the verified case no request is made, the
        // real-name row shows the stored app name, and its arrow is hidden. onClick also ignores
        // taps on that row in this case.
        if (SharedPreferencesUtil.isVerfiy()) {
            approveInfo.setText("已认证");
            approveInfo.getImageView().setVisibility(View.VISIBLE);
            trueName.setText(SharedPreferencesUtil.getAppName());
            trueNameRightBtn.setVisibility(View.GONE);
        } else {
            approveInfo.setText("未认证");
            approveInfo.getImageView().setVisibility(View.GONE);
            trueNameRightBtn.setVisibility(View.VISIBLE);
            // An unverified local flag triggers a server check every time this method runs, which
            // includes each onResume.
            isVerFiy();
        }
    }

    /**
     * 提交个人信息
     */
    private void sendData() {
        // All fields are rebuilt from what the rows currently display, not from preferences, so
        // every edit resubmits the whole profile. For example, after a birthday pick the request
        // still carries the current nickname, area and introduction text.
        JSONObject params = new JSONObject();
        try {
            params.put("user_logicid", SharedPreferencesUtil.getUserLogicId());
            params.put("name", name.getText().toString());
            params.put("truename", trueName.getText().toString());
            params.put("head", headUrl);
            // sexType is the picker index, 0 for "男" and 1 for "女", taken from the stored sex in
            // setView and changed by the sex picker.
            params.put("sex", sexType);
            params.put("birthday", birthday.getText().toString());
            params.put("area", address.getText().toString());
            params.put("introduce", introduce.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the presenter or its mvpView is null, a new presenter bound to this activity is
        // created so that the request still has a view to report back to.
        if(mvpPresenter==null||mvpPresenter.mvpView==null)
            mvpPresenter = createPresenter();
        // The result comes back asynchronously through onUpdateUserInfoSuccess or
        // onUpdateUserInfoError, and both close the loading dialog.
        mvpPresenter.updateUserInfo(params.toString());
    }

    /**
     * 判断是否认证，显示认证状态
     */
    private void isVerFiy() {
        // The key here is spelled userLogicid, unlike user_logicid in sendData; each request uses
        // its own key as written.
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            if(mvpPresenter==null||mvpPresenter.mvpView==null)
                mvpPresenter = createPresenter();
            mvpPresenter.isVerfiy(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     *
     * @param imgList
     */
    private void upLoadPic(List imgList) {
        // Only the single-URL onFinish is used for the avatar. The picture/video overload does
        // nothing here; onFailure closes the loading dialog.
        AliYunOssUtils.sendImageToOss(imgList, "user/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String upUrl) {
                headUrl = upUrl;
                ImageLoaderUtils.headViewDisplayImage(headUrl, headPic);
                sendData();
            }

            @Override
            public void onFinish(String picUrl, String videoPicUrl, String videoUrl) {

            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                LoadDialogUtils.closeDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor screens for nickname, introduction and real name all return this result code,
        // and the request code tells them apart (1, 3 and 4, matching startActivityForResult in
        // onClick). Any request code that returns this result code still triggers a resubmit.
        if (resultCode == Constant.UPDATE_USER_INFO_ESULT_CODE) {
            //判断修改的是自己的名字还是个人介绍,1是名字 3是个人介绍
            if (requestCode == 1) {
                name.setText(data.getStringExtra("info"));
            } else if (requestCode == 3) {
                introduce.setText(data.getStringExtra("info"));
            } else if (requestCode == 4) {
                trueName.setText(data.getStringExtra("info"));
            }
            // The loading dialog is shown before sendData, and the update callbacks close it.
            LoadDialogUtils.createLoadingDialog(OwnInfoActivity.this, getString(R.string.submiting)).show();
            sendData();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            //处理结果
            ImageLoaderUtils.headViewDisplayImage("file:///" + data.getStringArrayListExtra("select_result").get(0), headPic);
            LoadDialogUtils.createLoadingDialog(OwnInfoActivity.this, getString(R.string.submiting)).show();
            //上传图片
            new SendDataHandler(this, new SendDataHandler.GetStsTokenListener() {
                @Override
                public void onSuccess() {
                    upLoadPic(data.getStringArrayListExtra("select_result"));
                }

                @Override
                public void onError() {
                    LoadDialogUtils.closeDialog();
                }
            });
        }
        // Both the request and the result code must match the city chooser. The new city name
        // replaces the area text, and the whole profile is then resubmitted.
        if (resultCode == Constant.CITYCHOOSERESULTCODE && requestCode == Constant.CITYCHOOSEREQUESTCODE) {
            //更换所在地区
            address.setText(data.getStringExtra("cityName"));
            LoadDialogUtils.createLoadingDialog(OwnInfoActivity.this, getString(R.string.submiting)).show();
            sendData();
        }

        // Request 1001 is the one given to AndPermission's settings dialog. After returning from
        // system settings, if the camera and storage permissions are still missing, the same
        // dialog is shown again. The result code is not checked here.
        if (requestCode == 1001) {
            if (!AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AndPermission.defaultSettingDialog(this, 1001)
                        .setTitle("权限申请失败")
                        .setMessage("您拒绝了我们必要的一些权限，请在设置中授权！")
                        .setPositiveButton("去设置")
                        .show();
            }
        }
        if (requestCode == Constant.APPOINTMENT_COMMUNITY_REQUEST_CODE && resultCode == Constant.APPOINTMENT_COMMUNITY_RESULT_CODE) {
            // Only the "成功" result changes the display: the community name is taken from the
            // returned bean. The choice is not sent through sendData.
            switch (data.getStringExtra("appointmentCommunity")) {
                case "成功":
                    AppointmentCommunityBean appointmentCommunitBean = (AppointmentCommunityBean) data.getSerializableExtra("appointmentCommunitBean");
                    mTvCommunity.setText(appointmentCommunitBean.getName());
                    break;
            }
        }
    }

    /**
     * Default margin array for rows that do not pass their own.
     */
    private void initLayoutView(RelativeLayout layout) {
        initLayoutView(layout, new int[]{28, 0, 28, 40});
    }

    private void initLayoutView(RelativeLayout layout, int[] margins) {
        ViewSizeUtil.configViewInLinearLayout(layout, -1, -2,
                margins, null);
    }

    private void initTitleView(TextView view) {
        ViewSizeUtil.configViewInRelativeLayout(view, -2, -2,
                30, R.color.color_000000,
                new int[]{15});
    }

    /**
     * Places the value to the right of the title identified by id, with grey 30-size text. Because
     * content is concatenated with an empty string, a null value displays as "null".
     */
    private void initContentView(TextView view, String content, int id) {
        ViewSizeUtil.configViewInRelativeLayout(view, -2, -2,
                new int[]{48, 0, 0, 0},
                null,
                30, R.color.color_ff999999,
                new int[]{1, 15},
                new int[]{id, -1});
        view.setText("" + content);
    }

    /**
     * Right-hand arrow icons are all sized 30×30 through the same call.
     */
    private void initRightBtn(ImageView imageView) {
        ViewSizeUtil.configViewInRelativeLayout(imageView, 30, 30,
                new int[]{11, 15});
    }


    /**
     * AndPermission routes a grant for request 1001 to this method, which does nothing further.
     * The photo picker opens on the next tap of the avatar row, once hasPermission passes.
     */
    @PermissionYes(1001)
    private void getSucceed(List<String> grantPermissions) {

    }

    /**
     * AndPermission routes a refusal for request 1001 here. The settings dialog is shown only when
     * a permission was refused permanently; a plain refusal leaves the screen as it is.
     */
    @PermissionNo(1001)
    private void getDefeated(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, 1001).show();
        }
    }

    /**
     * 更改个人信息回调
     *
     * @param response
     */
    @Override
    public void onUpdateUserInfoSuccess(String response) {
        // The dialog is closed first, so it also closes when the response is not valid JSON.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject responseObject = new JSONObject(response);
            int status = responseObject.optInt("status");
            // The server's mes text is shown whatever the status value is, so failures and
            // successes both appear only as this toast.
            MyToast.showToastSHORT(responseObject.optString("mes"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateUserInfoError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * 判断是否认证回调
     *
     * @param response
     */
    @Override
    public void onIsVerfiySuccess(String response) {
        // Only status 200 with isVerfiy equal to 1 changes anything; every other reply, and any
        // parse failure, leaves the unverified display in place.
        try {
            JSONObject responseObject = new JSONObject(response);
            int status = responseObject.optInt("status");
            switch (status) {
                case 200:
                    if (responseObject.optInt("isVerfiy") == 1) {
                        //发送刷新状态广播
                        Intent intent = new Intent(getString(R.string.login_status_changed));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        SharedPreferencesUtil.saveAppName(responseObject.optString("appName"));
                        approveInfo.setText("已认证");
                        approveInfo.getImageView().setVisibility(View.VISIBLE);
                        trueName.setText(SharedPreferencesUtil.getAppName());
                        trueNameRightBtn.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIsVerfiyError() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each branch either opens another screen (with a request code when the result must come
        // back here) or opens a picker whose selection submits the profile directly.
        switch (v.getId()) {
            //实名认证
            case R.id.approve_layout:
                //判断是否认证过
                if (SharedPreferencesUtil.isVerfiy())
                    return;
                // The verification screen is opened without a result; its outcome is picked up by
                // isApprove in onResume.
                intent = new Intent(this, RealNameApproveActivity.class);
                intent.putExtra("title", getResources().getString(R.string.approve_name));
                startActivity(intent);

                break;

            //绑定账号
            case R.id.bind_layout:
                intent = new Intent(this, BindAccountNumberListActivity.class);

                intent.putExtra("title", getResources().getString(R.string.bind_account_number));
                startActivity(intent);

                break;

            //名字的修改
            case R.id.name_layout:
                // The type extra and the request code share the same value (1 nickname, 3
                // introduction, 4 real name). The current text is passed so the editor can start
                // from it.
                intent = new Intent(this, EdittextOwnActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("info", name.getText().toString());
                startActivityForResult(intent, 1);
                break;


            //性别的修改
            case R.id.sex_layout:
                String[] sexList = new String[]{
                        "男",
                        "女"
                };
                // The selection sets both the displayed text and sexType from the picker index,
                // then submits. For example, choosing "女" gives pos 1, which is sent as sex 1.
                // Cancelling changes nothing.
                new SelectedPickerView(OwnInfoActivity.this, sexList, "选择性别", new SelectedPickerView.OnClickListener() {
                    @Override
                    public void onSelect(String text, int pos) {
                        sex.setText(text);
                        sexType = pos;
                        LoadDialogUtils.createLoadingDialog(OwnInfoActivity.this, getString(R.string.submiting)).show();
                        sendData();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

            //头像的修改
            case R.id.head_pic_layout:

                // The picker opens only if camera, read-storage and write-storage permissions are
                // all granted. Otherwise a rationale dialog requests them under code 1001, and the
                // answer reaches getSucceed or getDefeated.
                if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PhotoPickerIntent getHeadPic = new PhotoPickerIntent(this);
                    //设置选择模式
                    getHeadPic.setSelectModel(SelectModel.SINGLE);
                    //是否显示拍照
                    getHeadPic.setShowCarema(true);
                    startActivityForResult(getHeadPic, 11);
                    break;

                } else {
                    AndPermissionUtils.showRationaleDialog(this, 1001, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;

            //真实名字的修改
            case R.id.true_name_layout:
                //判断是否认证过
                if (SharedPreferencesUtil.isVerfiy())
                    return;

                intent = new Intent(this, EdittextOwnActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("info", trueName.getText().toString());
                startActivityForResult(intent, 4);

                break;

            //所在地区
            case R.id.address_layout:

                // The current area is passed as the starting city. isSaveCity is passed as false
                // to CityChooseActivity.
                intent = new Intent(this, CityChooseActivity.class);
                intent.putExtra("cityName", "" + address.getText().toString());
                intent.putExtra("isSaveCity", false);
                startActivityForResult(intent, Constant.CITYCHOOSEREQUESTCODE);

                break;
            //所在小区
            case R.id.rl_user_community:
                // Community type 0 is passed to the picker, and its answer is handled under
                // APPOINTMENT_COMMUNITY_REQUEST_CODE in onActivityResult.
                Intent intentCommunity = new Intent(this, AppointmentCommunityActivity.class);
                intentCommunity.putExtra("communityType", 0);
                startActivityForResult(intentCommunity, Constant.APPOINTMENT_COMMUNITY_REQUEST_CODE);

                break;
            //个人介绍
            case R.id.introduce_layout:
                intent = new Intent(this, EdittextOwnActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("info", introduce.getText().toString());
                startActivityForResult(intent, 3);
                break;

            //出生日期的修改
            case R.id.birthday_layout:
                // The chosen date is formatted as yyyy-MM-dd and submitted right away. Unlike the
                // other submit paths, this one shows no loading dialog first.
                SelectUtils.showBirthDayView(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils.getTime(date, "yyyy-MM-dd");
                        birthday.setText(time);
                        sendData();
                    }
                });

                break;
            case R.id.member_card_view:
                // The card view is constructed with this activity and no reference to it is kept.
                new MembershipCardView(this);
                break;
        }
    }

    /**
     * 销毁时发送更新广播
     */

    @Override
    protected void onDestroy() {
        //发送刷新状态广播
        Intent intent = new Intent(getString(R.string.login_status_changed));
        // The broadcast is sent before super.onDestroy, while this activity is still a valid
        // context for getString and LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.onDestroy();
    }
}
