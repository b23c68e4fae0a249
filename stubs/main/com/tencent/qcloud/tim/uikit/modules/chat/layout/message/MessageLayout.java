// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit not rebuilt here: the message
// list of a chat, one row per message (own messages at the right): text as plain text, custom messages
// drawn by the app's IOnCustomMessageDrawListener into a bubble (without one, "[自定义消息]").
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends ScrollView {
    private IOnCustomMessageDrawListener customMessageDrawListener;
    private final LinearLayout list;
    private List<MessageInfo> messages = new ArrayList<>();

    public MessageLayout(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.customMessageDrawListener = listener;
        setMessages(messages);
    }

    /** Shows these messages, oldest first, scrolled to the newest. */
    public void setMessages(List<MessageInfo> messages) {
        this.messages = messages;
        list.removeAllViews();
        for (MessageInfo info : messages) {
            Bubble bubble = new Bubble(getContext());
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && customMessageDrawListener != null) {
                customMessageDrawListener.onDraw(bubble, info);
            } else {
                TextView text = new TextView(getContext());
                text.setText(String.valueOf(info.getExtra()));
                bubble.addMessageContentView(text);
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            row.setPadding(24, 12, 24, 12);
            row.addView(bubble);
            list.addView(row);
        }
        post(() -> fullScroll(View.FOCUS_DOWN));
    }

    /** The bubble a message's content is drawn into. */
    private static class Bubble extends LinearLayout implements ICustomMessageViewGroup {
        Bubble(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xC8, 0xE6, 0xFF));
            setPadding(20, 14, 20, 14);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }
}
