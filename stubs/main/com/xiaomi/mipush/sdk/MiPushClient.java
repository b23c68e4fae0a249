// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push), which no registry serves. A plain stand-in:
// there is no push service here, so registering does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
