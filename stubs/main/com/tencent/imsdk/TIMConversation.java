// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: a conversation (none exist here).
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;

    public TIMConversation(TIMConversationType type) {
        this.type = type;
    }

    public TIMConversationType getType() {
        return type;
    }

    public long getUnreadMessageNum() {
        return 0;
    }
}
