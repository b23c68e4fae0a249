package com.velsabex.community.ui.homepage.activity.wash;

import static com.velsabex.community.ui.login.AccountTestKit.next;
import static com.velsabex.community.ui.login.AccountTestKit.rows;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mall.activity.CareFreeGoodsDetailActivity;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Car wash from the home menu: the goods for the default car are listed, and a goods opens the
 * detail page its type calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class WashCarActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    @Test
    public void listsTheWashGoodsOfTheDefaultCarAndOpensTheirDetail() throws Exception {
        WashCarActivity wash = Robolectric.buildActivity(WashCarActivity.class, new Intent().putExtra("title", "汽车美容")).setup().get();
        waitForRequests(backend, 2);
        JSONObject asked = new JSONObject(backend.requests().get(1).fields.get("params"));
        assertEquals("CAR01", asked.getString("carErpkey"));
        assertEquals(1, asked.getInt("page"));
        assertEquals("京A12345", text(wash, R.id.car_number));
        List<View> rows = rows(wash.findViewById(R.id.recycler_view));
        assertEquals(3, rows.size());
        assertEquals("精致洗车 限时特惠", text(rows.get(1), R.id.name));
        assertEquals("¥68.00", text(rows.get(1), R.id.price));

        rows.get(1).performClick();
        MallDefaultGoodsDetailNewActivity goods = next(wash, MallDefaultGoodsDetailNewActivity.class);
        assertEquals("W200", goods.getIntent().getStringExtra("goodsId"));
        assertEquals("CAR01", goods.getIntent().getStringExtra("carErpkey"));
        rows.get(2).performClick();
        assertEquals("W300", next(wash, CareFreeGoodsDetailActivity.class).getIntent().getStringExtra("goodsId"));
    }
}
