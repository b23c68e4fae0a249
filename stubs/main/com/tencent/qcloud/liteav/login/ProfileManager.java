// Stand-in for the login module of Tencent's TRTC call demo (com.tencent.qcloud.liteav.login), for calls
// not rebuilt here. There is no call service to sign in to: login fails.
package com.tencent.qcloud.liteav.login;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    /** Whether a profile is logged in to the call service: never, here. */
    public boolean isLogin() {
        return false;
    }

    public void login(String userId, String token, ActionCallback callback) {
        callback.onFailed(6014, "call service not available");
    }

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }
}
