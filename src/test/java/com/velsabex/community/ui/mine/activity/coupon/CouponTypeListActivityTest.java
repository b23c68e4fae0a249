/*
 * Opens the coupon kinds screen with a title and checks its single request and its rows. It then
 * taps the second kind and builds the coupon list from the captured intent. Its last request must
 * ask only for that kind, 601, and show that kind's two coupons.
 */
package com.velsabex.community.ui.mine.activity.coupon;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The coupon kinds (menu label D5, opened with the menu's "title"): one row per kind with its
 * count; a row opens the coupon list for that kind, which asks for that kind only.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTypeListActivityTest {

    /**
     * setUp starts this stub and calls pointAppHere. The user id saved there is sent with the
     * kinds request.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U100");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsKindsAndOpensTheTappedKind() throws Exception {
        CouponTypeListActivity a = Robolectric.buildActivity(CouponTypeListActivity.class, new Intent().putExtra("title", "我的优惠券")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The kinds load asynchronously, so the test waits for rows before it reads the request or
        // the title.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("/community/appMember/getAppMemberCouponTypes", backend.requests().get(0).path);
        // The body holds only the user id, and it is compared as an exact string.
        assertEquals("{\"userLogicid\":\"U100\"}", backend.requests().get(0).fields.get("params"));
        assertEquals("我的优惠券", ((TextView) a.findViewById(R.id.common_title)).getText().toString());
        layout(list);
        // Each row shows the kind's count as a number followed by " 张", here 3.
        assertEquals("[保养代金券, 适用于：指定车辆, 3 张, 限有限期内使用， 过期作废, 查看详情]", shownTexts(list.getChildAt(0)).toString());
        assertEquals("[酒楼餐券, 适用于：示例酒楼, 2 张, 限有限期内使用， 过期作废, 查看详情]", shownTexts(list.getChildAt(1)).toString());

        // The second row is kind 601. Its id is the only thing passed on to the coupon list.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewCouponActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("601", next.getStringExtra("couponType"));

        NewCouponActivity coupons = Robolectric.buildActivity(NewCouponActivity.class, next).setup().get();
        RecyclerView shown = coupons.findViewById(R.id.recycler_view);
        waitFor(() -> shown.getAdapter().getItemCount() > 0);
        // Unlike the kinds request, couponType here is a form field of its own and not part of a
        // params JSON.
        assertEquals("601", AccountTestKit.last(backend, "/community/appMember/getAppMemberCouponsByMemberErpkey").fields.get("couponType"));
        layout(shown);
        // Only the two coupons of kind 601 are listed.
        assertEquals(2, shown.getAdapter().getItemCount());
        assertTrue(shownTexts(shown.getChildAt(0)).contains("满200减50，周末可用"));
        assertTrue(shownTexts(shown.getChildAt(1)).contains("满500减120"));
    }
}
