/*
 * Runs MallActivity with the parts_mall id against a local Backend and waits until the project
 * grid's adapter has items. It then checks the home page request and the order of the project
 * names. Finally it taps one cell and reads the intent that the tap started.
 */
package com.velsabex.community.ui.mall.activity;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The parts mall (Jump label A6.7 opens MallActivity with id "parts_mall"): the grid shows the
 * recommended projects first, then the other classes' projects; a member's tap opens the goods list
 * of that project.
 */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    /**
     * Started before each test and stopped after it, so each test gets its own list of recorded
     * requests.
     */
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
    public void showsTheProjectsAndOpensOnesGoodsList() throws Exception {
        Intent intent = new Intent().putExtra("id", "parts_mall");
        MallActivity activity = Robolectric.buildActivity(MallActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gv_mall);
        AccountTestKit.waitFor(() -> grid.getAdapter().getCount() > 0);
        // The home page request is the first one the activity sends.
        assertEquals("/community/appGoods/getAutoPartsHomePage", backend.requests().get(0).path);
        assertEquals("小車商城", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());
        // Laying the grid out creates the cell views that name reads by position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        assertEquals(3, grid.getAdapter().getCount());
        // Positions 0 to 2 hold the three project names, in the order the grid renders them.
        assertEquals("机油", name(grid, 0));
        assertEquals("空调滤芯", name(grid, 1));
        assertEquals("刹车片", name(grid, 2));

        // Tapping position 1 passes that project's id and name to the goods list as extras.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P102", next.getStringExtra("goodsProjectId"));
        assertEquals("空调滤芯", next.getStringExtra("goodsProjectName"));
    }

    /**
     * Reads the project name text from a cell. The grid must be laid out first.
     */
    private static String name(GridView grid, int pos) {
        return ((TextView) grid.getChildAt(pos).findViewById(R.id.tv_mall_project)).getText().toString();
    }
}
