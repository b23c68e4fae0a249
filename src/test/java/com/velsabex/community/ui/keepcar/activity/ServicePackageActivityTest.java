/*
 * Walks the service package screens, each taken from the previous one's click with
 * AccountTestKit.next, against a recording Backend. The package list has two rows; the first opens
 * its benefits by section. A benefit opens its cards, a card opens its detail, and the detail's
 * use button starts the appointment screen the card names. The test waits for the request count to
 * reach 1, 2 and then 3, so each screen's load has been sent before its rows or texts are read.
 */
package com.velsabex.community.ui.keepcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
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
 * The service packages (label D20): a package's benefits by section, the cards under a benefit, and
 * a card's code, rules and 服务申请, which opens the service the card names.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePackageActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Only the user logic id is saved; these screens get no member key.
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    @Test
    public void aPackagesBenefitsCardsAndACardsService() throws Exception {
        ServicePackageActivity packages = Robolectric.buildActivity(ServicePackageActivity.class,
                new Intent().putExtra("title", "服务套餐")).setup().get();
        AccountTestKit.waitForRequests(backend, 1);
        List<View> rows = AccountTestKit.rows((RecyclerView) packages.findViewById(R.id.recycler_view));
        assertEquals(2, rows.size());
        rows.get(0).performClick();

        // The first package opens its benefits. rows returns one row per section, and a section
        // with no items is skipped.
        ServicePackageInfoActivity benefits = AccountTestKit.next(packages, ServicePackageInfoActivity.class);
        List<View> sections = AccountTestKit.rows((RecyclerView) benefits.findViewById(R.id.recycler_view));
        // the substitution section has no items and is left out
        assertEquals(4, sections.size());
        assertTrue(AccountTestKit.texts(sections.get(0)).contains("修养服务(次)"));
        assertTrue(AccountTestKit.texts(sections.get(3)).contains("综合服务"));
        // Each section holds its own RecyclerView of benefits; the first benefit of the first
        // section opens the cards for item IT1.
        AccountTestKit.rows((RecyclerView) sections.get(0).findViewById(R.id.recycler_view)).get(0).performClick();

        ServicePackageCouponListActivity cards = AccountTestKit.next(benefits, ServicePackageCouponListActivity.class);
        AccountTestKit.waitForRequests(backend, 2);
        // The item id reaches the coupon request inside its params JSON.
        assertEquals("IT1", new JSONObject(AccountTestKit.last(backend, "/app/couponPkg/getMemberCouponByParams").fields.get("params")).getString("itemId"));
        List<View> list = AccountTestKit.rows((RecyclerView) cards.findViewById(R.id.recycler_view));
        assertEquals(2, list.size());
        list.get(0).performClick();

        ServicePackageCardInfoActivity card = AccountTestKit.next(cards, ServicePackageCardInfoActivity.class);
        AccountTestKit.waitForRequests(backend, 3);
        // The card code is shown in groups of four after a leading space: SC88, 0120, 2612.
        assertEquals(" SC88 0120 2612", AccountTestKit.text(card, R.id.card_code));
        assertEquals(View.VISIBLE, card.findViewById(R.id.info_content_view).getVisibility());
        // The rules text is visible and holds the card's usage rules as answered.
        assertEquals("每5000公里或6个月保养一次，含机油机滤。", AccountTestKit.text(card, R.id.info_content_view));
        assertEquals(View.VISIBLE, card.findViewById(R.id.to_use_btn).getVisibility());
        // The use button's started intent names the appointment screen and carries the title 我的预约.
        card.findViewById(R.id.to_use_btn).performClick();
        Intent service = shadowOf(card).getNextStartedActivity();
        assertEquals("com.velsabex.community.ui.mine.activity.appointment.MineAppointmentActivity", service.getComponent().getClassName());
        assertEquals("我的预约", service.getStringExtra("title"));
    }
}
