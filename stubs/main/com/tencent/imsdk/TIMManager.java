// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: it keeps the
// user logged in through TUIKit and that user's conversations (the messages the user sent) in memory;
// nobody else is on the service, so nothing arrives. Settings are kept and change nothing.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private TIMOfflinePushSettings offlinePushSettings;
    private String loginUser;
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    /** Set by TUIKit's login. */
    public void setLoginUser(String user) {
        if (!user.equals(loginUser)) conversations.clear();
        loginUser = user;
    }

    /** The logged-in user, or "" when nobody is. */
    public String getLoginUser() {
        return loginUser == null ? "" : loginUser;
    }

    public void logout(TIMCallBack callback) {
        loginUser = null;
        conversations.clear();
        callback.onSuccess();
    }

    /** The conversation with peer, kept while the user stays logged in. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = conversations.get(type + "/" + peer);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(type + "/" + peer, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversations. */
    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    public void doForeground(TIMCallBack callback) {
        answer(callback);
    }

    public void doBackground(TIMBackgroundParam param, TIMCallBack callback) {
        answer(callback);
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callback) {
        answer(callback);
    }

    private void answer(TIMCallBack callback) {
        if (loginUser == null) callback.onError(6014, "not logged in");
        else callback.onSuccess();
    }
}
