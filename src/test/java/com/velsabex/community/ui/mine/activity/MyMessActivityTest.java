/*
 * Opens the message list the same way the mine tab does, with a title extra, after saving a user
 * id and member key, and waits for the list request before each test. Rows are read fresh each
 * time through rows(). tap records the request count, clicks a row and waits for exactly one more
 * request before reading the next started intent. That lets one test walk several rows in a row
 * and check both the screen each row opens and the read state it leaves behind.
 */
package com.velsabex.community.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import java.util.List;

/**
 * The messages, opened as the mine tab opens them: each with its title, text and time, and a
 * tapped message opens where its key points and turns read.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessActivityTest {

    private Backend backend;
    private MyMessActivity mess;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
        mess = Robolectric.buildActivity(MyMessActivity.class, new Intent().putExtra("title", "消息")).setup().get();
        // The list request has to be answered before any test reads rows, since setup returns
        // before the data arrives.
        AccountTestKit.waitForRequests(backend, 1);
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    private List<View> rows() {
        return AccountTestKit.rows((RecyclerView) mess.findViewById(R.id.recycler_view));
    }

    @Test
    public void theListShowsEachMessage() {
        List<View> rows = rows();
        // Seven messages come back, and the first row shows its title, text and time as sent.
        assertEquals(7, rows.size());
        assertEquals("资讯推荐", AccountTestKit.text(rows.get(0), R.id.mine_mess_name));
        assertEquals("雪天行车的五个要点，出行前看看", AccountTestKit.text(rows.get(0), R.id.mine_mess_content));
        assertEquals("2026-12-16 18:20", AccountTestKit.text(rows.get(0), R.id.mine_mess_time));
    }

    /** Taps row n; returns the intent of the screen it opened, or null. */
    private Intent tap(int n) throws Exception {
        // The count is taken before the click, so the wait below ends on this tap's own request
        // and not on an earlier one.
        int before = backend.requests().size();
        rows().get(n).performClick();
        AccountTestKit.waitForRequests(backend, before + 1);
        // Returns null when the tap started no activity, which is what the asserts on rows 4 and 5
        // below test.
        return shadowOf(mess).getNextStartedActivity();
    }

    /**
     * Keeps only the simple class name, so the asserts compare short screen names.
     */
    private static String screen(Intent in) {
        String name = in.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Test
    public void eachKeyOpensItsScreen() throws Exception {
        Intent news = tap(0);
        assertEquals("NewsDetailsActivity", screen(news));
        assertEquals("N1002", news.getStringExtra("logicid"));
        assertEquals("资讯推荐", news.getStringExtra("title"));
        // Row 3 opens another screen, and its tap is also awaited as one new request.
        assertEquals("KeepCarCareFreeContractActivity", screen(tap(3)));
        // an appointment notice and a message without a key open nothing, and turn read
        assertNull(tap(4));
        assertNull(tap(5));
        // Row 4's unread marker is gone after its tap, even though that tap opened no screen.
        assertEquals(View.GONE, rows().get(4).findViewById(R.id.un_read_pic).getVisibility());
    }
}
