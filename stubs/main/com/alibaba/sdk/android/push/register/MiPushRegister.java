// Stand-in for com.alibaba.sdk.android.push.register.MiPushRegister (Alibaba Cloud push, vendor channel), which no registry
// serves. A plain stand-in: there is no vendor push service here, so registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
