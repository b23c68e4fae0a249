// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: no IM
// server is reached; settings are kept and change nothing.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private TIMOfflinePushSettings offlinePushSettings;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    /** Logging out of IM: nobody is logged in here, so it succeeds at once. */
    public void logout(TIMCallBack callback) {
        callback.onSuccess();
    }
}
