package com.tencent.qcloud.im.utils;

import com.tencent.imsdk.log.QLog;

public class DemoLog extends QLog {
    private static final String PRE = "TUIKitDemo-";
    private static String mixTag(String tag) {
        return PRE + tag;
    }

    public static void v(String strTag, String strInfo) {
        QLog.v(mixTag(strTag),strInfo);
    }

    public static void d(String strTag, String strInfo) {
        QLog.d(mixTag(strTag),strInfo);
    }
    public static void i(String strTag, String strInfo) {
        QLog.i(mixTag(strTag),strInfo);
    }
    public static void w(String strTag, String strInfo) {
        QLog.w(mixTag(strTag),strInfo);
    }
    public static void e(String strTag, String strInfo) {
        QLog.e(mixTag(strTag),strInfo);
    }

}
