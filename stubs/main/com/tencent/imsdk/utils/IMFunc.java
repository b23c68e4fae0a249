// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: tells the phone's brand.
package com.tencent.imsdk.utils;

import android.os.Build;

public class IMFunc {
    private static boolean is(String brand) {
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandXiaoMi() {
        return is("xiaomi");
    }

    public static boolean isBrandHuawei() {
        return is("huawei");
    }

    public static boolean isBrandOppo() {
        return is("oppo");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }
}
