/*
 * Builds the answer page from an HTML extra and a title extra, taps its consult button, and
 * follows the result. The checks are one request to the IM account endpoint, the IM user id saved
 * in preferences, and a started ChatActivity that carries the title as its question. setUp saves a
 * user logic id and grants audio, camera and storage permissions on the application before the
 * activity starts.
 */
package com.velsabex.community.ui.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.qcloud.im.chat.ChatActivity;
import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A question's answer page: its button asks the backend for the user's IM account and signs in to
 * IM, then opens the support chat with the question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestKit.Agreed.class) // a launch after the agreement: IM is set up
public class ChatWebActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("u1001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    @Test
    public void consultingSignsInToImAndOpensTheChat() throws Exception {
        Intent intent = new Intent().putExtra("Html", "<p>在首页点击“汽车保养”</p>").putExtra("title", "如何预约保养？");
        ChatWebActivity activity = Robolectric.buildActivity(ChatWebActivity.class, intent).setup().get();
        assertEquals("问题回答", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());

        // One awaited request is enough here, because the IM account call is the first request the
        // button sends.
        activity.findViewById(R.id.tv_chat_web_bt).performClick();
        AccountTestKit.waitForRequests(backend, 1);
        assertEquals("/app/goods/getUserImAccountInfo", backend.requests().get(0).path);
        assertEquals("im_u1001", SharedPreferencesUtil.getIMUserId());
        // Read from the application's shadow, where the started chat intent is recorded.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The title extra given to the answer page is passed on as the chat's questionText.
        assertEquals("如何预约保养？", chat.getStringExtra("questionText"));
    }
}
