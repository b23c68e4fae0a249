// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: no IM
// server is reached; nobody is logged in, there are no conversations; settings are kept and change nothing.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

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

    /** The conversations of the logged-in user: none, as nobody is logged in. */
    public List<TIMConversation> getConversationList() {
        return new ArrayList<>();
    }

    public void doForeground(TIMCallBack callback) {
        callback.onError(6014, "not logged in");
    }

    public void doBackground(TIMBackgroundParam param, TIMCallBack callback) {
        callback.onError(6014, "not logged in");
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callback) {
        callback.onError(6014, "not logged in");
    }
}
