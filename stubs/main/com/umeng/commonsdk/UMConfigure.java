// Stand-in for Umeng common (com.umeng.commonsdk): SDK start-up; records that it ran, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean inited;

    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        inited = true;
    }

    public static boolean getInitStatus() {
        return inited;
    }
}
