// Stand-in for Umeng share (com.umeng.socialize.common): the SDK's work-queue switch; nothing reads it here.
package com.umeng.socialize.common;

public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
