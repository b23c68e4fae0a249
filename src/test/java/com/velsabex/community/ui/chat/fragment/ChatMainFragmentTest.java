package com.velsabex.community.ui.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.chat.activity.ChatWebActivity;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat tab: it asks for the chat banners (type 19) and the common questions, lists the questions,
 * and a tapped question opens its answer for a logged-in user, else the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMainFragmentTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    private FragmentActivity openTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatMainFragment()).commitNow();
        AccountTestKit.waitForRequests(backend, 2);
        return host;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void listsTheQuestionsAndOpensAnAnswer() throws Exception {
        SharedPreferencesUtil.saveUserLogicId("u1001");
        FragmentActivity host = openTab();
        assertEquals("19", backend.requests().stream().filter(r -> r.path.equals("/app/scroll/getScrollList")).findFirst().get().fields.get("type"));
        RecyclerView list = laidOut(host.findViewById(R.id.recycler_view));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("[如何预约保养？]", AccountTestKit.texts(list.getChildAt(0)).toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("储值卡可以退款吗？", next.getStringExtra("title"));
        assertEquals("<p>储值卡余额不支持提现，可在门店消费使用。</p>", next.getStringExtra("Html"));
    }

    @Test
    public void aQuestionAsksALoggedOutUserToLogIn() throws Exception {
        SharedPreferencesUtil.saveUserLogicId("");
        FragmentActivity host = openTab();
        RecyclerView list = laidOut(host.findViewById(R.id.recycler_view));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith(".LoginActivity"));
    }
}
