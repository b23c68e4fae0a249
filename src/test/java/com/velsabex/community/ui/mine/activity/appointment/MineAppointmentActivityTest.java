/*
 * Checks that MineAppointmentActivity asks for the first page of the member's appointments only
 * once. It also checks that each row lists its labelled fields in a fixed order. Both the user
 * logic id and the member ERP key are expected inside the params JSON, so setUp saves both of them
 * before the activity is built.
 */
package com.velsabex.community.ui.mine.activity.appointment;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

/**
 * "我的预约" (menu label D17): the member's maintenance and car-wash reservations, first page of 10
 * loaded once, each row with its labelled fields; empty staff and time slot lines are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAppointmentActivityTest {

    /**
     * setUp starts this stub and calls pointAppHere before any activity is built. The test then
     * reads the requests it has recorded.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U100");
        SharedPreferencesUtil.saveMemberErpKey("M200");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheMembersReservations() throws Exception {
        MineAppointmentActivity a = Robolectric.buildActivity(MineAppointmentActivity.class, new Intent().putExtra("title", "我的预约")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The page loads asynchronously, so the test waits for rows before it inspects the first
        // recorded request.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Index 0 is the first request the stub recorded after the screen opened.
        Backend.Request r = backend.requests().get(0);
        assertEquals("/app/member/getAppointmentList", r.path);
        JSONObject p = new JSONObject(r.fields.get("params"));
        assertEquals("M200", p.getString("memberErpkey"));
        assertEquals("U100", p.getString("user_logicid"));
        assertEquals(1, p.getInt("page"));
        // The page size is sent as the number 10 alongside page 1, so the check uses getInt.
        assertEquals(10, p.getInt("pageSize"));
        // settle lets any pending work run. A count of still one afterwards shows that the page
        // was not fetched a second time.
        AccountTestKit.settle();
        assertEquals(1, backend.requests().size());
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // shownTexts gives the row's visible texts in order. This row has both staff and time
        // slot, so it shows seven entries.
        assertEquals("[保养预约, 车牌号码 : 辽A·3K721, 预约门店 : 和平店, 门店地址 : 沈阳市和平区南京北街18号, 服务人员 : 王师傅, 预约日期 : 2026-12-05, 预约时段 : 09:00-10:00]",
                shownTexts(list.getChildAt(0)).toString());
        // This row has no staff or time slot, so it shows only five entries, with the date
        // directly after the address.
        assertEquals("[洗车预约, 车牌号码 : 辽A·8F065, 预约门店 : 浑南店, 门店地址 : 沈阳市浑南区创新路99号, 预约日期 : 2026-12-08]",
                shownTexts(list.getChildAt(1)).toString());
    }
}
