// Stand-in for the call module of Tencent's TRTC call demo (com.tencent.qcloud.liteav), for calls not rebuilt here. There is no call service, so no call is placed.
package com.tencent.qcloud.liteav.trtcvideocall.ui;

import android.content.Context;

import com.tencent.qcloud.liteav.login.UserModel;

import java.util.List;

public class TRTCVideoCallActivity {
    public static void startCallSomeone(Context context, List<UserModel> models) {
    }
}
