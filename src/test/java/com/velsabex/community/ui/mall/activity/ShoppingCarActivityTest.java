/*
 * Drives the cart screen against a local backend whose cart holds one shop with three goods, with
 * a user id and member key saved first. The shared open() builds the activity, waits for the cart
 * list, checks that request 0 was the cart load and lays out the shop list, and both tests start
 * from that state. One test selects all and buys, then checks the grouped order request and the
 * order detail screen it opens. The other raises a quantity and checks what is sent when the
 * screen stops.
 */
package com.velsabex.community.ui.mall.activity;

import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.mine.activity.order.MallOrderDetailActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The cart, opened from the mall's cart icon: goods are grouped by shop; the total is the sum of
 * price x quantity over the selected valid goods (promotion 5 counts its discount price); buying
 * sends one entry per shop and opens the order detail; changed quantities are sent when the screen
 * stops.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U1001");
        SharedPreferencesUtil.saveMemberErpKey("M2001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void totalsTheSelectedValidGoodsAndBuysThem() throws Exception {
        ShoppingCarActivity activity = open().get();
        // Nothing is selected on open, so the total starts at zero.
        assertEquals("合计： ￥0.0元", text(activity, R.id.total_amount));
        RecyclerView shops = activity.findViewById(R.id.shoppingcar_recyclerview);
        assertEquals(1, shops.getAdapter().getItemCount());
        assertEquals("购买门店:星河汽修中心", ((TextView) shops.getChildAt(0).findViewById(R.id.shoppingcar_shop_name)).getText().toString());
        RecyclerView goods = shops.getChildAt(0).findViewById(R.id.shoppingcar_goods_recyclerview);
        // Three goods are listed, but only two reach the order below, so one of them counts toward
        // neither the total nor the order.
        assertEquals(3, goods.getAdapter().getItemCount());

        activity.findViewById(R.id.all_choose_btn).performClick();
        assertEquals("合计： ￥24.8元", text(activity, R.id.total_amount));

        activity.findViewById(R.id.shoppingcar_buy_btn).performClick();
        // Request 0 is the cart load made in open(), so waiting for two requests means the order
        // request sits at index 1.
        AccountTestKit.waitForRequests(backend, 2);
        assertEquals("/community/prepurchase/createGoodsOrderByShoppingCart", backend.requests().get(1).path);
        JSONArray sent = new JSONArray(backend.requests().get(1).fields.get("params"));
        // The single shop in the cart gives a single array entry, with all of its chosen goods
        // under details.
        assertEquals(1, sent.length());
        JSONObject shop = sent.getJSONObject(0);
        assertEquals("0", shop.getString("orderType"));
        assertEquals("S01", shop.getString("shopErpkey"));
        JSONArray details = shop.getJSONArray("details");
        assertEquals(2, details.length());
        assertEquals("SP1", details.getJSONObject(0).getString("specId"));
        assertEquals(2, details.getJSONObject(0).getInt("quantity"));
        assertEquals("SP3", details.getJSONObject(1).getString("specId"));
        // The started intent carries the order id O9001 and the same orderType "0" that was sent
        // in the shop entry.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O9001", next.getStringExtra("orderId"));
        assertEquals("0", next.getStringExtra("orderType"));
    }

    @Test
    public void sendsChangedQuantitiesWhenTheScreenStops() throws Exception {
        ActivityController<ShoppingCarActivity> controller = open();
        ShoppingCarActivity activity = controller.get();
        RecyclerView shops = activity.findViewById(R.id.shoppingcar_recyclerview);
        RecyclerView goods = shops.getChildAt(0).findViewById(R.id.shoppingcar_goods_recyclerview);
        // The inner goods list has child rows only after layout, so it is laid out before its
        // first row's plus button is tapped.
        layout(goods);
        goods.getChildAt(0).findViewById(R.id.spec_num_add).performClick();
        // The outer list is laid out again and the inner list looked up afresh, because the tap
        // can rebind the shop row and swap out the view read before.
        layout(shops);
        goods = shops.getChildAt(0).findViewById(R.id.shoppingcar_goods_recyclerview);
        assertEquals("3", ((TextView) goods.getChildAt(0).findViewById(R.id.spec_num)).getText().toString());
        activity.findViewById(R.id.all_choose_btn).performClick();
        // From 24.8 to 34.7 is 9.9, the unit price of the first goods. At quantity 2 that goods
        // made 19.8 of the old total, which leaves 5.0 for the other selected goods.
        assertEquals("合计： ￥34.7元", text(activity, R.id.total_amount));

        // Pausing and then stopping the screen through the controller is what makes it send the
        // changed quantities.
        controller.pause().stop();
        AccountTestKit.waitForRequests(backend, 2);
        assertEquals("/community/prepurchase/modifyGoodsPrepurchase", backend.requests().get(1).path);
        // Only the changed row is sent, by its cart id SC1 with the new quantity 3, not the whole
        // cart.
        assertEquals("[{\"id\":\"SC1\",\"quantity\":3}]", backend.requests().get(1).fields.get("params"));
    }

    /**
     * Builds and sets up the activity, waits for the shop rows, and asserts that the cart load
     * with the saved user id was request 0. Callers rely on that request being used up and on the
     * shop list already being laid out, so getChildAt returns rows.
     */
    private ActivityController<ShoppingCarActivity> open() throws Exception {
        ActivityController<ShoppingCarActivity> controller = Robolectric.buildActivity(ShoppingCarActivity.class, new Intent()).setup();
        RecyclerView shops = controller.get().findViewById(R.id.shoppingcar_recyclerview);
        // The cart arrives after setup returns, so reading the list at once would find no rows.
        AccountTestKit.waitFor(() -> shops.getAdapter().getItemCount() > 0);
        assertEquals("/community/prepurchase/getGoodsPrepurchaseList", backend.requests().get(0).path);
        assertEquals("{\"userLogicid\":\"U1001\"}", backend.requests().get(0).fields.get("params"));
        layout(shops);
        return controller;
    }

}
