/*
 * Runs the maintenance booking screen under Robolectric against a local Backend that records every
 * request. A fixed location fix is set as system properties before each test and cleared after it.
 * Each test builds the activity with only a title extra and waits for its startup requests. It
 * then checks the request bodies, the shown text, the activities started and the toasts raised.
 * Results from the screens the form opens are fed back by hand with receiveResult, so the form's
 * result handling runs without those screens driving it.
 */
package com.velsabex.community.ui.homepage.activity.appointment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Booking a maintenance slot, opened after an order is paid: from the location fix the form asks
 * for the nearest communities, takes the default one and asks for its service stations, showing
 * both; the station row opens the station list with them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentMaintenanceActivityTest {

    /**
     * Recording HTTP endpoint for the screen, built fresh before each test and stopped after it;
     * the second test swaps it for one with its own station answer.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Set before the backend and the activity start so the screen reads this fix; the values
        // reappear as startlat and startlng in every request body asserted below.
        System.setProperty("location.lat", "39.91");
        System.setProperty("location.lng", "116.40");
        backend = AccountTestKit.backend();
    }

    @After
    public void tearDown() throws Exception {
        // Stops whichever backend the field holds at the end, including the one the second test
        // put there.
        AccountTestKit.stop(backend);
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    @Test
    public void fillsCommunityAndStationFromTheLocationFix() throws Exception {
        AppointmentMaintenanceActivity a = Robolectric.buildActivity(AppointmentMaintenanceActivity.class,
                new Intent().putExtra("title", "预约保养")).setup().get();
        TextView station = a.findViewById(R.id.tv_appointment_station);
        // The station name is filled only after the community answer has led to the stations
        // request, so waiting for it means both answers have arrived; settle then lets the
        // remaining UI work run.
        AccountTestKit.waitFor(() -> station.getText().length() > 0);
        AccountTestKit.settle();
        Backend.Request community = null, stations = null;
        // Keeps the last request to each path; if a path was never called its variable stays null
        // and the assertion below fails with a NullPointerException.
        for (Backend.Request r : backend.requests()) {
            if (r.path.equals("/community/organization/getTCboCommunity")) community = r;
            if (r.path.equals("/community/organization/getServiceStation")) stations = r;
        }
        // The longitude set as the string 116.40 goes out as 116.4 because the body sends it as a
        // number.
        assertEquals("{\"startlng\":116.4,\"startlat\":39.91,\"logicid\":\"\"}", community.fields.get("params"));
        // The stations query names C-301, the id of the community shown as 翠湖花园, which proves the
        // second request was built from the first answer.
        assertEquals("{\"startlng\":116.4,\"startlat\":39.91,\"cCommunityid\":\"C-301\"}", stations.fields.get("params"));
        assertEquals("预约保养", ((TextView) a.findViewById(R.id.common_title)).getText().toString());
        assertEquals("翠湖花园", ((TextView) a.findViewById(R.id.tv_appointment_community)).getText().toString());
        assertEquals("朝阳服务站", station.getText().toString());

        // Only the class of the started activity is checked here; the second test carries the
        // stations across.
        a.findViewById(R.id.ll_appointment_station).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppointmentStationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCommunityPickedOnTheMapBringsItsOwnStations() throws Exception {
        AccountTestKit.stop(backend);
        // Restarted with a fixed answer for the service station path holding two stations, so the
        // station list has rows and every stations request in this test returns the same two.
        backend = AccountTestKit.backend("community/organization/getServiceStation", "{\"status\":200,\"mes\":\"成功\",\"data\":["
                + "{\"cId\":\"ST01\",\"cName\":\"朝阳服务站\",\"cAddress\":\"朝阳区建国路90号\",\"cDesc\":\"\"},"
                + "{\"cId\":\"ST02\",\"cName\":\"长白服务站\",\"cAddress\":\"和平区长白西路11号\",\"cDesc\":\"\"}]}");
        AppointmentMaintenanceActivity a = Robolectric.buildActivity(AppointmentMaintenanceActivity.class,
                new Intent().putExtra("title", "预约保养")).setup().get();
        // Three requests are the form's startup loads; waiting for them makes sure the stations
        // are in hand before the row is tapped.
        AccountTestKit.waitForRequests(backend, 3);
        a.findViewById(R.id.ll_appointment_station).performClick();
        Intent toStations = shadowOf(a).getNextStartedActivity();
        AppointmentStationActivity stations = Robolectric.buildActivity(AppointmentStationActivity.class, toStations).setup().get();
        AccountTestKit.rows(stations.findViewById(R.id.recycler_view)).get(0).performClick();
        // The result of the separately built station activity is handed back by hand, since
        // Robolectric does not pass it to the form on its own.
        shadowOf(a).receiveResult(toStations, shadowOf(stations).getResultCode(), shadowOf(stations).getResultIntent());
        assertEquals("朝阳服务站", AccountTestKit.text(a, R.id.tv_appointment_station));

        // Marker 1 is the second community on the map; tapping its pop-up title selects it and
        // sends a fourth request, for that community's stations.
        AccountTestKit.tapMarker(a.findViewById(R.id.bdmap_appointment_mainenance), 1);
        a.findViewById(R.id.tv_item_baidu_pop_title).performClick();
        AccountTestKit.waitForRequests(backend, 4);
        assertEquals("长白岛社区", AccountTestKit.text(a, R.id.tv_appointment_community));
        assertEquals("{\"startlng\":116.4,\"startlat\":39.91,\"cCommunityid\":\"C-302\"}",
                AccountTestKit.last(backend, "/community/organization/getServiceStation").fields.get("params"));

        // The slot asks for type, community, station and date, in that order.
        a.findViewById(R.id.ll_appointment_interval).performClick();
        // Without a type, the slot picker stops at the first check and only raises the toast.
        assertEquals("请先选择服务类型", AccountTestKit.lastToast());
        a.findViewById(R.id.ll_appointment_type).performClick();
        AccountTestKit.settle();
        ((View) AccountTestKit.withText(AccountTestKit.topPopup(a.getWindow().getDecorView()), "保养服务").getParent()).performClick();
        a.findViewById(R.id.ll_appointment_interval).performClick();
        // The station is named as missing although one was picked earlier, so a station chosen for
        // the first community is not kept once the community changes on the map.
        assertEquals("请先选择服务站", AccountTestKit.lastToast());
    }

    @Test
    public void theBookingOpensTheContractThenAsksForWhatIsMissing() throws Exception {
        AppointmentMaintenanceActivity a = Robolectric.buildActivity(AppointmentMaintenanceActivity.class,
                new Intent().putExtra("title", "预约保养")).setup().get();
        // Waiting for the startup loads means the booking button is pressed on a fully loaded
        // form.
        AccountTestKit.waitForRequests(backend, 3);
        // The first tap on the booking button opens the contract page instead of checking the
        // form.
        a.findViewById(R.id.tv_appointment_bt).performClick();
        Intent toContract = shadowOf(a).getNextStartedActivity();
        assertEquals(AppointmentHeTongDetailsActivity.class.getName(), toContract.getComponent().getClassName());
        // Returns from the contract with result code 103 and no data; from here on, the same
        // button validates the form.
        shadowOf(a).receiveResult(toContract, 103, null);

        a.findViewById(R.id.tv_appointment_bt).performClick();
        assertEquals("请先选择服务类型", AccountTestKit.lastToast());
        a.findViewById(R.id.ll_appointment_type).performClick();
        AccountTestKit.settle();
        ((View) AccountTestKit.withText(AccountTestKit.topPopup(a.getWindow().getDecorView()), "洗车服务").getParent()).performClick();
        a.findViewById(R.id.tv_appointment_bt).performClick();
        // With the wash type, the next field asked for is the service item.
        assertEquals("请先服务项目选择", AccountTestKit.lastToast());
        // Still only the three startup requests, so none of the refused bookings reached the
        // backend.
        assertEquals(3, backend.requests().size());
    }
}
