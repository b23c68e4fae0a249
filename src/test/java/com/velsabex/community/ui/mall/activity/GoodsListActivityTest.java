/*
 * Runs GoodsListActivity against a local Backend and follows one flow through it: the order of
 * recorded requests, the params of the goods page request, the rendered grid cells, and the
 * intents started by two taps. The test waits until the grid adapter has items and lays the grid
 * out so the cells exist as children. It reads cell texts through the cell helper.
 */
package com.velsabex.community.ui.mall.activity;

import static com.velsabex.community.ui.login.AccountTestKit.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.host.Backend;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A project's goods list as the mall opens it (goodsProjectId, goodsProjectName): a member's
 * default car is fetched first and its keys go with the goods request; cards show the price, or the
 * activity price over the struck goods price for promotion 5; type "1" opens the care-free detail,
 * other types the default detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    /**
     * setUp starts it and tearDown stops it. backend.requests() lists what the activity sent, in
     * order.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        // The member key saved here comes back as memberErpkey in the goods page request.
        SharedPreferencesUtil.saveUserLogicId("U1001");
        SharedPreferencesUtil.saveMemberErpKey("M2001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheGoodsForTheDefaultCarAndOpensTheDetails() throws Exception {
        Intent intent = new Intent().putExtra("goodsProjectId", "P102").putExtra("goodsProjectName", "空调滤芯")
                .putExtra("serviceType", "1");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gr_goods_list);
        AccountTestKit.waitFor(() -> grid.getAdapter().getCount() > 0);
        // Indexes 0 and 1 fix the order: the default car request comes first. The goods page
        // request that follows carries the car key and model key.
        assertEquals("/app/memberCar/getDefaultCar", backend.requests().get(0).path);
        assertEquals("/community/appGoods/getAppAutoPartsInfoByPage", backend.requests().get(1).path);
        JSONObject sent = new JSONObject(backend.requests().get(1).fields.get("params"));
        assertEquals("CAR01", sent.getString("carErpkey"));
        assertEquals("MOD01", sent.getString("modelErpkey"));
        assertEquals("P102", sent.getString("projectId"));
        assertEquals("M2001", sent.getString("memberErpkey"));
        assertEquals(1, sent.getInt("page"));
        assertEquals("空调滤芯", text(activity, R.id.common_title));
        assertEquals("京A12345", text(activity, R.id.car_number));

        // Laying the grid out at 720 by 1280 creates the cell views that getChildAt and cell read.
        // The count of five below comes from the adapter, not from the views.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("¥299.00", cell(grid, 0, R.id.tv_item_goods_list_price));
        // A plain-priced card shows only its price and hides the market price.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tv_item_goods_list_market_price).getVisibility());
        // Card 1 is a promotion card. The price view shows the activity price 88.00, the market
        // price view shows the goods price 120.00, and a tag is shown.
        assertEquals("¥88.00", cell(grid, 1, R.id.tv_item_goods_list_price));
        assertEquals("¥120.00", cell(grid, 1, R.id.tv_item_goods_list_market_price));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.tv_item_goods_list_market_price).getVisibility());
        assertEquals("限时", cell(grid, 1, R.id.tv_item_goods_list_tag));
        // Card 2 shows text in the price view instead of an amount.
        assertEquals("三年六次保养", cell(grid, 2, R.id.tv_item_goods_list_price));

        // Tapping position 2 starts the care-free detail, passing the goods id, orderType 1 and
        // the default car's key.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent careFree = shadowOf(activity).getNextStartedActivity();
        assertEquals(CareFreeGoodsDetailActivity.class.getName(), careFree.getComponent().getClassName());
        assertEquals("G300", careFree.getStringExtra("goodsId"));
        assertEquals("1", careFree.getStringExtra("orderType"));
        assertEquals("CAR01", careFree.getStringExtra("carErpkey"));

        // Position 0 is an ordinary goods item, so tapping it starts the default detail with
        // orderType 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallDefaultGoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G100", detail.getStringExtra("goodsId"));
        assertEquals("0", detail.getStringExtra("orderType"));
    }

    /**
     * Reads a text view from the cell at pos. It expects the grid to have been laid out already so
     * that the cell exists.
     */
    private static String cell(GridView grid, int pos, int id) {
        return ((TextView) grid.getChildAt(pos).findViewById(id)).getText().toString();
    }
}
