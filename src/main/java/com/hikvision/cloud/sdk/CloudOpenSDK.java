/*
 * Connects an Android app to a cloud video platform by trading an OAuth token for a video-service
 * sub-account access token and app key, then setting up the underlying EZOpenSDK with them.
 * Callers get the singleton, optionally set debug logging and cache encryption, then call one of
 * the init variants; `init` fetches the credentials over HTTP, while `initWithAccountInfo` takes
 * them directly. Credentials live in static fields mirrored into SPHelper storage, and the getters
 * reload from storage when a field is empty. PTZ control, intercom calls and players are handed
 * off to their managers, with intercom calls passing the Authorization value built here.
 */
package com.hikvision.cloud.sdk;

import android.app.Application;
import android.text.TextUtils;

import com.ez.stream.JsonUtils;
import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.core.OnCommonCallBackV2;
import com.hikvision.cloud.sdk.core.TalkCallInfo;
import com.hikvision.cloud.sdk.core.VideoIntercomCallManager;
import com.hikvision.cloud.sdk.core.ptz.PTZAction;
import com.hikvision.cloud.sdk.core.ptz.PTZCommand;
import com.hikvision.cloud.sdk.core.ptz.PTZManager;
import com.hikvision.cloud.sdk.cst.ApiCst;
import com.hikvision.cloud.sdk.cst.enums.CloudErrorCode;
import com.hikvision.cloud.sdk.data.EZAccountInfoResponse;
import com.hikvision.cloud.sdk.http.HikHttp;
import com.hikvision.cloud.sdk.http.simple.SimpleCallback;
import com.hikvision.cloud.sdk.http.simple.SimpleResponse;
import com.hikvision.cloud.sdk.http.simple.SimpleUrlRequest;
import com.hikvision.cloud.sdk.util.CallBackUtils;
import com.hikvision.cloud.sdk.util.LogUtils;
import com.hikvision.cloud.sdk.util.NetWorkUtils;
import com.hikvision.cloud.sdk.util.SDKInfoUtils;
import com.hikvision.cloud.sdk.util.sp.SPHelper;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * @ClassName: CloudOpenSDK
 * @Description: 开放平台SDK
 */
public class CloudOpenSDK {

    /**
     * Lazily created by `getInstance`; every other static field below is shared by all callers
     * through this one object.
     */
    private static CloudOpenSDK mInstance = null;
    private static String mOauthToken = null;// 开放平台Token值
    private static String mTokenType = "bearer";// 开放平台Token类型
    /**
     * Set either from the account-info response or directly by `initWithAccountInfo`, and passed
     * to `EZOpenSDK.setAccessToken` in both cases.
     */
    private static String mAccessToken = null;// 萤石子账号AccessToken
    private static String mAppKey = null;// 萤石appKey
    /**
     * Keys under which SPHelper stores the four credentials, so the getters below can recover them
     * when the static fields are empty.
     */
    public static final String SP_SDK_OUATH_TOKEN_VAL = "_sdk_ouath_token_val";
    public static final String SP_SDK_OUATH_TOKEN_TYPE = "_sdk_ouath_token_type";
    public static final String SP_SDK_EZ_ACCESS_TOKEN = "_sdk_ez_access_token";
    public static final String SP_SDK_EZ_APP_KEY = "_sdk_ez_app_key";
    /**
     * False from the start of each init until EZOpenSDK has been set up with an app key and token;
     * a failed init leaves it false.
     */
    private boolean isInitSuccess = false;
    private Application mApplicationContext;

    /**
     * Double-checked creation: the unlocked null test skips the lock after the first call, and the
     * second test inside the class lock stops two threads from each building an instance.
     */
    public static CloudOpenSDK getInstance() {
        if (mInstance == null) {
            synchronized (CloudOpenSDK.class) {
                if (mInstance == null) {
                    mInstance = new CloudOpenSDK();
                }
            }
        }
        return mInstance;
    }


    /**
     * 设置调试日志模式
     *
     * @param isDebug
     * @return
     */
    public CloudOpenSDK setLogDebugMode(boolean isDebug) {
        LogUtils.setDebugMode(isDebug);
        // Turns on logging both in this SDK's own LogUtils and in the wrapped EZOpenSDK.
        EZOpenSDK.showSDKLog(isDebug);
        return this;
    }

    /**
     * 存储中的数据是否加密
     *
     * @param isEncrypt
     * @param key       加密Key
     * @return
     */
    public CloudOpenSDK setDataCacheEncrypt(boolean isEncrypt, String key) {
        // Call before `init`, since `init` writes the tokens through SPHelper right away.
        SPHelper.getInstance().setEncrypt(isEncrypt, key);
        return this;
    }


    /**
     * @param applicationContext Application对象,注意不要传入Activity对象
     * @param oauthToken         OAuth Token值
     * @param callBack           回调
     * @return
     */
    public CloudOpenSDK init(Application applicationContext, String oauthToken, OnCommonCallBack callBack) {
        this.mApplicationContext = applicationContext;
        // Reset before the request, so `isInitSuccess()` reads false until the remote fetch below
        // succeeds.
        isInitSuccess = false;
        this.mOauthToken = oauthToken;
        SPHelper.getInstance().init(applicationContext, LogUtils.isDebugMode());
        // Wipes everything previously stored, including an earlier access token and app key,
        // before the new OAuth value and type are written.
        SPHelper.getInstance().clearSharedPreferences();
        SPHelper.getInstance().putString(SP_SDK_OUATH_TOKEN_VAL, this.mOauthToken);
        SPHelper.getInstance().putString(SP_SDK_OUATH_TOKEN_TYPE, this.mTokenType);
        LogUtils.deBug("开始初始化SDK");
        // Runs asynchronously; this method returns before `callBack` learns the outcome.
        getAccessTokenFromRemote(callBack);
        return this;
    }

    /**
     * @param applicationContext Application对象,注意不要传入Activity对象
     * @param oauthTokenType     OAuth Token类型
     * @param oauthToken         OAuth Token值
     * @param callBack           回调
     * @return
     */
    public CloudOpenSDK init(Application applicationContext, String oauthTokenType, String oauthToken, OnCommonCallBack callBack) {
        // An empty or null type keeps the current one, which is "bearer" unless an earlier call
        // replaced it, because the field is static.
        if (!TextUtils.isEmpty(oauthTokenType)) {
            this.mTokenType = oauthTokenType;
        }
        this.init(applicationContext, oauthToken, callBack);
        return this;
    }

    /**
     * 初始化(通过用户账号信息)
     *
     * @param applicationContext Application对象,注意不要传入Activity对象
     * @param appKey             授权申请的AppKey
     * @param token              子账号AccessToken
     * @param oauthToken         OAuth Token值
     * @param callBack           回调
     * @return
     */
    public CloudOpenSDK initWithAccountInfo(Application applicationContext, String appKey, String token, String oauthToken, OnCommonCallBack callBack) {
        // Unlike `init`, makes no network call: the given app key and token go straight into
        // storage and EZOpenSDK, and the callback fires before this method returns.
        this.mApplicationContext = applicationContext;
        isInitSuccess = false;
        this.mOauthToken = oauthToken;
        this.mAppKey = appKey;
        this.mAccessToken = token;
        try {
            SPHelper.getInstance().init(applicationContext, LogUtils.isDebugMode());
            SPHelper.getInstance().clearSharedPreferences();
            SPHelper.getInstance().putString(SP_SDK_OUATH_TOKEN_VAL, this.mOauthToken);
            SPHelper.getInstance().putString(SP_SDK_OUATH_TOKEN_TYPE, this.mTokenType);
            LogUtils.deBug("开始初始化SDK");
            SPHelper.getInstance().putString(SP_SDK_EZ_ACCESS_TOKEN, mAccessToken);
            SPHelper.getInstance().putString(SP_SDK_EZ_APP_KEY, mAppKey);
            EZOpenSDK.initLib(mApplicationContext, mAppKey);
            EZOpenSDK.getInstance().setAccessToken(mAccessToken);
            isInitSuccess = true;
            LogUtils.deBug("SDK初始化成功");
            // Reached only when storage writes, `initLib` and `setAccessToken` all finish without
            // throwing; any exception goes to the failure callback with `isInitSuccess` still
            // false.
            CallBackUtils.onHandleCommonBackSuccess(callBack);
        } catch (Exception e) {
            CallBackUtils.onHandleCommonBackFailed(e, callBack);
        }
        return this;
    }

    /**
     * 初始化(通过用户账号信息)
     *
     * @param applicationContext Application对象,注意不要传入Activity对象
     * @param appKey             授权申请的AppKey
     * @param token              子账号AccessToken
     * @param oauthTokenType     OAuth Token类型
     * @param oauthToken         OAuth Token值
     * @param callBack           回调
     * @return
     */
    public CloudOpenSDK initWithAccountInfo(Application applicationContext, String appKey, String token, String oauthTokenType, String oauthToken, OnCommonCallBack callBack) {
        if (!TextUtils.isEmpty(oauthTokenType)) {
            this.mTokenType = oauthTokenType;
        }
        this.initWithAccountInfo(applicationContext, appKey, token, oauthToken, callBack);
        return this;
    }


    /**
     * 获取萤石云SDK的实例,注意EZOpenSDK#initLib 已经被调用
     *
     * @return
     */
    public static EZOpenSDK getEZOpenSDK() {
        // Returns whatever instance EZOpenSDK holds, so it is usable only after one of the init
        // methods has called `initLib`.
        return EZOpenSDK.getInstance();
    }

    /**
     * 获取设备详情信息
     *
     * @param deviceSerial
     * @return
     * @throws {@link BaseException}
     */
    public static EZDeviceInfo getEZDeviceInfo(String deviceSerial) throws BaseException {
        // Synchronous SDK call; EZOpenSDK reports failures by throwing BaseException.
        return getEZOpenSDK().getDeviceInfo(deviceSerial);
    }


    /**
     * 刷新AccessToken
     */
    public void refreshToken(OnCommonCallBack callBack) {
        // Reuses the token from the last init or refresh; unlike the overload below it does not
        // write the token to storage again.
        if (null == mOauthToken) {
            throw new NullPointerException("OauthToken参数不能为空");
        }
        getAccessTokenFromRemote(callBack);
    }

    /**
     * 刷新AccessToken
     */
    public void refreshToken(String oauthToken, OnCommonCallBack callBack) {
        if (null == oauthToken) {
            throw new NullPointerException("OauthToken参数不能为空");
        }
        mOauthToken = oauthToken;
        // Stored before the request, so the new OAuth token is kept even if the refresh then
        // fails.
        SPHelper.getInstance().putString(SP_SDK_OUATH_TOKEN_VAL, mOauthToken);
        getAccessTokenFromRemote(callBack);
    }


    /***
     * 获取AccessToken
     */
    private void getAccessTokenFromRemote(final OnCommonCallBack cb) {
        // Without a network connection and with a callback given, fails at once and sends no
        // request.
        if (!NetWorkUtils.isNetAvailable(mApplicationContext)) {
            if (null != cb) {
                cb.onFailed(new RuntimeException("网络不可得"));
                return;
            }
        }
        // Header value is type and token joined by one space, the same format
        // `getAuthorizationVal` builds.
        SimpleUrlRequest.Api api = (SimpleUrlRequest.Api) HikHttp.get(ApiCst.EZVIZ_ACCOUNT_INFO)
                .addHeader("Authorization", mTokenType + " " + mOauthToken);
        api.perform(new SimpleCallback<String>() {
            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                // Passes the current init state along with the raw response; during the first init
                // this is false, during a refresh after a success it is true.
                SimpleCallback.ProcessedResponse<String> resp = onHandleResponse(isInitSuccess(), response);
                // 响应内容含AccessToken与AppKey,不写入日志
                LogUtils.deBug(String.format("methodName:%s,\napi:%s,\ncode:%d", "SDK.init", ApiCst.EZVIZ_ACCOUNT_INFO, resp.getHttpCode()));
                // Failures are reported in layers: HTTP-level failure here, then empty body, JSON
                // parse error, null result, bad business code or missing data, and finally missing
                // token or app key.
                if (!resp.isSuccess()) {
                    // 失败回调
                    CallBackUtils.onHandleCommonBackFailed(resp.getErrorCode(), cb);
                } else {
                    if (!TextUtils.isEmpty(resp.getData())) {
                        EZAccountInfoResponse response1;
                        try {
                            // JsonUtils throwing is caught and turned into an init error, and the
                            // method returns so no later branch runs.
                            response1 = JsonUtils.fromJson(resp.getData(), EZAccountInfoResponse.class);
                        } catch (Exception e) {// JSON解析异常
                            CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SDK_INIT_ERROR, cb);
                            LogUtils.error(String.format("method:%s,\nerror:%s", "SDK.init", e.getMessage()));
                            return;
                        }
                        if (null == response1) {
                            CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                        } else {
                            // Only business codes 0 and 200 with a data object count as success;
                            // for example code 401 with message "expired" gives the init-error
                            // message followed by ",expired".
                            if (null == response1.getCode() || (response1.getCode() != 0 && response1.getCode() != 200)
                                    || response1.getData() == null) {
                                String error_msg = CloudErrorCode.SDK_INIT_ERROR.getMsg();
                                if (null != response1.getMessage()) {
                                    error_msg = error_msg + "," + response1.getMessage();
                                }
                                CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SDK_INIT_ERROR.getCode(), error_msg, cb);
                            } else {
                                // Both values are read before the null check, so the static fields
                                // are overwritten even when this branch then reports a failure.
                                mAccessToken = response1.getData().getToken();
                                mAppKey = response1.getData().getAppKey();
                                if (mAccessToken != null && mAppKey != null) {
                                    SPHelper.getInstance().putString(SP_SDK_EZ_ACCESS_TOKEN, mAccessToken);
                                    SPHelper.getInstance().putString(SP_SDK_EZ_APP_KEY, mAppKey);
                                    // `initLib` must run before `setAccessToken`, because
                                    // `setAccessToken` is called on the instance `initLib`
                                    // prepares; `isInitSuccess` is set only after both.
                                    EZOpenSDK.initLib(mApplicationContext, mAppKey);
                                    EZOpenSDK.getInstance().setAccessToken(mAccessToken);
                                    isInitSuccess = true;
                                    LogUtils.deBug("SDK初始化成功");
                                    // Only the remote path reports version info;
                                    // `initWithAccountInfo` does not.
                                    SDKInfoUtils.uploadVersionInfo(mTokenType, mOauthToken);
                                    CallBackUtils.onHandleCommonBackSuccess(cb);
                                } else {
                                    // A response carrying only one of the two credentials counts
                                    // as bad server data.
                                    CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                                }
                            }
                        }
                    } else {
                        CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                    }
                }
            }

            @Override
            public void onException(Exception e) {
                // Lets the base callback handle the exception first, then reports it to the caller
                // and logs its message.
                super.onException(e);
                CallBackUtils.onHandleCommonBackFailed(e, cb);
                LogUtils.error(String.format("method:%s,\nerror:%s", "SDK.init", e.getMessage()));
            }
        });
    }

    /**
     * 获取OuathToken 数据
     *
     * @return OuathToken
     */
    public String getOauthToken() {
        // An empty string also triggers the reload, and the stored value, possibly null, is cached
        // back into the field.
        if (TextUtils.isEmpty(mOauthToken)) {
            mOauthToken = SPHelper.getInstance().getString(SP_SDK_OUATH_TOKEN_VAL);
        }
        return mOauthToken;
    }

    /***
     * 获取token 类型
     *
     * @return
     */
    public String getTokenType() {
        // The field starts as "bearer" and setters skip empty types, so the stored type is read
        // only if the field has become empty.
        if (TextUtils.isEmpty(mTokenType)) {
            mTokenType = SPHelper.getInstance().getString(SP_SDK_OUATH_TOKEN_TYPE);
        }
        return mTokenType;
    }

    /**
     * 获取AccessToken 数据
     *
     * @return AccessToken
     */
    public String getAccessToken() {
        // Lets the access token survive a process restart after a successful init, since storage
        // is cleared only at the start of the next init.
        if (TextUtils.isEmpty(mAccessToken)) {
            mAccessToken = SPHelper.getInstance().getString(SP_SDK_EZ_ACCESS_TOKEN);
        }
        return mAccessToken;
    }

    /**
     * 获取app key 数据
     *
     * @return AppKey
     */
    public String getAppKey() {
        if (TextUtils.isEmpty(mAppKey)) {
            mAppKey = SPHelper.getInstance().getString(SP_SDK_EZ_APP_KEY);
        }
        return mAppKey;
    }


    /**
     * 获取Authorization val值
     *
     * @return
     */
    public String getAuthorizationVal() {
        // Returns null unless both parts are non-empty; for example type "bearer" and token "t1"
        // give "bearer t1".
        String ouathType = getTokenType();
        String ouathToken = getOauthToken();
        if (TextUtils.isEmpty(ouathType) || TextUtils.isEmpty(ouathToken)) {
            return null;
        } else {
            return ouathType + " " + ouathToken;
        }
    }

    /**
     * 刷新AccessToken
     */
    public void refreshToken() {
        // The null resolves to the single-argument overload, so the refresh runs with no callback
        // and its result is not reported.
        refreshToken(null);
    }

    /**
     * 通过萤石云连接SDK初始化成功后，方可调用该方法，控制摄像机的PTZ命令
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     * @param ptzCommand   PTZ command
     * @param ptzAction    PTZ action
     * @param speed        速度
     * @param cb
     */
    public void controlPTZ(String deviceSerial, int channelNo, PTZCommand ptzCommand, PTZAction ptzAction, int speed,
                           OnCommonCallBack cb) {
        // Requires EZOpenSDK to be initialised already; the result arrives through `cb`.
        PTZManager.controlPTZ(deviceSerial, channelNo, ptzCommand, ptzAction, speed, cb);
    }


    /**
     * 获取可视对讲呼叫状态
     *
     * @param deviceSerial
     * @return 呼叫状态
     * @throws Exception
     */
    public String getVideoIntercomCallStatus(String deviceSerial) throws Exception {
        // Blocking call; if no OAuth token or type is known, the manager receives a null
        // Authorization value.
        return VideoIntercomCallManager.getVideoIntercomCallStatus(getAuthorizationVal(), deviceSerial);
    }

    /**
     * 获取可视对讲呼叫状态(异步方式)
     *
     * @param deviceSerial
     * @param cb
     */
    public void getVideoIntercomCallStatus(String deviceSerial, OnCommonCallBackV2<String> cb) {
        VideoIntercomCallManager.getVideoIntercomCallStatus(getAuthorizationVal(), deviceSerial, cb);
    }


    /**
     * 发送视频呼叫信令，执行一次一个动作
     */
    public void sendVideoIntercomCallSignal(TalkCallInfo talkCallInfo, String method, OnCommonCallBack cb) {
        // Each call sends one signal named by `method` for the given call info.
        VideoIntercomCallManager.sendVideoIntercomCallSignal(getAuthorizationVal(), talkCallInfo, method, cb);
    }

    /**
     * 创建云播放
     *
     * @param deviceSerial 设备序列号
     * @param channel      设备通道
     * @return CloudVideoPlayer
     */
    public CloudVideoPlayer createPlayer(String deviceSerial, int channel) {
        // Builds a new player on every call; nothing here caches or releases it.
        CloudVideoPlayer mPlayer = new CloudVideoPlayer(deviceSerial, channel);
        return mPlayer;
    }

    /**
     * Reflects only the most recent init attempt, since every init call resets the flag first.
     */
    public boolean isInitSuccess() {
        return isInitSuccess;
    }

    /**
     * @return SDK 版本号
     */
    public String getVersion() {
        // Read from VersionInfo, independent of whether init has run.
        return VersionInfo.getVersion();
    }
}
