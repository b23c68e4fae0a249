/*
 * Opens the shop chooser with type "4" against a local backend, waits until the list has rows, and
 * checks the paged request sent to the shop list path. It then lays out the list and compares each
 * row's shown texts, including the distance line. Tapping the second shop must finish the screen
 * and return that shop's key and name in the result intent.
 */
package com.velsabex.community.ui.mine.activity;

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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop chooser as the complaint form opens it (type "4", request 2): shops near the default
 * city with their distance in km; the tapped shop goes back with result 2.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopChooseActivityTest {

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
    public void listsShopsAndHandsThePickedOneBack() throws Exception {
        ShopChooseActivity a = Robolectric.buildActivity(ShopChooseActivity.class, new Intent().putExtra("type", "4")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Shops arrive after setup, so the test waits on the adapter count before reading the
        // request or the rows.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("/app/goods/getGoodsShopVoList", backend.requests().get(0).path);
        JSONObject p = new JSONObject(backend.requests().get(0).fields.get("params"));
        assertEquals("4", p.getString("type"));
        assertEquals(1, p.getInt("page"));
        // The first load asks for page 1 with 10 shops per page, and carries the type from the
        // intent.
        assertEquals(10, p.getInt("pageSize"));
        // Layout creates the row views that getChildAt reads below.
        layout(list);
        assertEquals("[和平店, 沈阳市和平区南京北街18号, 保养、钣喷、美容, 距离：2.35公里]", shownTexts(list.getChildAt(0)).toString());
        // The second shop has one shown text fewer than the first: it has no services line, and
        // only name, address and distance appear.
        assertEquals("[浑南店, 沈阳市浑南区创新路99号, 距离：12.8公里]", shownTexts(list.getChildAt(1)).toString());

        list.getChildAt(1).performClick();
        assertTrue(a.isFinishing());
        // The tap alone finishes the screen with result 2 and puts that shop's shopErpkey and
        // shopName in the result intent.
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals("S002", shadowOf(a).getResultIntent().getStringExtra("shopErpkey"));
        assertEquals("浑南店", shadowOf(a).getResultIntent().getStringExtra("shopName"));
    }
}
