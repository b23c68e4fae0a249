/*
 * Checks the invoice list against a local Backend: the list request carries only the user id, a
 * row shows the invoice's fields in order, and "查看发票" looks up the invoice file by its bill number
 * before the viewer is started with the file's address.
 */
package com.velsabex.community.ui.mine.activity.invoice;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "我的发票" (mine menu 3): the member's invoices; "查看发票" asks for the invoice file by its bill
 * number and opens the viewer on it.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListActivityTest {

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
    public void listsInvoicesAndOpensOne() throws Exception {
        InvoiceListActivity a = Robolectric.buildActivity(InvoiceListActivity.class, new Intent().putExtra("title", "我的发票")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The list request is the first request the activity makes, and its params hold only the
        // saved user id.
        assertEquals("/community/appInvoiceApplication/getInvoiceApplication", backend.requests().get(0).path);
        assertEquals("{\"userLogicid\":\"U100\"}", backend.requests().get(0).fields.get("params"));
        layout(list);
        // shownTexts lists a row's visible texts in screen order; the labels use full-width
        // spaces, which must match exactly.
        assertEquals("[沈阳维盛汽车服务有限公司, 金额　　368.00, 日期　　2026-12-01, 付款方　张三, 查看发票]", shownTexts(list.getChildAt(0)).toString());

        list.getChildAt(0).findViewById(R.id.show_btn).performClick();
        // The viewer starts only after the file lookup has answered, so the test waits for a
        // started activity before reading the second request.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("{\"xsfBillno\":\"FP202612010001\"}", backend.requests().get(1).fields.get("params"));
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(InvoiceShowActivity.class.getName(), show.getComponent().getClassName());
        // Only the suffix is checked because the prefix depends on the backend's address; the file
        // name is built from the bill number FP202612010001.
        assertTrue(show.getStringExtra("url").endsWith("invoice/FP202612010001.pdf"));
    }
}
