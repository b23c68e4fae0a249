// Stand-in for com.heytap.msp.push.HeytapPushManager (OPPO/HeyTap push), which no registry serves. A plain
// stand-in: there is no push service here, so push is not supported and registering does nothing.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }
}
