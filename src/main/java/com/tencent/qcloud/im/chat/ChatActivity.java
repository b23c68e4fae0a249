/*
 * Chat screen: reads the chat target and the extras from the Intent, titles the page with the
 * target's name, and sets up the chat layout. For question consultation it also sends the question
 * as the first message. BaseActivity's fixed call order makes the extras read in loadViewLayout
 * available to setView and processLogic.
 */
package com.tencent.qcloud.im.chat;

import android.os.Bundle;

import com.tencent.qcloud.im.helper.ChatLayoutHelper;
import com.tencent.qcloud.im.utils.Constants;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.tools.MyStringUtil;

/**
 * 聊天页面
 * chatInfo：聊天对象；chatType："0" 普通/商品咨询，"3" 问题咨询；goodsJson：商品信息；questionText：咨询的问题
 */
public class ChatActivity extends BaseActivity {

    private ChatLayout mChatLayout;
    private ChatInfo mChatInfo;
    private String chatType;
    private String goodsJson;
    private String questionText;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_im_chat);
        // Without this extra, mChatInfo is null and setView throws on getChatName().
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra(Constants.CHAT_INFO);
        chatType = getIntent().getStringExtra("chatType");
        goodsJson = getIntent().getStringExtra("goodsJson");
        questionText = getIntent().getStringExtra("questionText");
    }

    @Override
    protected void bindViews() {
        // This must run before setView, which writes to the commonTitle that is bound here.
        initTitleBar();
        mChatLayout = get(R.id.chat_layout);
    }

    @Override
    protected void setView() {
        commonTitle.setText(mChatInfo.getChatName());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        // 自定义消息的绘制和音视频通话按钮
        new ChatLayoutHelper(this, mChatInfo.getId(), goodsJson).customizeChatLayout(mChatLayout);
        // 问题咨询：把问题作为第一条消息发出
        if (savedInstanceState == null && "3".equals(chatType) && !MyStringUtil.isEmpty(questionText)) {
            mChatLayout.sendMessage(MessageInfoUtil.buildTextMessage(questionText), false);
        }
    }
}
