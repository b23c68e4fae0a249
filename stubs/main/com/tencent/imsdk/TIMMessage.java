// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: a message, its
// elements, and who sent it in which conversation once sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private String sender = "";
    private String senderNickname = "";
    private TIMConversation conversation = new TIMConversation(TIMConversationType.C2C);
    private final List<TIMElem> elements = new ArrayList<>();

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    void sent(String sender, TIMConversation conversation) {
        this.sender = sender;
        this.conversation = conversation;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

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
