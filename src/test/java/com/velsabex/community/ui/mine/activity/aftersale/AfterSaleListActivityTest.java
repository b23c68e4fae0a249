/*
 * Drives the after-sales path against a local Backend stub, starting from the order list's title
 * button. The test first checks the refundable-goods request and the three listed rows. It then
 * taps the second row's after-sale button and builds ApplyAfterSalesActivity from the captured
 * intent to check its layout. setUp has to save the user id before any activity is built, because
 * the first request is expected to carry it. tearDown stops the stub after each test.
 */
package com.velsabex.community.ui.mine.activity.aftersale;

import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mine.activity.order.ApplyAfterSalesActivity;
import com.velsabex.community.ui.mine.activity.order.MallOrderListActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The after-sales list, opened by the order list's title button: the member's refundable goods,
 * each with its spec, quantity and price, and delivery tracking where it was sent; a row's 申请售后
 * opens the application for that item.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleListActivityTest {

    /**
     * Created fresh for each test by AccountTestKit.backend and stopped in tearDown. The requests
     * it records are read back through AccountTestKit.last.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        // Saved before any screen exists, so the refundable-goods request can send U100 as
        // userLogicid.
        SharedPreferencesUtil.saveUserLogicId("U100");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    @Test
    public void theOrderListOpensTheRefundableGoods() throws Exception {
        // setup takes the activity through create, start and resume, so the title button is
        // already laid out when it is looked up.
        MallOrderListActivity orders = Robolectric.buildActivity(MallOrderListActivity.class, new Intent().putExtra("title", "我的订单")).setup().get();
        View button = orders.findViewById(R.id.right_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        AfterSaleListActivity a = AccountTestKit.next(orders, AfterSaleListActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The rows arrive asynchronously, so the test blocks here before it reads the request or
        // counts the items.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // The request body is a form field named params that holds a JSON string, so it has to be
        // parsed again before its keys can be read.
        JSONObject sent = new JSONObject(AccountTestKit.last(backend, "/community/appOrder/getGoodsOrderDetailCanRefound").fields.get("params"));
        assertEquals("U100", sent.getString("userLogicid"));
        assertEquals(1, sent.getInt("page"));
        // A RecyclerView has no child views until a layout pass, so getChildAt would return null
        // without this step.
        AccountTestKit.layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shownTexts(list.getChildAt(0)).containsAll(Arrays.asList("雨刮片", "已选规格: 对装", "配件", "¥88.00", "数量：x1")));
        // These two checks form the case split: the first row shows its tracking button and the
        // second row has it gone.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.express_btn).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.express_btn).getVisibility());

        list.getChildAt(1).findViewById(R.id.after_sale_btn).performClick();
        // The click starts the next screen at once, so the shadow can hand over the intent without
        // waiting.
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyAfterSalesActivity.class.getName(), apply.getComponent().getClassName());
        // The row's bean travels as a Serializable extra under orderGoodsBean. Its ids must match
        // the second row, which are MO20261210002 and D21.
        OrderGoodsBean item = (OrderGoodsBean) apply.getSerializableExtra("orderGoodsBean");
        assertEquals("MO20261210002", item.getGoodsOrderId());
        assertEquals("D21", item.getDetailId());

        // the application shows its three types side by side, and its 提交 scrolls within the screen
        ApplyAfterSalesActivity form = Robolectric.buildActivity(ApplyAfterSalesActivity.class, apply).setup().get();
        RecyclerView types = form.findViewById(R.id.after_sale_type);
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        // The whole decor view is laid out, not just one list, so the type list and the submit
        // button both get real positions.
        AccountTestKit.layout(form.getWindow().getDecorView());
        assertEquals(3, types.getChildCount());
        int[] at = new int[2];
        types.getChildAt(2).getLocationOnScreen(at);
        // The third type's x position plus its width must stay at or below 720, which means all
        // three types fit side by side.
        assertTrue(at[0] + types.getChildAt(2).getWidth() <= 720);
        View submit = form.findViewById(R.id.submit_btn);
        // Passing true asks for the scroll to happen at once, so the bottom-edge check that
        // follows reads the scrolled position.
        submit.requestRectangleOnScreen(new Rect(0, 0, submit.getWidth(), submit.getHeight()), true);
        submit.getLocationOnScreen(at);
        assertTrue(at[1] + submit.getHeight() <= 1280);
    }
}
