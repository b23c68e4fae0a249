/*
 * Drives the pay screen for a mall order against the kit's stub backend. The channel list is
 * fetched on open. A pay tap with no channel chosen is rejected on the device. A tap after
 * choosing the second channel sends a pay-order request, and the CCB answer leaves the order
 * unpaid. Both tests read the request log in order, so index 0 is the channel fetch and index 1
 * the pay-order request. The second test shows that the same path works when the intent carries no
 * orderFromType or orderType.
 */
package com.velsabex.community.ui.mine.activity.order;

import static com.velsabex.community.ui.login.AccountTestKit.lastToast;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Paying a mall order: the pay channels come from the backend; paying needs a chosen channel;
 * CCB pay asks the backend for the pay order (the order id under "orderId" for a mall order) and
 * hands it to CCB, which here answers unpaid: the user is told and stays on the pay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void ccbPayLeavesTheOrderUnpaid() throws Exception {
        Intent in = new Intent().putExtra("orderFromType", "1").putExtra("orderId", "MO20261217001").putExtra("orderPrice", "368.00")
                .putExtra("subject", "全合成机油").putExtra("body", "全合成机油 x1").putExtra("orderType", "1");
        OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class, in).setup().get();
        RecyclerView channels = a.findViewById(R.id.recycler_view);
        waitFor(() -> channels.getAdapter().getItemCount() > 0);
        assertEquals("/app/pay/getPayChannel", backend.requests().get(0).path);
        // The price extra is shown as given behind a ¥ sign: "368.00" becomes "¥368.00".
        assertEquals("¥368.00", ((TextView) a.findViewById(R.id.tv_order_price)).getText().toString());
        // The stub answers with two channels, and the CCB one sits at index 1, which the later
        // clicks rely on.
        assertEquals(2, channels.getAdapter().getItemCount());

        a.findViewById(R.id.pay_btn).performClick();
        // settle() lets queued work run. The request count staying at one proves that the missing
        // channel is caught before any network call.
        settle();
        assertEquals("请选择支付方式", lastToast());
        assertEquals(1, backend.requests().size());

        // Laying out the list creates the row views, so the second channel's row can be clicked.
        layout(channels);
        channels.getChildAt(1).performClick();
        a.findViewById(R.id.pay_btn).performClick();
        // The toast is the last visible step of the CCB path, so once it shows, the pay-order
        // request is already in the log at index 1.
        waitFor(() -> "建行支付不可用，订单未支付".equals(lastToast()));

        Backend.Request r = backend.requests().get(1);
        assertEquals("/app/pay/createPayOrderByType", r.path);
        JSONObject p = new JSONObject(r.fields.get("params"));
        assertEquals("CCB_H5", p.getString("channelId"));
        assertEquals("1", p.getString("payType"));
        // The mall order's id travels under "orderId", and subject and body are copied straight
        // from the intent extras.
        assertEquals("MO20261217001", p.getString("orderId"));
        assertEquals("全合成机油", p.getString("subject"));
        assertEquals("全合成机油 x1", p.getString("body"));
        // mchId is not passed in the intent; the test pins the value sent for this channel.
        assertEquals("10000005", p.getString("mchId"));
        // Unpaid means no result screen: the activity neither finishes nor starts another one.
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void paysAnOrderOpenedWithoutItsSource() throws Exception {
        // Only the id, price, subject and body are given; the screen must still build the CCB
        // request from these alone.
        Intent in = new Intent().putExtra("orderId", "MO20261217002").putExtra("orderPrice", "99.00")
                .putExtra("subject", "雨刮片").putExtra("body", "雨刮片 x1");
        OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class, in).setup().get();
        RecyclerView channels = a.findViewById(R.id.recycler_view);
        waitFor(() -> channels.getAdapter().getItemCount() > 0);

        layout(channels);
        channels.getChildAt(1).performClick();
        a.findViewById(R.id.pay_btn).performClick();
        waitFor(() -> "建行支付不可用，订单未支付".equals(lastToast()));

        assertEquals("/app/pay/createPayOrderByType", backend.requests().get(1).path);
        assertEquals("CCB_H5", new JSONObject(backend.requests().get(1).fields.get("params")).getString("channelId"));
    }
}
