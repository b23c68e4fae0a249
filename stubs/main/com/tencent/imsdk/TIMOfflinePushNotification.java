// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: the notification of a message; the app overrides doNotify.
package com.tencent.imsdk;

import android.content.Context;

public class TIMOfflinePushNotification {
    private String content = "";

    public TIMOfflinePushNotification(Context context, TIMMessage msg) {
    }

    public String getContent() {
        return content;
    }

    public void doNotify(Context context, int iconId) {
    }
}
