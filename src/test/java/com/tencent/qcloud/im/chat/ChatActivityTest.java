package com.tencent.qcloud.im.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.velsabex.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The support chat, opened as IMUtils opens it for a question: it is titled with the adviser's
 * name and shows the chat's message list and input bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void aQuestionChatWithTheAdviser() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId("adv_2001");
        chatInfo.setChatName("客服小王");
        Intent intent = new Intent().putExtra("chatType", "3").putExtra("chatInfo", chatInfo).putExtra("questionText", "如何预约保养？");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        assertEquals("客服小王", ((TextView) chat.findViewById(R.id.common_title)).getText().toString());
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        assertEquals(2, layout.getChildCount());
    }
}
