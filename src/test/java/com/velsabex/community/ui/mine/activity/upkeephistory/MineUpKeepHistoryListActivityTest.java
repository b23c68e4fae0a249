/*
 * Walks from the maintenance list to a record's detail and on to the invoice form, all against one
 * stub backend with user U100 saved. The list request is sent on open. Clicking the first row
 * starts the detail screen, which the test builds from the recorded intent and which sends its own
 * request by the record's cId. The detail's right button then opens the invoice form with the
 * record's order id. The last checks pin the form's state before any choice is made.
 */
package com.velsabex.community.ui.mine.activity.upkeephistory;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mine.activity.invoice.InvoiceApplyActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "我的保养" (mine tab): the member's maintenance records, one with check pictures and one without;
 * a record opens its detail, whose right button applies for an invoice of that order.
 */
@RunWith(RobolectricTestRunner.class)
public class MineUpKeepHistoryListActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U100");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void recordsAndDetail() throws Exception {
        MineUpKeepHistoryListActivity a = Robolectric.buildActivity(MineUpKeepHistoryListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("/community/organization/getMaintenanceList", backend.requests().get(0).path);
        // The list is requested by the saved logic id under the key logicid.
        assertEquals("{\"logicid\":\"U100\"}", backend.requests().get(0).fields.get("params"));
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("车牌号:  辽A·3K721", shownTexts(list.getChildAt(0)).get(0));
        assertEquals("日期:  2026-10-15  09:00-10:00", shownTexts(list.getChildAt(0)).get(1));
        // The first record has check pictures, shown in a nested grid that holds one picture here.
        assertEquals(1, ((android.widget.GridView) list.getChildAt(0).findViewById(R.id.gv_item_upkeep)).getAdapter().getCount());
        // The record without pictures is shown too.
        assertEquals("内容:  洗车", shownTexts(list.getChildAt(1)).get(2));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MineUpKeepHistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        MineUpKeepHistoryDetailActivity d = Robolectric.buildActivity(MineUpKeepHistoryDetailActivity.class, next).setup().get();
        TextView car = d.findViewById(R.id.tv_up_keep_detail_info_car);
        // The detail fills its text views from its own request, so the test waits until the car
        // label has text.
        waitFor(() -> car.getText().length() > 0);
        assertEquals("/community/organization/getTCboCareResOrderDetail", backend.requests().get(1).path);
        // 601 is the first record's id, carried over from the list.
        assertEquals("{\"cId\":\"601\"}", backend.requests().get(1).fields.get("params"));
        assertEquals("车牌号:  辽A·3K721", car.getText().toString());
        d.findViewById(R.id.right_btn).performClick();
        // The kit builds the activity that d started, so the invoice form can be checked directly.
        InvoiceApplyActivity invoice = AccountTestKit.next(d, InvoiceApplyActivity.class);
        // The form receives the record's order id, not the cId used to load the detail.
        assertEquals("CR20261015003", invoice.getIntent().getStringExtra("cOrderId"));
        // neither title section shows before a title type is chosen
        assertEquals(View.GONE, invoice.findViewById(R.id.ll_user_layout).getVisibility());
        assertEquals(View.GONE, invoice.findViewById(R.id.company_layout).getVisibility());
    }
}
