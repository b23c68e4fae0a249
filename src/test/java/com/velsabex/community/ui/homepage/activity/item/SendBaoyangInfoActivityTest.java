/*
 * Books body work, pressing submit after each step to check that the screen names the next missing
 * choice: shop, then date, then slot. The shop is chosen by tapping the map marker whose HelpBean
 * extra carries a given erpkey. Opening the slot picker then sends a request carrying that shop
 * and the displayed date. The test waits for three recorded requests before its first check and
 * for a fourth after the slot tap.
 */
package com.velsabex.community.ui.homepage.activity.item;

import static com.velsabex.community.ui.login.AccountTestKit.lastToast;
import static com.velsabex.community.ui.login.AccountTestKit.markers;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.tapMarker;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.topPopup;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static com.velsabex.community.ui.login.AccountTestKit.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.model.publicmodel.HelpBean;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The body-work booking from the repair menu: it asks for the shop, the date and the slot in
 * turn, and a shop picked on the map is the one the advisers are asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class SendBaoyangInfoActivityTest {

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
    public void asksForShopDateAndSlotAndTakesTheShopPickedOnTheMap() throws Exception {
        SendBaoyangInfoActivity a = Robolectric.buildActivity(SendBaoyangInfoActivity.class,
                new Intent().putExtra("title", "钣金预约").putExtra("type", "1")).setup().get();
        waitForRequests(backend, 3);
        // Read only after the first three requests have been recorded.
        assertEquals("京A12345", text(a, R.id.car_number));
        a.findViewById(R.id.send_baoyanginfo).performClick();
        assertEquals("请选择门店", lastToast());

        // Each shop's marker is put on the map once its icon has loaded.
        MapView map = a.findViewById(R.id.baoyang_bmapView);
        // Waits until both shop markers have been added to the map.
        waitFor(() -> markers(map).size() == 2);
        // Finds the marker by its shop's erpkey rather than by index, so the choice does not
        // depend on which icon finished loading first.
        tapMarker(map, markers(map).stream()
                .filter(m -> "SHOP02".equals(((HelpBean) m.getExtraInfo().getSerializable("info")).getErpkey())).findFirst().get());
        // The tapped marker's shop name fills time_shop_txt.
        assertEquals("维萨服务站（海淀店）", text(a, R.id.time_shop_txt));
        a.findViewById(R.id.send_baoyanginfo).performClick();
        assertEquals("请选择时间", lastToast());

        a.findViewById(R.id.time_linear1).performClick();
        settle();
        // Confirms the date picker on its starting date.
        withText(topPopup(a.getWindow().getDecorView()), "确定").performClick();
        a.findViewById(R.id.send_baoyanginfo).performClick();
        assertEquals("请选择时段", lastToast());

        a.findViewById(R.id.time_linear).performClick();
        // Tapping the slot field makes the fourth request, the slot lookup.
        waitForRequests(backend, 4);
        Backend.Request advisers = AccountTestKit.last(backend, "/app/maintenance/getMaintenanceAppointmentSlot");
        // The slot lookup carries the erpkey of the shop tapped on the map.
        assertEquals("SHOP02", advisers.fields.get("shop_erpkey"));
        // The date sent is whatever time_txt1 shows, so the check holds for any starting date of
        // the picker.
        assertEquals(text(a, R.id.time_txt1), advisers.fields.get("appointment_date"));
    }
}
