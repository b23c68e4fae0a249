/*
 * Thin wrappers over android.util.Log, gated by the public mutable DEBUG flag, which any code can
 * switch off at runtime.
 */
package com.velsabex.community.utils.tools;

import android.util.Log;

/**
 * 日志工具，DEBUG 为 false 时不输出
 */
public class LogUtil {

    public static boolean DEBUG = true;

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into "null", because Log throws on a null message.
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (DEBUG) Log.v(tag, String.valueOf(msg));
    }
}
