// Stand-in for the call module of Tencent's TRTC call demo (com.tencent.qcloud.liteav), for calls not rebuilt here: the service that waits for calls. It is started only for a logged-in profile, which never happens here.
package com.tencent.qcloud.liteav;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CallService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
