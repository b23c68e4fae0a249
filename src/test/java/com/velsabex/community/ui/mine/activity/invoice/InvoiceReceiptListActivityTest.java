/*
 * Checks the title list that the invoice form opens with isBack set to true: the list request
 * carries the user id, each row shows a title's name and tax number, and tapping a row finishes
 * the list with that title as its result.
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
import com.velsabex.community.model.mine.invoice.InvoiceReceiptBean;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The invoice title list, opened by the invoice form with isBack: it shows the user's saved titles
 * and hands the tapped one back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceReceiptListActivityTest {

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
    public void listsTitlesAndHandsThePickedOneBack() throws Exception {
        // With isBack set to true, tapping a row returns the title to the caller instead of
        // opening anything.
        InvoiceReceiptListActivity a = Robolectric.buildActivity(InvoiceReceiptListActivity.class, new Intent().putExtra("isBack", true)).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("/community/appInvoiceApplication/getInvoiceApplicationTitle", backend.requests().get(0).path);
        assertEquals("{\"userLogicid\":\"U100\"}", backend.requests().get(0).fields.get("params"));
        layout(list);
        // Each row shows the title name and its tax number after the "税号：" prefix, in the order of
        // the server's list.
        assertEquals("[沈阳北方汽车服务有限公司, 税号：91210100MA0Y6K2X3Q]", shownTexts(list.getChildAt(0)).toString());
        assertEquals("[辽宁远航物流有限公司, 税号：91210200MA0T8B5C1D]", shownTexts(list.getChildAt(1)).toString());

        // The tap finishes the activity at once with result code 10, without any further request.
        // The whole bean is serialized under "invoiceReceiptBean", so fields that the row does not
        // show, such as the address, come back too.
        list.getChildAt(1).performClick();
        assertTrue(a.isFinishing());
        assertEquals(10, shadowOf(a).getResultCode());
        InvoiceReceiptBean picked = (InvoiceReceiptBean) shadowOf(a).getResultIntent().getSerializableExtra("invoiceReceiptBean");
        assertEquals("T1002", picked.getId());
        assertEquals("大连市中山区人民路66号", picked.getDwDz());
    }
}
