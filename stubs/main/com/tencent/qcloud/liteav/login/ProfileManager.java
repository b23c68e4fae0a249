// Stand-in for the login module of Tencent's TRTC call demo (com.tencent.qcloud.liteav.login), for calls
// not rebuilt here: login with a user id succeeds and is remembered; calls themselves can't be made.
package com.tencent.qcloud.liteav.login;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();
    private String userId;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    /** Whether a profile is logged in. */
    public boolean isLogin() {
        return userId != null;
    }

    public void login(String userId, String token, ActionCallback callback) {
        if (userId == null || userId.isEmpty()) {
            callback.onFailed(6014, "no user id");
            return;
        }
        this.userId = userId;
        callback.onSuccess();
    }

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }
}
