/*
 * Settings screen that shows the cache size and version name, checks the server for updates,
 * clears the cache, opens the agreement, privacy list and permission pages, and handles logout and
 * account cancellation. Version checks go through the presenter, which is built with this activity
 * as its view and answers in onGetVersionCode. The isShowDialog flag is shared between those
 * responses: the first "already latest" response only sets it, whichever check produced it, and
 * later ones show a dialog. Logout and cancellation are only visible when a user logic id is
 * stored, and both end by finishing this activity.
 */
package com.velsabex.community.ui.mine.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mylhyl.superdialog.SuperDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.presenter.mine.setting.versionCodePresenter;
import com.velsabex.community.ui.mine.view.SwitchView;
import com.velsabex.community.utils.tools.CacheUtil;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.setting.versionCodeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 *
 * @说明: com.velsabex.community.ui.mine.activity.setting
 */
public class MineSetActivity extends BaseMvpActivity<versionCodePresenter> implements
        versionCodeView, View.OnClickListener {
    /**
     * Shows the total cache size from CacheUtil, and is reset to "0KB" after clearing.
     */
    private TextView clearHuancun;
    private LinearLayout tuisongNotice;
    private TextView banbenText;
    private TextView redDotsBanben;
    private TextView exitLoginBtn;
    private RelativeLayout dangqianbanben;
    private RelativeLayout xy_and_sm_rel;
    private SwitchView vSwitch;

    //是否显示“当前已为最新版本”提示
    private boolean isShowDialog;

    /**
     * Version code read in loadViewLayout and sent as "version" in every version check.
     */
    private int vision = 0;
    /**
     * Version name read in loadViewLayout and displayed in banbenText; it stays empty until then.
     */
    private String visionName = "";
    //版本更新信息
    private String updateText = "";
    /**
     * Set together with updateText from the latest 200 response, and passed to the update dialog.
     */
    private String downLoadUrl = "";
    private ImageView mIvShouJi;
    private ImageView mIvSdk;
    private ImageView mIvXiTong;
    private LinearLayout mLlShouJi;
    private LinearLayout mLlSdk;
    private LinearLayout mLlXiTong;
    private TextView mTvShouJiTitle;
    private TextView mTvSdkTitle;
    private TextView mTvXiTongTitle;
    private TextView mTvCancellationTitle;
    private ImageView mIvCancellation;
    private LinearLayout mLlCancellation;

    /**
     * 创建mvpPresenter在
     *
     * @return mvpPresenter对象
     */
    @Override
    protected versionCodePresenter createPresenter() {
        // The presenter receives this activity as its view; checkVersion calls this again to
        // rebuild the presenter when its view reference is null.
        return new versionCodePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.mine_set_layout);
        // Both values are read before bindViews, so visionName must not be used earlier than this.
        this.vision = MyToolsUtil.getVersion();
        this.visionName = MyToolsUtil.getVersionName();
    }

    @Override
    protected void bindViews() {
        initTitleBar();//初始化title
        this.commonTitle.setText("设置");//文字

        this.clearHuancun = (TextView) get(R.id.clear_huancun);
        this.tuisongNotice = (LinearLayout) get(R.id.clear_huancun_linear);
        this.banbenText = (TextView) get(R.id.banben_text);
        this.dangqianbanben = (RelativeLayout) get(R.id.dangqianbanben);
        this.vSwitch = (SwitchView) get(R.id.v_switch);
        this.exitLoginBtn = (TextView) get(R.id.exit_login_btn);
        this.redDotsBanben = (TextView) get(R.id.red_dots_banben);
        this.xy_and_sm_rel = (RelativeLayout) get(R.id.xieyi_and_shuoming);
        this.banbenText.setText(this.visionName);

        mLlShouJi = (LinearLayout) get(R.id.ll_set_shouji);
        mTvShouJiTitle = (TextView) get(R.id.tv_set_shouji_title);
        mIvShouJi = (ImageView) get(R.id.iv_set_shouji);
        mLlSdk = (LinearLayout) get(R.id.ll_set_sdk);
        mTvSdkTitle = (TextView) get(R.id.tv_set_sdk_title);
        mIvSdk = (ImageView) get(R.id.iv_set_sdk);
        mLlXiTong = (LinearLayout) get(R.id.ll_set_xitong);
        mTvXiTongTitle = (TextView) get(R.id.tv_set_xitong_title);
        mIvXiTong = (ImageView) get(R.id.iv_set_xitong);
        mLlCancellation = (LinearLayout) get(R.id.ll_set_cancellation);
        mTvCancellationTitle = (TextView) get(R.id.tv_set_cancellation_title);
        mIvCancellation = (ImageView) get(R.id.iv_set_cancellation);

        // A non-empty user logic id counts as logged in; logout and cancellation act on the
        // account, so both are hidden when no id is stored.
        if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
            //如果已经登录，显示退出登录按钮
            this.exitLoginBtn.setVisibility(View.VISIBLE);
            mLlCancellation.setVisibility(View.VISIBLE);
        } else {
            this.exitLoginBtn.setVisibility(View.GONE);
            mLlCancellation.setVisibility(View.GONE);
        }

        // CacheUtil.getTotalCacheSize can throw; if it does, the label keeps its layout default
        // and only a stack trace is printed.
        try {
            this.clearHuancun.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        checkVersion();
    }

    @Override
    protected void setView() {
        // Each of the four rows gets the same title and arrow sizing with a weight of 1 for the
        // title, so the titles fill the width and the icons line up on the right.
        ViewSizeUtil.configViewInLinearLayout(mTvShouJiTitle, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, new int[]{30, 30, 30, 30}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvShouJi, 30, 30, new int[]{0, 0, 30, 0}, null);

        ViewSizeUtil.configViewInLinearLayout(mTvSdkTitle, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, new int[]{30, 30, 30, 30}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvSdk, 30, 30, new int[]{0, 0, 30, 0}, null);

        ViewSizeUtil.configViewInLinearLayout(mTvXiTongTitle, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, new int[]{30, 30, 30, 30}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvXiTong, 30, 30, new int[]{0, 0, 30, 0}, null);

        ViewSizeUtil.configViewInLinearLayout(mTvCancellationTitle, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, new int[]{30, 30, 30, 30}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvCancellation, 30, 30, new int[]{0, 0, 30, 0}, null);

        mLlShouJi.setOnClickListener(this);
        mLlSdk.setOnClickListener(this);
        mLlXiTong.setOnClickListener(this);
        this.tuisongNotice.setOnClickListener(this);
        this.dangqianbanben.setOnClickListener(this);
        this.xy_and_sm_rel.setOnClickListener(this);
        this.exitLoginBtn.setOnClickListener(this);
        mLlCancellation.setOnClickListener(this);

        // The switch has its own listener rather than the shared onClick, and only toasts its
        // state as "true" or "false"; nothing is saved.
        this.vSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyToast.showToastSHORT("" + MineSetActivity.this.vSwitch.isOpened());
            }
        });
    }

    /**
     * 清空内存
     */
    private void onClickCleanCache() {
        // The cache is cleared only on the positive button, and the label is then set to "0KB"
        // directly instead of being measured again.
        new SuperDialog.Builder(this).setRadius(10)
                .setMessage(getResources().getString(R.string.clear_cache), getResources().getColor(R.color.black))
                .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View v) {
                        CacheUtil.clearAllCache(MineSetActivity.this);
                        MineSetActivity.this.clearHuancun.setText("0KB");
                    }
                }).setNegativeButton("取消", null).build();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // This id belongs to the LinearLayout held in tuisongNotice, not to the clearHuancun
            // text.
            case R.id.clear_huancun_linear://清除缓存
                onClickCleanCache();
                break;

            case R.id.dangqianbanben://检查更新
                // A manual check; once the flag is set, an "isUpdate" of 0 now shows the "already
                // latest" dialog.
                checkVersion();
                break;

            case R.id.xieyi_and_shuoming://协议和说明
                Intent intent = new Intent(MineSetActivity.this, AgreementAndDescriptionActivity.class);
                startActivity(intent);
                break;

            case R.id.exit_login_btn://退出登录
                SuperDialog.Builder builder = new SuperDialog.Builder(MineSetActivity.this).setRadius(10).setMessage("确定要退出登录吗？").setCancelable(false);
                builder.setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View v) {
                        // The push unbind and the IM logout only log their results; the code does
                        // not wait for either one before it clears the preferences and finishes.
                        CloudPushService pushService = PushServiceFactory.getCloudPushService();
                        pushService.unbindAccount(new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                System.out.println("#############################解绑绑定成功");
                            }
                            @Override
                            public void onFailed(String s, String s1) {
                                System.out.println("#############################解绑绑定失败");
                            }
                        });
                        //ImSDK登出
                        TIMManager.getInstance().logout(new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                //错误码code和错误描述desc，可用于定位请求失败原因
                                //错误码code含义请参见错误码表
                                LogUtil.d("zqr","logout failed. code: " + code + " errmsg: " + desc);
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                        // This clears the stored user logic id, so the next time the settings page
                        // opens, logout and cancellation are hidden.
                        SharedPreferencesUtil.clear();
                        finish();
                    }
                });
                builder.setNegativeButton("取消", null).build();
                break;
            case R.id.ll_set_cancellation:
                Intent intentCancellation = new Intent(MineSetActivity.this, CancellationActivity.class);
                // The request code is matched in onActivityResult so that a successful
                // cancellation closes this page.
                startActivityForResult(intentCancellation, Constant.GET_CANCELLATION_REQUEST_CODE);
                break;
            case R.id.ll_set_shouji:
                Intent intentShouJi = new Intent(MineSetActivity.this, InvitationRulesActivity.class);
                // The same activity serves both privacy lists; only the "type" and "title" extras
                // differ between this entry and the next.
                intentShouJi.putExtra("type", "69");
                intentShouJi.putExtra("title", "个人信息收集与使用清单");
                startActivity(intentShouJi);
                break;
            case R.id.ll_set_sdk:
                Intent intentSdk = new Intent(MineSetActivity.this, InvitationRulesActivity.class);
                intentSdk.putExtra("type", "70");
                intentSdk.putExtra("title", "个人信息第三方共享清单");
                startActivity(intentSdk);
                break;
            case R.id.ll_set_xitong:
                startActivity(new Intent(MineSetActivity.this, SettingPermissionActivity.class));
                break;

            default:
                break;
        }
    }

    //注销账号的时候调用  销毁当前页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //注销成功
        if (requestCode == Constant.GET_CANCELLATION_REQUEST_CODE && resultCode == Constant.GET_CANCELLATION_RESULT_CODE) {
            // The activity finishes only when both the request code and the result code match; any
            // other result leaves the page open.
            finish();
        }
    }

    //--------------去检查更新--------------
    @Override
    public void onGetVersionCode(String info) {

        try {
            // Only status 200 is handled. getString throws if "updateText" or "downLoadUrl" is
            // missing, and then the whole response is dropped, including isUpdate.
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.getInt("status") == 200) {

                updateText = jsonObject.getString("updateText");
                downLoadUrl = jsonObject.getString("downLoadUrl");

                // optInt returns 0 when "isUpdate" is absent, so such a response counts as up to
                // date; values other than 0, 1 and 2 change nothing. For example, isUpdate 1 shows
                // a dismissible update dialog and the red dot.
                switch (jsonObject.optInt("isUpdate")){
                    //0不用更新
                    case 0://当前版本是最新的
                        redDotsBanben.setVisibility(View.GONE);
                        if (isShowDialog) {
                            SuperDialog.Builder builder = new SuperDialog.Builder(MineSetActivity.this)
                                    .setRadius(10)
                                    .setMessage("当前已为最新版本")
                                    .setCancelable(false);
                            builder.setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            builder.build();
                        } else {
                            // The first up-to-date response only sets the flag, so an automatic
                            // check on entry shows no dialog.
                            isShowDialog = true;
                        }
                        break;
                        //1升级
                    case 1://当前版本不是最新的，提醒用户升级，不是强制升级
                        ViewUtils.upDateDialog(this, updateText, downLoadUrl, false);
                        redDotsBanben.setVisibility(View.VISIBLE);
                        break;
                        //2强制升级
                    case 2://当前版本不是最新的，提醒用户升级，是强制升级
                        // The last argument true marks the update as forced, while case 1 passes
                        // false.
                        ViewUtils.upDateDialog(this, updateText, downLoadUrl, true);
                        redDotsBanben.setVisibility(View.VISIBLE);
                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed check leaves the red dot and the dialogs unchanged.
     */
    @Override
    public void Error() {

    }

    private void checkVersion() {
        try {
            // If the presenter's view reference is null, a new presenter bound to this activity
            // replaces it, so the response still reaches onGetVersionCode.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            // The request body is a JSON string, for example {"devicetype":"android","version":12}
            // when the version code is 12.
            JSONObject params = new JSONObject();
            params.put("devicetype", "android");
            params.put("version", this.vision);
            this.mvpPresenter.getVersion(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
