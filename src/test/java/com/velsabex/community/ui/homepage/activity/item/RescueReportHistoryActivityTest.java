/*
 * Opens the report history for a saved user id, then checks the list request and the two rows
 * shown. It clicks each row in turn: the one still under review starts nothing, and the settled
 * one starts the detail screen, which the test builds from the recorded Intent. The detail
 * screen's request, header fields and message rows are then checked. layout gives each
 * RecyclerView a fixed 720 x 1280 size so that its rows exist as child views.
 */
package com.velsabex.community.ui.homepage.activity.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

/**
 * The accident reports sent for a reward, opened from the report screen: the member's reports are
 * listed; a report still being checked only answers with a toast, a settled one opens its detail,
 * which asks for that report by plate and date and shows its order and its messages.
 */
@RunWith(RobolectricTestRunner.class)
public class RescueReportHistoryActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    @Test
    public void listsReportsAndOpensASettledOne() throws Exception {
        // The list request sends this id under the key userLogicid.
        SharedPreferencesUtil.saveUserLogicId("U1001");
        RescueReportHistoryActivity a = Robolectric.buildActivity(RescueReportHistoryActivity.class, new Intent()).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        AccountTestKit.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Index 0, because the list request is the first one the backend sees in this test.
        assertEquals("/app/rescue/getTRescueUserMsgList", backend.requests().get(0).path);
        assertEquals("{\"userLogicid\":\"U1001\"}", backend.requests().get(0).fields.get("params"));
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // texts lists the row's strings in view order: date, address, plate, status, then reward.
        assertEquals("[2026-11-20 09:12, 朝阳区建国路88号, 京A12345, 审核中, 奖励：0.0元]", AccountTestKit.texts(list.getChildAt(0)).toString());
        assertEquals("[2026-10-05 17:40, 海淀区中关村大街1号, 京B67890, 已发放, 奖励：50.0元]", AccountTestKit.texts(list.getChildAt(1)).toString());

        list.getChildAt(0).performClick();
        // A row under review starts no activity, so no Intent is recorded.
        assertNull(shadowOf(a).getNextStartedActivity());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Checks which screen the settled row starts before building it from the Intent.
        assertEquals(RescueReportHistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        RescueReportHistoryDetailActivity d = Robolectric.buildActivity(RescueReportHistoryDetailActivity.class, next).setup().get();
        RecyclerView msgs = d.findViewById(R.id.recycler_view);
        AccountTestKit.waitFor(() -> msgs.getAdapter().getItemCount() > 0);
        // The newest request is the detail screen's, sent after the list's.
        Backend.Request info = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/app/rescue/getTRescueUserMsgInfo", info.path);
        // The detail request names the clicked row's plate and date, and the raw-string comparison
        // fixes their key order.
        assertEquals("{\"number\":\"京B67890\",\"date\":\"2026-10-05 17:40\"}", info.fields.get("params"));
        assertEquals("京B67890", ((TextView) d.findViewById(R.id.car_number)).getText().toString());
        assertEquals("海淀区中关村大街1号", ((TextView) d.findViewById(R.id.address)).getText().toString());
        assertEquals("2026-10-05 17:40", ((TextView) d.findViewById(R.id.date_view)).getText().toString());
        // Lays out the message list so that its two rows can be read through getChildAt.
        layout(msgs);
        assertEquals(2, msgs.getAdapter().getItemCount());
        assertEquals("张明", ((TextView) msgs.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("奖励已发放", ((TextView) msgs.getChildAt(1).findViewById(R.id.status_name)).getText().toString());
    }
}
