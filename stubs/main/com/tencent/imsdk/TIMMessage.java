// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: a message (none arrive here, as no IM server is reached).
package com.tencent.imsdk;

public class TIMMessage {
    private String sender = "";
    private String senderNickname = "";
    private TIMConversation conversation = new TIMConversation(TIMConversationType.C2C);

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
