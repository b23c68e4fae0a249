/*
 * Writes SDK log lines to Android's Log under one tag, gated by a static debug flag that
 * setDebugMode changes for every later call in the process.
 */
package com.hikvision.cloud.sdk.util;

import android.util.Log;

public class LogUtils {
    private static String TAG = "HikCloudOpenSDK";
    private static boolean DEBUG_MODE = true;
    private static int MAX_LENGTH = 3000;

    public static void deBug(String content) {
        if (DEBUG_MODE) {
            // Text over MAX_LENGTH is logged in slices after its length. For example, 7000
            // characters give chunkCount 2 and slices 0–3000, 3000–6000 and 6000–end, the last
            // taken from the start index to the end once max reaches the length.
            if (content.length() > MAX_LENGTH) {
                Log.i(TAG, "content length:" + content.length());
                int chunkCount = content.length() / MAX_LENGTH;
                for (int i = 0; i <= chunkCount; i++) {
                    int max = MAX_LENGTH * (i + 1);
                    if (max >= content.length()) {
                        Log.i(TAG, content.substring(MAX_LENGTH * i));
                    } else {
                        Log.i(TAG, content.substring(MAX_LENGTH * i, max));
                    }
                }
            } else {
                Log.i(TAG, content);
            }
        }
    }

    public static void error(String error) {
        if (DEBUG_MODE) {
            Log.e(TAG, error);
        }
    }

    public static void error(String error, Throwable ex) {
        if (DEBUG_MODE) {
            Log.e(TAG, error, ex);
        }
    }

    public static void setDebugMode(boolean debug) {
        DEBUG_MODE = debug;
    }

    public static boolean isDebugMode() {
        return DEBUG_MODE;
    }
}
