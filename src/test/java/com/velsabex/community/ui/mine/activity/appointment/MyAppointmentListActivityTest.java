/*
 * Follows a repair appointment across three screens: the list, its detail, and the live video
 * screen for one workshop camera. The assertions read the stub's requests at fixed indices. That
 * makes the order a rule of the test: index 0 is the list, index 1 is the detail, and index 2 is
 * the camera list. A change in the order of these calls would break the checks even if every
 * request were still sent.
 */
package com.velsabex.community.ui.mine.activity.appointment;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.velsabex.community.R;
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
 * "我的维保" (mine menu 1): the member's repair appointments; a row opens its detail, which for an
 * order in service (status 5) lists the workshop cameras; a camera opens the live video screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentListActivityTest {

    /**
     * setUp starts this stub and calls pointAppHere before any activity is built. tearDown stops
     * it after each test.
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
    public void listDetailAndWorkshopCamera() throws Exception {
        MyAppointmentListActivity a = Robolectric.buildActivity(MyAppointmentListActivity.class, new Intent().putExtra("title", "我的维保")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so nothing is read until the adapter has rows.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        Backend.Request r = backend.requests().get(0);
        assertEquals("/community/organization/getTCboCareResOrderBooking", r.path);
        JSONObject p = new JSONObject(r.fields.get("params"));
        assertEquals("U100", p.getString("userLogicid"));
        assertEquals(1, p.getInt("page"));
        layout(list);
        // Four appointments come back. Row 0 is in service and row 1 is cancelled, and the taps
        // below rely on both.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("[车牌号:  辽A·3K721, 服务中, 工单号:  CR20261201001, 地址:  沈阳市和平区锦绣花园北门, 服务站点:  和平服务站, 预约时间:  2026-12-18 09:00, 查看详情]",
                shownTexts(list.getChildAt(0)).subList(0, 7).toString());

        // A cancelled appointment opens nothing.
        list.getChildAt(1).performClick();
        // The detail screen is started for a result, so the for-result queue is the one checked.
        // Null here means the tap started nothing at all.
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MyAppointmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row hands over its cid 501 and its order id. The detail screen's two requests
        // are built from these values.
        assertEquals("501", next.getStringExtra("cid"));
        assertEquals("CR20261201001", next.getStringExtra("cOrderId"));

        MyAppointmentDetailsActivity d = Robolectric.buildActivity(MyAppointmentDetailsActivity.class, next).setup().get();
        GridView cameras = d.findViewById(R.id.gv_my_maintenance_detail_chejian);
        // The cameras arrive after the detail, so the test waits on the grid instead of the
        // screen.
        waitFor(() -> cameras.getAdapter().getCount() > 0);
        // Request 1 is the detail, keyed by cId 501 with requestSource 0. Request 2 is the camera
        // list, keyed by the order id as corderid.
        assertEquals("{\"cId\":\"501\",\"requestSource\":\"0\"}", backend.requests().get(1).fields.get("params"));
        assertEquals("/admin/Camera/Device/videoToApp", backend.requests().get(2).path);
        assertEquals("{\"corderid\":\"CR20261201001\"}", backend.requests().get(2).fields.get("params"));
        assertEquals("车牌号:  辽A·3K721", ((TextView) d.findViewById(R.id.tv_my_maintenance_detail_info_car)).getText().toString());
        // The service items are shown as a name, then " * ", then a count, joined by commas: 小保养
        // once and 洗车 twice.
        assertEquals("服务项目:  小保养 * 1,洗车 * 2", ((TextView) d.findViewById(R.id.tv_my_maintenance_detail_info_service)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.tv_my_maintenance_detail_order_content_name)).getText().toString().endsWith("王师傅"));

        assertEquals(2, cameras.getAdapter().getCount());
        // The adapter's view is itself a TextView holding the camera name, so position 1 is the
        // second camera.
        assertEquals("2号工位", ((TextView) cameras.getAdapter().getView(1, null, cameras)).getText().toString());
        // A null view with position 1 and id 1 is enough to fire the grid's item listener for the
        // second camera.
        cameras.performItemClick(null, 1, 1);
        Intent see = shadowOf(d).getNextStartedActivity();
        assertEquals(MyAppointmentDetailsSee.class.getName(), see.getComponent().getClassName());
        // The video screen gets type 1 and the camera's token, device serial and channel number,
        // which is 2 for the second camera.
        assertEquals(1, see.getIntExtra("type", 0));
        assertEquals("hik-token-501", see.getStringExtra("token"));
        assertEquals("E12345678", see.getStringExtra("deviceSerial"));
        assertEquals("2", see.getStringExtra("channelNo"));
    }
}
