/*
 * Checks the mall order list against a local Backend whose order list answer has five orders. Each
 * tab click sends a new order-list request, and the tab then shows only the orders whose status
 * fits it. The paid-order local broadcast reloads page 1 and replaces the rows. When the answer's
 * count reports more orders than have been loaded, a pull-up on the spring view asks for page 2
 * even if the current tab is empty. Two tests rebuild the backend with an edited copy of the
 * order-list answer, which is why tearDown stops the server through AccountTestKit.
 */
package com.velsabex.community.ui.mine.activity.order;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.model.mine.order.OrderBean;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "我的订单": the member's mall orders by state tab (待付款 = status 0, 待服务 = 1 or 2, 已完成 = 9,
 * 已取消 = 4); a paid order's broadcast reloads the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderListActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U100");
        SharedPreferencesUtil.saveMemberErpKey("M200");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /**
     * Reads the order ids from the adapter's data list rather than from views, so no layout is
     * needed and the server's order is kept.
     */
    private static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?>) list.getAdapter()).getData()) {
            out.add(((OrderBean) o).getId());
        }
        return out;
    }

    @Test
    public void tabsFilterByOrderState() throws Exception {
        // Opened with type 1, the first page shows one of the five orders; the all tab later shows
        // all five.
        MallOrderListActivity a = Robolectric.buildActivity(MallOrderListActivity.class, new Intent().putExtra("title", "我的订单").putExtra("type", 1)).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        JSONObject p = new JSONObject(backend.requests().get(0).fields.get("params"));
        assertEquals("M200", p.getString("memberErpkey"));
        assertEquals("U100", p.getString("userLogicid"));
        // The first load asks for page 1 with both saved keys.
        assertEquals(1, p.getInt("page"));
        assertEquals("[MO20261217001]", ids(list).toString());

        a.findViewById(R.id.hptv_paid_order).performClick();
        // The wait checks both the request count and the row count, because the old rows stay
        // until the new answer has been applied.
        waitFor(() -> backend.requests().size() == 2 && list.getAdapter().getItemCount() == 2);
        assertEquals("[MO20261210002, MO20261201003]", ids(list).toString());

        a.findViewById(R.id.hptv_cancel_order).performClick();
        waitFor(() -> backend.requests().size() == 3 && list.getAdapter().getItemCount() == 1);
        assertEquals("[MO20261120004]", ids(list).toString());

        a.findViewById(R.id.hptv_all_order).performClick();
        waitFor(() -> backend.requests().size() == 4 && list.getAdapter().getItemCount() == 5);

        // The broadcast action is the order_pay_success string. The resulting reload is the fifth
        // request, sent to the same order-list path.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(a.getString(R.string.order_pay_success)));
        waitFor(() -> backend.requests().size() == 5);
        assertEquals("/community/appOrder/getGoodsOrderListNew", backend.requests().get(4).path);
    }

    @Test
    public void aPaidOrderReloadsTheFirstPageWhenMorePagesRemain() throws Exception {
        backend.stop();
        String orders = new String(Files.readAllBytes(Paths.get("stubs/data/community/appOrder/getGoodsOrderListNew.json")), StandardCharsets.UTF_8);
        // Raising count from 5 to 105 makes more pages seem to remain. The replace needs the
        // file's exact spacing "\"count\": 5"; if the text differs, the answer is left unchanged.
        backend = AccountTestKit.backend("community/appOrder/getGoodsOrderListNew", orders.replace("\"count\": 5", "\"count\": 105"));
        MallOrderListActivity a = Robolectric.buildActivity(MallOrderListActivity.class, new Intent().putExtra("title", "我的订单")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        AccountTestKit.waitForRequests(backend, 1);
        assertEquals(5, list.getAdapter().getItemCount());

        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(a.getString(R.string.order_pay_success)));
        AccountTestKit.waitForRequests(backend, 2);
        // The reload asks for page 1 again, and the list still holds 5 rows, not 10, so the reload
        // replaces the rows instead of appending to them.
        assertEquals(1, new JSONObject(backend.requests().get(1).fields.get("params")).getInt("page"));
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyTabStillLoadsTheNextPageWhenMorePagesRemain() throws Exception {
        backend.stop();
        String orders = new String(Files.readAllBytes(Paths.get("stubs/data/community/appOrder/getGoodsOrderListNew.json")), StandardCharsets.UTF_8);
        // The cancelled order is rewritten as completed, so the type 4 tab (已取消) filters page 1
        // down to zero rows even though the answer still has five orders.
        backend = AccountTestKit.backend("community/appOrder/getGoodsOrderListNew", orders.replace("\"count\": 5", "\"count\": 105")
                .replace("\"status\": 4, \"statusName\": \"已取消\"", "\"status\": 9, \"statusName\": \"已完成\""));
        MallOrderListActivity a = Robolectric.buildActivity(MallOrderListActivity.class, new Intent().putExtra("title", "我的订单").putExtra("type", 4)).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        AccountTestKit.waitForRequests(backend, 1);
        assertEquals(0, list.getAdapter().getItemCount());

        View spring = a.findViewById(R.id.spring_view);
        long t = SystemClock.uptimeMillis();
        // A drag from y = 400 up to y = 0 in steps of 20 pulls the spring view upward, which is
        // the gesture for loading the next page.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 0; y -= 20) spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        AccountTestKit.waitForRequests(backend, 2);
        // Exactly one more request is sent after the drag, and it asks for page 2 even though the
        // tab showed no rows.
        assertEquals(2, backend.requests().size());
        assertEquals(2, new JSONObject(backend.requests().get(1).fields.get("params")).getInt("page"));
    }
}
