// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit not rebuilt here. There is no
// IM service to sign in to, so login always fails: the user stays "not logged in" to IM, and no message
// ever reaches the listeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    /** The IM SDK's code for "not logged in". */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
    }

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public static void addIMEventListener(IMEventListener listener) {
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        callback.onError("imsdk", ERR_NOT_LOGGED_IN, "IM service not available");
    }

    /** The application context (what the app passes to init at start). */
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
