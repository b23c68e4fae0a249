// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: it keeps the
// user logged in through TUIKit and that user's conversations (the messages the user sent) in memory;
// nobody else is on the service, so nothing arrives. Settings are kept and change nothing.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private TIMOfflinePushSettings offlinePushSettings;
    private String loginUser;
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private Runnable refreshListener;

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

    /** The logged-in user's conversations, the one with the newest message first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>(conversations.values());
        Collections.reverse(list);
        return list;
    }

    /** Set by TUIKit's conversation list while it shows (null when it goes): run when a conversation gets a message. */
    public void setRefreshListener(Runnable listener) {
        refreshListener = listener;
    }

    /** Puts conversation after all others, as the one with the newest message. */
    void newest(TIMConversation conversation) {
        String key = conversation.getType() + "/" + conversation.getPeer();
        conversations.remove(key);
        conversations.put(key, conversation);
        if (refreshListener != null) refreshListener.run();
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
