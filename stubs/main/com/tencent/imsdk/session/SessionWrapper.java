// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: tells the app's main process.
package com.tencent.imsdk.session;

import android.app.Application;
import android.content.Context;

public class SessionWrapper {
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
