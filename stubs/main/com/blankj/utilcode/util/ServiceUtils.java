// Stand-in for utilcode's ServiceUtils (com.blankj:utilcode): the served 1.30.7 needs androidx at
// run time. Tells whether a service of this app is running.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;

public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static boolean isServiceRunning(Class<?> cls) {
        ActivityManager manager = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
