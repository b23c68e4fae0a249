// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit not rebuilt here: the conversation list, one
// row per conversation the IM stand-in keeps with a message in it, the newest first, showing the peer's nickname (the
// setting im.nickname.<id>, as the IM stand-in's profiles; its id when unset) and the last message, read again whenever a
// conversation gets a message; a tap on a row goes to the item-click listener.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

public class ConversationListLayout extends LinearLayout {
    private OnItemClickListener onItemClickListener;

    public ConversationListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TIMManager.getInstance().setRefreshListener(this::showConversations);
        showConversations();
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMManager.getInstance().setRefreshListener(null);
        super.onDetachedFromWindow();
    }

    private void showConversations() {
        removeAllViews();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            List<TIMMessage> messages = conversation.getMessages();
            if (messages.isEmpty()) continue;
            List<MessageInfo> last = MessageInfoUtil.TIMMessage2MessageInfo(messages.get(messages.size() - 1), false);
            String nickname = System.getProperty("im.nickname." + conversation.getPeer(), "");
            ConversationInfo info = new ConversationInfo(conversation.getPeer(), nickname.isEmpty() ? conversation.getPeer() : nickname,
                    conversation.getType() == TIMConversationType.Group);
            addRow(info, String.valueOf(last.get(last.size() - 1).getExtra()));
        }
    }

    private void addRow(ConversationInfo info, String lastMessage) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(VERTICAL);
        row.setPadding(32, 24, 32, 24);
        TextView title = new TextView(getContext());
        title.setText(info.getTitle());
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        TextView message = new TextView(getContext());
        message.setText(lastMessage);
        message.setTextColor(Color.GRAY);
        message.setSingleLine(true);
        row.addView(title);
        row.addView(message);
        final int position = getChildCount();
        row.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, info);
        });
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }
}
