// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: a conversation,
// keeping the messages the logged-in user sends in it (nobody answers, so none are unread).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    public TIMConversation(TIMConversationType type) {
        this(type, "");
    }

    public TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return 0;
    }

    /** Sends msg as the logged-in user: it is kept in this conversation. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            callback.onError(6014, "not logged in");
            return;
        }
        msg.sent(user, this);
        messages.add(msg);
        TIMManager.getInstance().newest(this);
        callback.onSuccess(msg);
    }

    /** The messages of this conversation, oldest first. */
    public List<TIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }
}
