package com.tencent.qcloud.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.im.main.ImMainActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The support chat, opened as IMUtils opens it for a question: it is titled with the adviser's
 * name and shows the chat's message list and input bar. From a goods detail's 客服 button it logs
 * in with the backend's IM account and sends the goods as a card, drawn in the conversation, which
 * the conversation list then shows with the card as its last message.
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

    @Test
    @Config(application = AccountTestKit.Agreed.class) // a launch after the agreement: IM is set up
    public void theGoodsDetailsSupportButtonSendsTheGoodsCard() throws Exception {
        Backend backend = AccountTestKit.backend();
        try {
            SharedPreferencesUtil.saveUserLogicId("U1001");
            Intent intent = new Intent().putExtra("goodsId", "G100").putExtra("orderType", "0").putExtra("carErpkey", "CAR01");
            MallDefaultGoodsDetailNewActivity goods = Robolectric.buildActivity(MallDefaultGoodsDetailNewActivity.class, intent).setup().get();
            AccountTestKit.waitFor(() -> goods.findViewById(R.id.btn_layout).getVisibility() == View.VISIBLE);

            goods.findViewById(R.id.im_btn).performClick();
            AccountTestKit.waitFor(() -> AccountTestKit.last(backend, "/app/goods/getUserImAccountInfo") != null);
            AccountTestKit.settle();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();

            assertTrue(AccountTestKit.texts(chat.findViewById(R.id.chat_layout))
                    .containsAll(Arrays.asList("全合成机油 5W-30", "4L装 适用多数车型", "299.00")));
            ImMainActivity list = Robolectric.buildActivity(ImMainActivity.class).setup().get();
            assertEquals("[adv_2001, [自定义消息]]", AccountTestKit.texts(list.findViewById(R.id.conversation_layout)).toString());
        } finally {
            AccountTestKit.stop(backend);
        }
    }
}
