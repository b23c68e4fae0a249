// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit not rebuilt here, as a plain
// stand-in of the IM service: init keeps the app's context (getAppContext is null until then); login
// succeeds for an initialised kit with the account and signature the app's backend hands out, and the
// user stays logged in to the IM stand-in (TIMManager). Nobody else is on the service: no message arrives.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    /** The IM SDK's codes for "not initialised" and "invalid user signature". */
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_USER_SIG_INVALID = 70003;
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();
    private static Context appContext;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context;
    }

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public static void addIMEventListener(IMEventListener listener) {
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        if (appContext == null) {
            callback.onError("imsdk", ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (userid == null || userid.isEmpty() || usersig == null || usersig.isEmpty()) {
            callback.onError("imsdk", ERR_USER_SIG_INVALID, "invalid userid or usersig");
        } else {
            TIMManager.getInstance().setLoginUser(userid);
            callback.onSuccess(null);
        }
    }

    /** The context the app passed to init, or null before init. */
    public static Context getAppContext() {
        return appContext;
    }
}
