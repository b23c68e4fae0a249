/*
 * Conversation list screen. The layout loads its default list in processLogic, and setListener,
 * which BaseActivity calls last, opens ChatActivity for a tapped conversation. Only the chat
 * target is passed on, so ChatActivity gets no chatType and sends no first message.
 */
package com.tencent.qcloud.im.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.im.chat.ChatActivity;
import com.tencent.qcloud.im.utils.Constants;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;

/**
 * 会话列表，点击会话进入聊天
 */
public class ImMainActivity extends BaseActivity {

    private ConversationLayout mConversationLayout;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_im_main);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        mConversationLayout = get(R.id.conversation_layout);
    }

    @Override
    protected void setView() {
        commonTitle.setText("消息");
    }

    @Override
    protected void setListener() {
        // This is attached after processLogic, once initDefault has run.
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                ChatInfo chatInfo = new ChatInfo();
                // Group conversations open as group chats; every other conversation is treated as
                // one-to-one.
                chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
                chatInfo.setId(conversationInfo.getId());
                chatInfo.setChatName(conversationInfo.getTitle());
                Intent intent = new Intent(ImMainActivity.this, ChatActivity.class);
                // This is the same key ChatActivity reads in loadViewLayout; changing only one
                // side leaves mChatInfo null there.
                intent.putExtra(Constants.CHAT_INFO, chatInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mConversationLayout.initDefault();
    }
}
