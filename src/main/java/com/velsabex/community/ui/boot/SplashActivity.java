/*
 * Runs the launch screen: it asks for user-agreement consent on first launch, and once consent is
 * stored it fetches a storage base URL, waits two seconds, then requests a splash ad and shows it
 * under a three-step countdown before opening MainActivity. The presenter drives this by calling
 * back the onGet…Success/Error methods, and almost every failure branch falls through to goMain.
 * Deep-link parameters delivered to mUmLinkListener decide whether goMain also opens a goods
 * detail page. The class also holds SDK setup helpers and an inner lifecycle callback that reports
 * app foreground and background changes to the IM SDK and posts chat notifications.
 */
package com.velsabex.community.ui.boot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.ServiceUtils;
import com.ccb.ccbnetpay.platform.CCBWXPayAPI;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.android.hms.agent.HMSAgent;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.im.chat.ChatActivity;
import com.tencent.qcloud.im.helper.ConfigHelper;
import com.tencent.qcloud.im.helper.CustomMessage;
import com.tencent.qcloud.im.thirdpush.ThirdPushTokenMgr;
import com.tencent.qcloud.im.utils.DemoLog;
import com.tencent.qcloud.liteav.CallService;
import com.tencent.qcloud.liteav.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.presenter.boot.SplashPresenter;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;
import com.velsabex.community.ui.mian.MainActivity;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.ui.publicmodel.view.popupwindow.UserAgreementPromptView;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.JumpToActivityUtil;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.RxCountDown;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.boot.SplashView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashView, View.OnClickListener {
    private static final String TAG = "SplashActivity";
    private ImageView mSplashView, mAdSkipLoading;
    private TextView mSkipReal;
    /**
     * Passed to RxCountDown.countDown in showAD; each value the countdown emits is written into
     * the skip label, and its completion calls goMain.
     */
    final int COUT_DOWN_TIME = 3;
    private ImageView marketIcon;
    /**
     * Kept so that goMain, goMainShowAD and onDestroy can cancel the countdown; if it stayed
     * subscribed, onCompleted would call goMain a second time after the user had already skipped,
     * starting MainActivity twice.
     */
    private Subscription mSubscription;
    /**
     * The ad's isJump, ui, title and params values, copied from the ad response in
     * onGetNewADSuccess; onClick reads isJump and ui, and goMainShowAD passes title, ui and params
     * to JumpToActivityUtil.
     */
    private String isJump;
    private FrameLayout mAdIgnore;
    private String ui;
    private String title;
    private String params;
    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares against it to
     * detect a second press within 2000 ms.
     */
    private long exitTime = 0;

    /**
     * Filled by mUmLinkListener.onLink; mGoodDetails is true only when the link carried a
     * non-empty goodsId, and goMain then opens that goods page.
     */
    private HashMap<String, String> mQuery_params;
    private String mGoodsId;
    private boolean mGoodDetails;

    // 弹窗控件
    private UserAgreementPromptView userAgreementPromptView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.splash_activity);
    }

    @Override
    protected void bindViews() {
        // Clears the saved new-car tag and recommend id on every launch, so values from an earlier
        // session are not reused.
        LogUtil.i("zqr", "手机分辨率" + PhoneInfoUtil.getPhoneSize().doubleValue() + "是否长屏" + PhoneInfoUtil.isLongScreen());
        SharedPreferencesUtil.saveNewCarTag("");
        SharedPreferencesUtil.saveRecommendId("");
        mSplashView = get(R.id.splash_view);
        marketIcon = get(R.id.market_icon);
        mAdIgnore = get(R.id.ad_ignore);
        mSkipReal = get(R.id.skip_real);
        mAdSkipLoading = get(R.id.ad_skip_loading);
        // Hands the launching intent's URI to the link SDK; any parsed path and query parameters
        // arrive later in mUmLinkListener.onLink.
        MobclickLink.handleUMLinkURI(this, getIntent().getData(), mUmLinkListener);

        // Built here but shown only by processLogic, and only when the agreement has not yet been
        // accepted.
        userAgreementPromptView = new UserAgreementPromptView(this, new PromptView.OnClickListener() {
            @Override
            public void onLeftClick() {
                // Declining closes the screen and ends the process, so nothing runs without
                // consent.
                finish();
                System.exit(0);
            }

            @Override
            public void onRightClick() {
                // SDKs start only after consent. The version name and the "1" flag are saved next,
                // so processLogic skips the dialog on later launches (BaseApplication starts them then).
                BaseApplication.getInstance().initSdk();
                //存储版本号
                SharedPreferencesUtil.saveData(SplashActivity.this, "showLeadPageVersion", MyToolsUtil.getVersionName());
                SharedPreferencesUtil.saveReadUserAgreementPrompt("1");

                // Dismissed and set to null so the global-layout listener in processLogic, which
                // keeps firing, cannot show the dialog again.
                if (userAgreementPromptView != null) {
                    userAgreementPromptView.dismiss();
                    userAgreementPromptView = null;
                }
                // The presenter is rebuilt when its view reference is null, so getOssUrl always
                // has a live view to call back.
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                mvpPresenter.getOssUrl();
            }
        });
    }

    //监听Activity启动
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 判断是否已阅读用户协议，已阅读则直接获取oss路径，否则弹框处理
        if (!SharedPreferencesUtil.isReadUserAgreementPrompt()) {
            // The listener is added to the decor view and never removed, so it runs on every
            // layout pass; it shows the dialog only after the window has been laid out, and the
            // null check is what stops repeat showings once the user has agreed.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //等绘制完成后显示弹框
                    if (userAgreementPromptView != null) {
                        userAgreementPromptView.show();
                    }
                }
            });
        } else {
            // Consent was already stored on an earlier launch, so the ad flow starts at once
            // without the dialog.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.getOssUrl();
        }

    }


    @Override
    protected void setView() {
        // Places the market icon at the bottom centre of its RelativeLayout using wrap-content
        // size.
        ViewSizeUtil.configViewInRelativeLayout(marketIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 280, 0, 0},
                null, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL});
    }

    @Override
    protected void setListener() {
        // Both the skip label and the ad image are clickable; onClick tells them apart by view id.
        mSkipReal.setOnClickListener(this);
        mSplashView.setOnClickListener(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
        // When the activity gets a new intent, its URI is parsed the same way as in bindViews, so
        // a later deep link can still set the goods fields.
        MobclickLink.handleUMLinkURI(this, intent.getData(), mUmLinkListener);
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip_real://跳转首页
                // Both branches act only when ViewInitUtil.isFastClick returns true, which guards
                // against handling a rapid repeat tap.
                if (ViewInitUtil.isFastClick()) {
                    goMain();

                }
                break;
            case R.id.splash_view: //点击启动图广告
                if (ViewInitUtil.isFastClick()) {
                    LogUtil.i("zqr======跳转模块", "====" + ui);
                    if ("A6.7.1.1".equals(ui) && MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
                        goMain();
                    } else if ("1".equals(isJump)) {
                        goMainShowAD();
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks cannot call goMain on a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();  // 取消订阅,防止内存泄漏.
        }
    }

    //非广告页面跳转
    private void goMain() {
        // Cancelling first keeps the countdown's onCompleted from calling this method again after
        // a skip or an ad tap.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();  // 取消订阅,防止内存泄漏.
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // The goods page is started after MainActivity so it sits on top of it; this needs a
        // goodsId from a deep link and the checkVerification call to return true.
        if (mGoodDetails && ViewInitUtil.checkVerification(this, 2)) {
            Intent intentGoodsId = new Intent(this, MallDefaultGoodsDetailNewActivity.class);
            intentGoodsId.putExtra("goodsId", mGoodsId);
            intentGoodsId.putExtra("orderType", "0");
            intentGoodsId.putExtra("activityType", 1);
            startActivity(intentGoodsId);
        }
        // Finishing removes the splash screen, so the back key from MainActivity does not return
        // here.
        finish();
    }

    //广告页面跳转
    private void goMainShowAD() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();  // 取消订阅,防止内存泄漏.
        }
        goMain();
        // Started after MainActivity so that the ad's page sits on top of it.
        new JumpToActivityUtil(this, title, ui, params);
    }


    private void showAD(final String url) {
        // doOnSubscribe runs when the countdown is subscribed: it loads the ad image, shows the
        // skip container and hides the market icon, so the ad appears together with the first
        // tick.
        mSubscription = RxCountDown.countDown(COUT_DOWN_TIME).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // 这里设置ImageView
                ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(url), mSplashView);
                mAdIgnore.setVisibility(View.VISIBLE);
                marketIcon.setVisibility(View.GONE);
            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                // Both completion and error lead to the main screen, so a failing countdown cannot
                // leave the user on the splash.
                goMain();
            }

            @Override
            public void onError(Throwable e) {
                goMain();
            }

            @Override
            public void onNext(Integer integer) {
                // For example, an emitted value of 2 shows "跳过2s".
                mSkipReal.setText("跳过" + integer + "s");
            }
        });
    }

    @Override
    public void onGetIndexSuccess(String response) {
        // Only replaces the splash image; this callback starts no navigation, and a parse error is
        // just printed.
        try {
            JSONObject data = new JSONObject(response);
            ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(data.optString("url")), mSplashView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetIndexError(Throwable e) {
        // If the index request fails, the app goes straight to the main screen.
        goMain();
    }

    @Override
    public void onGetNewADSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // optString returns an empty string for a missing key, so a response without "url"
            // goes straight to goMain instead of showing an empty ad.
            if (MyStringUtil.isEmpty(data.optString("url"))) {
                goMain();
            } else {
                // Stored before showAD so that a tap on the ad during the countdown sees the ad's
                // jump settings.
                isJump = data.optString("isJump");
                ui = data.optString("ui");
                title = data.optString("noticeTitle");
                params = data.optString("params");
                showAD(data.optString("url"));
            }
        } catch (JSONException e) {
            // Unparsable ad data is treated as "no ad": the app goes to the main screen.
            e.printStackTrace();
            goMain();
        }
    }

    @Override
    public void onGetNewADError(Throwable e) {
        goMain();
    }

    /**
     * 获取oos 路径返回结果
     *
     * @param response
     */
    @Override
    public void onGetOssUrlSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // getString throws JSONException when "url" is absent, which lands in the catch and
            // goes to goMain; the value is saved under "ossUrl" only when present and non-empty.
            if (!MyStringUtil.isEmpty(data.getString("url"))) {
                SharedPreferencesUtil.saveData(SplashActivity.this, "ossUrl", data.optString("url"));
            }
            // The presenter is rebuilt if its view reference was cleared, because the delayed
            // runnable below calls it two seconds later.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }

            //延时2S
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Long screens send "iPhoneX" as the ad-size hint; the answer comes back in
                    // onGetNewADSuccess or onGetNewADError.
                    mvpPresenter.getNewAD(PhoneInfoUtil.isLongScreen() ? "iPhoneX" : "");
                }
            }, 2000);

        } catch (JSONException e) {
            e.printStackTrace();
            goMain();
        }
    }

    @Override
    public void onGetOssUrlError(Throwable e) {
        goMain();
    }

    //监听返回键的点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with exitTime 0, a press at 10000 ms shows the toast and stores 10000; a press
        // at 11500 ms is within 2000 ms, so the app finishes and exits; a press at 12500 ms would
        // show the toast again instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {  //System.currentTimeMillis()无论何时调用，肯定大于2000
                MyToast.showToastSHORT("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back press, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives what MobclickLink.handleUMLinkURI parses from the launch or new intent, plus
     * install-time parameters.
     */
    private UMLinkListener mUmLinkListener = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> query_params) {
            Log.i("onLink", "onLink: " + query_params.toString());
            if (!path.isEmpty()) {
            }

            // Empty query parameters leave any earlier goods values untouched; otherwise
            // mGoodDetails follows whether goodsId is non-empty, for example goodsId "123" sets it
            // true and a missing key sets it false.
            if (!query_params.isEmpty()) {

                mQuery_params = query_params;
                mGoodsId = mQuery_params.get("goodsId");
                if (!MyStringUtil.isEmpty(mGoodsId)) {
                    mGoodDetails = true;
                } else {
                    mGoodDetails = false;
                }

            }
        }

        @Override
        public void onInstall(HashMap<String, String> install_params, Uri uri) {

            // A non-empty install URI is fed back into handleUMLinkURI with this same listener, so
            // its parameters reach onLink like a normal link; only when both parameters and URI
            // are empty is the no-match dialog shown.
            if (!install_params.isEmpty() || !uri.toString().isEmpty()) {

                if (!install_params.isEmpty()) {
                }
                if (!uri.toString().isEmpty()) {

                    MobclickLink.handleUMLinkURI(mContext, uri, mUmLinkListener);
                }

            } else {
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(SplashActivity.this);
                normalDialog.setMessage("没有匹配到新装参数");
                normalDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // 显示
                normalDialog.show();
            }
        }

        @Override
        public void onError(String error) {
            // Shows the SDK's error text in a dialog whose OK button only closes it.
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(SplashActivity.this);
            normalDialog.setMessage(error);
            normalDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // 显示
            normalDialog.show();
        }
    };

    /**
     * 初始化第三方框架
     */
    private void initSdk() {
        // 初始化channel通道,并创建channel(androidO，即8.0以上系统支持)
        initNotification();
        // 初始化百度地图
        initBaiDuMap();
        //初始化建设银行
        CCBWXPayAPI.getInstance().init(this, "YOUR_WX_APP_ID");
        //消息推送
        initCloudChannel(getApplicationContext());
        // 友盟初始化
        initUM();
        //初始化腾讯IM
        initTXIM();
    }

    /**
     * preInit runs before init, and the share config is applied after both, so every later share
     * or login call sees a started SDK.
     */
    private void initUM() {
        /**
         * 预初始化
         */
        UMConfigure.preInit(this, null, null);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");

        //微信的appid和appkey
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");

        // Sets the share SDK's QueuedWork flag isUseThreadPool to false.
        QueuedWork.isUseThreadPool = false;

        UMShareConfig config = new UMShareConfig();
        // Asks the share SDK to require authorization whenever user info is requested.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    private void initBaiDuMap() {
        // Initialised with the application instance rather than this activity, and locations use
        // the BD09LL coordinate type.
        SDKInitializer.initialize(BaseApplication.getInstance());
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private void initCloudChannel(Context applicationContext) {
        // The push service must be initialised before getCloudPushService and register are called;
        // the register callback only logs success or failure.
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("initCloudChannel", "init cloudchannel success" + response.toString());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtil.d("initCloudChannel", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        // 小米通道
        MiPushRegister.register(applicationContext, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
        // 华为通道
        HuaWeiRegister.register(BaseApplication.getInstance());

        // vivo通道
        VivoRegister.register(applicationContext);

        // oppo通道
        OppoRegister.register(applicationContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

        // 魅族通道
        MeizuRegister.register(applicationContext, "", "");
    }


    /**
     * 初始化通知通道，android 8.0必须添加通道
     */
    private void initNotification() {
        // Notification channels exist only on API 26 and later; older versions skip this, and
        // notifications there need no channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String id = "1";
            CharSequence name = "新消息通知";
            String description = getResources().getString(R.string.app_name) + "收到新消息时使用的通知类别";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            // 开启指示灯，如果设备有的话。
            mChannel.enableLights(true);
            // 设置指示灯颜色
            mChannel.setLightColor(Color.RED);
            // 设置振动
            mChannel.enableVibration(true);
            // Android reads the pattern as a delay followed by alternating on and off times in
            // milliseconds: wait 100, vibrate 200, pause 300, vibrate 400, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // 最后在notificationmanager中创建该通知渠道
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Does the IM setup only in the main process; the else-if chain registers exactly one vendor's
     * offline push, picked by phone brand.
     */
    private void initTXIM() {
        DemoLog.i("SplashActivity", "onCreate");
        MultiDex.install(getApplicationContext());
        //注册各厂商推送
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            //IM SDK初始化
            TUIKit.init(getApplicationContext(), 0, new ConfigHelper().getConfigs());
            if (IMFunc.isBrandXiaoMi()) {
                // 小米离线推送
                MiPushClient.registerPush(getApplicationContext(), "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
            } else if (IMFunc.isBrandHuawei()) {
                HMSAgent.init(this);
            } else if (MzSystemUtils.isBrandMeizu(getApplicationContext())) {
                PushManager.register(getApplicationContext(), "", "");
            } else if (IMFunc.isBrandOppo()) {
                HeytapPushManager.init(getApplicationContext(), true);
                // Registration is attempted only when the device supports this push service.
                if (HeytapPushManager.isSupportPush()) {
                    HeytapPushManager.register(getApplicationContext(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new ICallBackResultService() {
                        @Override
                        public void onRegister(int responseCode, String registerID) {
                            //oppo push的registerId，提交到IM后台用于离线推送
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }

                        @Override
                        public void onUnRegister(int i) {
                        }

                        @Override
                        public void onSetPushTime(int i, String s) {
                        }

                        @Override
                        public void onGetPushStatus(int i, int i1) {
                        }

                        @Override
                        public void onGetNotificationStatus(int i, int i1) {
                        }
                    });
                }
            } else if (IMFunc.isBrandVivo()) {
                PushClient.getInstance(getApplicationContext()).initialize();
            }
            if (Build.VERSION.SDK_INT >= 14) {
                // Registers the foreground/background tracker through the override below.
                registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
            }
        }
    }

    /**
     * Adds the callback to this activity's own list while holding the list's monitor, so
     * concurrent registrations cannot corrupt the ArrayList; it does not call the superclass.
     */
    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        synchronized (mActivityLifecycleCallbacks) {
            mActivityLifecycleCallbacks.add(callback);
        }
    }

    /**
     * Initialised with the object, so it exists before initTXIM can register anything.
     */
    private ArrayList<Application.ActivityLifecycleCallbacks> mActivityLifecycleCallbacks =
            new ArrayList<>();

    /**
     * Counts started activities to tell when the app as a whole enters the foreground or the
     * background, and tells the IM SDK each time.
     */
    class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        private boolean isChangingConfiguration;
        private int foregroundActivities = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            DemoLog.i(TAG, "onActivityCreated bundle: " + savedInstanceState);
            // A non-null bundle means the activity is being re-created from saved state;
            // SplashActivity is then started in a new task so the app passes through its launch
            // flow again.
            if (savedInstanceState != null) {
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            // Only the move from zero to one started activity counts as entering the foreground;
            // the flag set in onActivityStopped suppresses this for the restart that follows a
            // configuration change, and the flag is then cleared.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                DemoLog.i(TAG, "application enter foreground");
                TIMManager.getInstance().doForeground(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        DemoLog.e(TAG, "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DemoLog.i(TAG, "doForeground success");
                    }
                });
            }
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // While a user is logged in, each resume restarts CallService if it is not running;
            // the IM event listener is added on every resume.
            if (ProfileManager.getInstance().isLogin()) {
                if (!ServiceUtils.isServiceRunning(CallService.class)) {
                    startCallService();
                }
            }
            TUIKit.addIMEventListener(mIMEventListener);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
            // When the count reaches zero, the unread counts of every conversation are summed and
            // sent with doBackground; for example, conversations with 2, 0 and 5 unread report 7.
            if (foregroundActivities == 0) {
                DemoLog.i(TAG, "application enter background");
                //回到后台，记录C2C消息的未读数
                int unReadCount = 0;
                List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
                for (TIMConversation conversation : conversationList) {
                    unReadCount += conversation.getUnreadMessageNum();
                }
                TIMBackgroundParam param = new TIMBackgroundParam();
                param.setC2cUnread(unReadCount);
                TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        DemoLog.e(TAG, "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DemoLog.i(TAG, "doBackground success");
                    }
                });
                TUIKit.addIMEventListener(mIMEventListener);
            }
            // Remembered so that the next onActivityStarted can ignore a restart caused by
            // rotation or another configuration change.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }


        /**
         * 触发新消息通知
         */
        private IMEventListener mIMEventListener = new IMEventListener() {

            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                if (CustomMessage.isVideoOrAudioCallData(msgs)) {
                    //音视频通话消息不做新消息处理
                } else {

                    // The local broadcast's action comes from a string resource, so receivers must
                    // register for the same resource string to refresh their message counts.
                    Intent intent = new Intent(getString(R.string.up_date_mes_num));
                    LocalBroadcastManager instance = LocalBroadcastManager.getInstance(BaseApplication.getInstance());
                    instance.sendBroadcast(intent);
                    for (TIMMessage msg : msgs) {
                        TIMOfflinePushNotification notification = new TIMOfflinePushNotification(SplashActivity.this, msg) {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void doNotify(Context context, int iconId) {
                                NotificationManager manager = (NotificationManager) BaseApplication.getInstance().getSystemService(
                                        NOTIFICATION_SERVICE);
                                // Without a NotificationManager nothing can be posted, so the
                                // method logs and returns early.
                                if (manager == null) {
                                    LogUtil.e(TAG, "get NotificationManager failed");
                                    return;
                                }
                                String description = "收到即使通信新消息时使用的通知类别";
                                Notification.Builder mainBuilder = null;
                                // On API 26 and later the builder needs a channel id, so channel
                                // "4" is created, or its name and description updated, before the
                                // notification is built.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    String id = "4";
                                    CharSequence name = "新聊天消息通知";
                                    int importance = NotificationManager.IMPORTANCE_HIGH;
                                    mainBuilder = new Notification.Builder(context, id);
                                    NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                                    mChannel.setDescription(description);
                                    manager.createNotificationChannel(mChannel);
                                } else {
                                    mainBuilder = new Notification.Builder(context);
                                }

                                mainBuilder.setTicker(description);
                                mainBuilder.setContentTitle(msg.getSenderNickname());
                                mainBuilder.setContentText(getContent());
                                mainBuilder.setSmallIcon(iconId);
                                mainBuilder.setAutoCancel(true);
                                mainBuilder.setDefaults(Notification.DEFAULT_ALL);

                                Intent mainIntent = new Intent(BaseApplication.getInstance(), ChatActivity.class);

                                ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setType(TIMConversationType.C2C);
                                chatInfo.setId(msg.getSender());
                                chatInfo.setChatName(msg.getSenderNickname());
                                mainIntent.putExtra("chatInfo", chatInfo);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The request code comes from uptimeMillis, so each PendingIntent
                                // is distinct and FLAG_UPDATE_CURRENT does not overwrite the
                                // ChatInfo extra of an earlier one.
                                PendingIntent mMainPending = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                mainBuilder.setContentIntent(mMainPending);
                                Notification mainNotify = mainBuilder.build();
                                // A fixed tag and id mean each new chat notification replaces the
                                // previous one instead of stacking.
                                manager.notify(TAG, 520, mainNotify);
                            }
                        };
                        // doNotify is called directly with the default user icon as the small
                        // icon, using the overridden builder above.
                        notification.doNotify(SplashActivity.this, R.drawable.default_user_icon);
                    }
                }
            }
        };
    }


    private void startCallService() {
        Intent startIntent = new Intent(this, CallService.class);
        startService(startIntent);
    }

}
