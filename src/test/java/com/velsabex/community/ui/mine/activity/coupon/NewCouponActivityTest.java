/*
 * Checks the coupon list when it opens with no kind chosen. setUp builds the screen and waits for
 * its first load, and both tests start from that shared state. The first test checks the request,
 * the unused rows and the tab filters. The second test checks that only an unused APP coupon's row
 * opens a popup with its code, and that a tap within 500 ms of the last one is ignored.
 */
package com.velsabex.community.ui.mine.activity.coupon;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coupon list (the member hub's "卡券" entry): it loads the member's coupons, shows the
 * "待使用" ones first, filters by the tapped tab, and an unused APP coupon's row shows its code.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCouponActivityTest {

    /**
     * Started in setUp before the activity, so the first load is answered by this stub.
     */
    private Backend backend;
    /**
     * Built once in setUp and already loaded when each test begins.
     */
    private NewCouponActivity activity;
    /**
     * The list is already laid out when each test starts, so its children can be read at once.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U100");
        activity = Robolectric.buildActivity(NewCouponActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsUnusedCouponsThenFiltersByTab() throws Exception {
        assertEquals("/community/appMember/getAppMemberCouponsByMemberErpkey", backend.requests().get(0).path);
        // The fields are compared as a map string. With no kind chosen, couponType is sent blank
        // next to the user id.
        assertEquals("{userLogicid=U100, couponType=}", backend.requests().get(0).fields.toString());
        // Five unused coupons come back, and the 待使用 state is what shows first.
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 0 is an APP coupon, so it carries 查看券码 before a trailing empty text.
        assertEquals("[100, 元, 保养代金券, 使用须知, 小保养工时费抵扣，每次限用一张, 有效期: 2026-11-01至2027-04-30, 适用于 辽A·3K721, APP, 查看券码, ]",
                shownTexts(list.getChildAt(0)).toString());
        // Row 1 is an EAS coupon, so it shows no 查看券码.
        assertEquals("[30, 元, 洗车券, 使用须知, 普通洗车一次, 有效期: 2026-11-01至2026-12-31, 限沈阳门店使用, EAS, ]",
                shownTexts(list.getChildAt(1)).toString());

        // Tapping a tab changes the rows, so the list has to be laid out again before its children
        // are read.
        activity.findViewById(R.id.used_btn).performClick();
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shownTexts(list.getChildAt(0)).contains("美容券"));
        assertTrue(shownTexts(list.getChildAt(0)).contains("已使用"));

        // The expired tab narrows the list to a single row, marked 已过期.
        activity.findViewById(R.id.time_out_btn).performClick();
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shownTexts(list.getChildAt(0)).contains("已过期"));
    }

    @Test
    public void anUnusedAppCouponShowsItsCode() throws Exception {
        // Row 1 is the EAS coupon, and tapping it must open no popup.
        list.getChildAt(1).performClick();
        // The time of this tap is the start of the 500 ms window that the next wait uses.
        long tapped = System.currentTimeMillis();
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        waitFor(() -> System.currentTimeMillis() - tapped >= 500); // the list ignores a tap within 500 ms of the last one
        // Row 0, the unused APP coupon, is tapped once the window has passed.
        list.getChildAt(0).performClick();
        settle();
        PopupWindow code = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shownTexts(code.getContentView()).contains("扫描券码即可消费"));
        // The code text starts with a space and comes in groups of four characters.
        assertTrue(shownTexts(code.getContentView()).contains(" YH20 2611 0100 1"));
    }
}
