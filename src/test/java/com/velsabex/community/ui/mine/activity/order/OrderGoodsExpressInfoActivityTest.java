/*
 * Opens the waybill screen under Robolectric against a stub backend that is started fresh for each
 * test. The test waits for the tracking list to fill, then checks the request the screen sent and
 * what it shows. setUp starts the stub and points the app at it before the activity is built, so
 * the first recorded request is the screen's own. tearDown stops the stub.
 */
package com.velsabex.community.ui.mine.activity.order;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The waybill screen (an after-sale row's express button, with its "expressNo"): carrier and
 * number on top, then one row per tracking step.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsExpressInfoActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheWaybillsSteps() throws Exception {
        OrderGoodsExpressInfoActivity a = Robolectric.buildActivity(OrderGoodsExpressInfoActivity.class, new Intent().putExtra("expressNo", "SF1234567890")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Setup returns before the backend's answer has been applied, so this polls until the
        // adapter holds rows.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("/app/order/getExpressInfo", backend.requests().get(0).path);
        assertEquals("{\"expressNo\":\"SF1234567890\"}", backend.requests().get(0).fields.get("params"));
        assertEquals("运单号：SF1234567890", ((TextView) a.findViewById(R.id.number)).getText().toString());
        assertEquals("物流公司：顺丰速运", ((TextView) a.findViewById(R.id.name)).getText().toString());
        // Row views exist only after the list is measured and laid out; without this, getChildAt
        // has nothing to return.
        layout(list);
        // The count of three means index 2 is the last step, so the two row checks cover the
        // newest and the oldest entry.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("[【沈阳市】快件已签收，签收人：本人, 2026-11-05 14:32:10]", shownTexts(list.getChildAt(0)).toString());
        assertEquals("[【北京市】快件已揽收, 2026-11-03 18:02:33]", shownTexts(list.getChildAt(2)).toString());
    }
}
