/*
 * Sets up the process-wide application object: it stores a static instance and a number typeface,
 * configures the image loader, and starts the third-party SDKs only when the version saved under
 * "showLeadPageVersion" equals the current version name. initSdk runs its steps in a fixed order:
 * the notification channel, Baidu map, CCB WeChat pay, Alibaba cloud push with its vendor
 * channels, Umeng share, and finally Tencent IM. In the main process only, the IM step registers a
 * lifecycle callback. That callback counts started activities to tell IM when the app enters the
 * foreground or background. Its message listener sends a local broadcast and posts a chat
 * notification for each batch of new messages that is not call signalling.
 */
package com.velsabex.community.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;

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
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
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
import com.velsabex.community.R;
import com.velsabex.community.ui.boot.SplashActivity;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 应用入口：全局实例、数字字体、图片加载器配置，已同意用户协议时初始化第三方 SDK
 */
public class BaseApplication extends Application {

    /**
     * Shared log tag, also used by the inner lifecycle callback and the notification code.
     */
    private static final String TAG = "BaseApplication";
    /**
     * Assigned in onCreate, so it is null for any caller that runs earlier.
     */
    private static BaseApplication instance;
    /** 价格等数字所用字体 */
    public static Typeface tfNumber;
    /** 关注状态有变化，返回列表时刷新 */
    public static boolean attentionChanged = false;

    /**
     * Map init, Huawei push registration and the message notifications all go through this static
     * accessor.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which comes before onCreate, so classes in secondary dex
        // files can load once onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initSdk, because initBaiDuMap and HuaWeiRegister read getInstance().
        instance = this;
        // 项目未带数字字体文件，用系统无衬线体
        tfNumber = Typeface.create("sans-serif", Typeface.NORMAL);
        // The image loader is configured on every launch, whether or not the agreement was
        // accepted.
        initImageLoader(this);
        // 本版本已同意用户协议：引导页不再弹协议（同一条件），在这里初始化第三方 SDK
        if (SharedPreferencesUtil.getData(this, "showLeadPageVersion", "0.0.0").toString().equals(MyToolsUtil.getVersionName())) {
            // When nothing has been saved, the default "0.0.0" is compared, so a fresh install
            // skips this unless its version name is itself "0.0.0".
            initSdk();
        }
    }

    private void initImageLoader(Context context) {
        // Loader threads run at priority 5 - 2 = 3. The disk cache holds 50 * 1024 * 1024 =
        // 52,428,800 bytes with MD5-named files, and LIFO means the newest request is served
        // first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // The singleton must be initialized before any display or load call, which is why this
        // runs in onCreate.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 第三方 SDK 初始化：推送、分享、定位、支付、IM。用户同意协议时由引导页/启动页调用，之后同一版本的启动在 onCreate 里调用
     */
    public void initSdk() {
        // Creates notification channel "1", then the SDKs start in the order listed; IM comes
        // last.
        initNotification();
        initBaiDuMap();
        /**向微信注册appid*/
        CCBWXPayAPI.getInstance().init(this, "YOUR_WECHAT_APP_ID");
        /*消息推送*/
        initCloudChannel(getApplicationContext());
        /*umeng*/
        initUM();
        /*腾讯im */
        initTXIM();
    }

    /**
     * Umeng requires preInit (here with no app key or channel) before init, then the WeChat keys
     * and share config are applied.
     */
    private void initUM(){
        UMConfigure.preInit(this, null, null);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");//初始化组件化基础库
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        QueuedWork.isUseThreadPool = false;
        UMShareConfig config = new UMShareConfig();
        // Share logins ask for authorization again whenever user info is fetched.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }
    //地图初始化
    private void initBaiDuMap(){
        // Uses the application instance, which onCreate has already stored before initSdk can run
        // from there.
        SDKInitializer.initialize(BaseApplication.getInstance());
        // Map coordinates are handled in the BD09LL system.
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }
    //消息推送
    private void initCloudChannel(final Context applicationContext){
        // The factory must be initialized before getCloudPushService returns the service.
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Registration is asynchronous, and both outcomes are only logged; a failure does not stop
        // the vendor registrations below.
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
       	//小米通道，参数1为上下文，参数2为AppId，参数3为AppKey。
    	MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY"); 
		//华为通道注册
		HuaWeiRegister.register(BaseApplication.getInstance());  
		//vivo通道注册
		VivoRegister.register(applicationContext);
		//OPPO通道注册
    	OppoRegister.register(applicationContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
		//魅族通道注册
    	MeizuRegister.register(applicationContext, "", "");
    }
    /**
     * android 8.0 创建通知
     */
    private void initNotification(){
        // Notification channels exist only from API 26, so older devices skip this entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            String id = "1";
            CharSequence name = "新消息通知";
            String description = getResources().getString(R.string.app_name)+"收到新消息时使用的通知类别";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Channel id "1" with high importance; the IM notifications use a separate channel
            // "4".
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            //小红点
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            //震动
            mChannel.enableVibration(true);
            // Android reads the pattern as alternating off and on durations in milliseconds: wait
            // 100, vibrate 200, wait 300, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // The same id is created on each qualifying launch, which updates the existing channel
            // rather than adding a second one.
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }
    //腾讯im
    private void initTXIM(){
        DemoLog.i(TAG,"onCreate");

        MultiDex.install(getApplicationContext());

        // Push services can run in their own processes, which also create this Application, so
        // TUIKit and the lifecycle callback are set up only in the main process.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            // Initializes TUIKit with the IM app id and the configs from ConfigHelper.
            TUIKit.init(getApplicationContext(), 1400352626, new ConfigHelper().getConfigs());

            // Exactly one vendor push path is chosen by device brand, checked in the order Xiaomi,
            // Huawei, Meizu, OPPO, vivo; any other brand gets none here.
            if(IMFunc.isBrandXiaoMi()){
                // 小米离线推送
                MiPushClient.registerPush(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            } else if (IMFunc.isBrandHuawei()) {
                // 接入类似于华为移动服务这样的基础服务
                HMSAgent.init(this);
            } else if (MzSystemUtils.isBrandMeizu(getApplicationContext())) {
                PushManager.register(getApplicationContext(), "", "");
            } else if (IMFunc.isBrandOppo()) {
                // OPPO离线推送
                HeytapPushManager.init(getApplicationContext(), true);
                // 判断系统是否兼容OPPO推送
                if (HeytapPushManager.isSupportPush()) {
                    // Only onRegister acts; the other callbacks ignore their results.
                    HeytapPushManager.register(getApplicationContext(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new ICallBackResultService() {
                        @Override
                        public void onRegister(int responseCode, String registerID) {
                            // The register id is stored as the third-party token first, so
                            // setPushTokenToTIM has a value to hand to IM.
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }

                        @Override
                        public void onUnRegister(int responseCode) {

                        }

                        @Override
                        public void onSetPushTime(int responseCode, String s) {

                        }

                        @Override
                        public void onGetPushStatus(int responseCode, int i) {

                        }

                        @Override
                        public void onGetNotificationStatus(int i, int i1) {
                        }
                    });
                }
            } else if (IMFunc.isBrandVivo()) {
                // vivo离线推送
                PushClient.getInstance(getApplicationContext()).initialize();
            }

            // registerActivityLifecycleCallbacks exists from API 14, which is why the callback is
            // registered only at that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
            }
        }
    }

     /**
      * Inner rather than static, because it calls the application's getString, startActivity and
      * startService.
      */
     class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        /**
         * Counts activities that have started and not yet stopped; startedActivities makes sure
         * only recorded activities are counted down.
         */
        private int foregroundActivities = 0;
        private final Set<Activity> startedActivities = new HashSet<>();
        /**
         * Set from the activity being stopped. The restart after a configuration change then does
         * not count as entering the foreground.
         */
        private boolean isChangingConfiguration;

        //    监听消息回调
        private IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                // Audio and video call signalling produces neither a broadcast nor a notification.
                if(CustomMessage.isVideoOrAudioCallData(msgs)){
                    return;
                }
                // Local broadcast whose action is the up_date_mes_num string, so receivers inside
                // the app can refresh unread counts.
                Intent refresh_mes_num = new Intent(getString(R.string.up_date_mes_num));
                LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(refresh_mes_num);
                // One notification is built per message, but all share the tag "LeadPageActivity"
                // and id 520. Each one replaces the previous, so only the last message stays
                // visible.
                for(final TIMMessage msg:msgs){
                    TIMOfflinePushNotification nt = new TIMOfflinePushNotification(BaseApplication.this, msg) {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void doNotify(Context context, int notifyId) {
                            NotificationManager mManager = (NotificationManager) BaseApplication.getInstance().getSystemService(NOTIFICATION_SERVICE);
                            if (mManager == null) {
                                LogUtil.e(TAG, "get NotificationManager failed");
                                return;
                            }
                            String ticker = "收到即使通信新消息时使用的通知类别";

                            Notification.Builder builder;
                            // From API 26 the builder must be bound to a channel, so channel "4"
                            // is created (or updated) before use.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                String id = "4";
                                CharSequence name = "新聊天消息通知";
                                int importance = NotificationManager.IMPORTANCE_HIGH;
                                builder = new Notification.Builder(context,id);
                                NotificationChannel channel = new NotificationChannel(id,name,importance);
                                channel.setDescription(ticker);
                                mManager.createNotificationChannel(channel);
                            } else {
                                builder = new Notification.Builder(context);
                            }
                            builder.setTicker(ticker);
                            builder.setContentTitle(msg.getSenderNickname());
                            // The text comes from TIMOfflinePushNotification's getContent for this
                            // message.
                            builder.setContentText(getContent());
                            // notifyId is the drawable passed in at the call below,
                            // default_user_icon.
                            builder.setSmallIcon(notifyId);
                            builder.setAutoCancel(true);
                            builder.setDefaults(Notification.DEFAULT_ALL);

                            // A tap opens a one-to-one chat with the sender. NEW_TASK is needed
                            // because the intent is started from a non-activity context.
                            Intent mIntent = new Intent(BaseApplication.getInstance(), ChatActivity.class);
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(TIMConversationType.C2C);
                            chatInfo.setId(msg.getSender());
                            chatInfo.setChatName(msg.getSenderNickname());
                            mIntent.putExtra("chatInfo", chatInfo);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The request code comes from uptimeMillis, so successive
                            // notifications get distinct PendingIntents instead of sharing one.
                            builder.setContentIntent(PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                            mManager.notify("LeadPageActivity", 520, builder.build());
                        }
                    };
                    // doNotify is called directly, so the notification is posted at once for each
                    // message.
                    nt.doNotify(BaseApplication.this,R.drawable.default_user_icon);
                }
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            DemoLog.i(TAG, "onActivityCreated bundle: " + bundle);
            // A non-null bundle means the activity is being recreated from saved state. The app
            // then restarts from SplashActivity in a new task.
            if (null != bundle) {
                // Starts SplashActivity in a new task; the recreated activity itself still
                // continues.
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Recorded first, so onActivityStopped can recognize this activity later.
            startedActivities.add(activity);
            foregroundActivities++;
            // The transition from zero to one started activity reports the foreground, unless the
            // previous stop was part of a configuration change.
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
            // Cleared after every start, so only the first start after a configuration change is
            // exempt.
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // On every resume while logged in, CallService is restarted if it is not running.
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
            // An activity started before this callback was registered was never recorded. Ignoring
            // its stop keeps the count from going below zero.
            if (!startedActivities.remove(activity)) {
                return;
            }
            foregroundActivities--;
            // When the last started activity stops, unread counts from all conversations are
            // summed and passed as C2C unread. For example, conversations with 3 and 2 unread give
            // 5.
            if (foregroundActivities == 0) {
                DemoLog.i(TAG, "application enter background");
                //统计app内所有会话的未读消息总数，然后调用 doBackground 接口，将该数值传入
                int unReadCount = 0;
                List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
                for (TIMConversation timConversation : conversationList) {
                    unReadCount += timConversation.getUnreadMessageNum();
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
            // Read after the count check and applied to the next onActivityStarted. During a
            // rotation, the stop takes the count from 1 to 0 and reports background. The new
            // instance then takes it from 0 to 1 without calling doForeground.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Starts CallService as a started service; onActivityResumed calls this only after checking
     * that the service is not running.
     */
    private void startCallService() {
        Intent intent = new Intent(this, CallService.class);
        startService(intent);
    }
}
