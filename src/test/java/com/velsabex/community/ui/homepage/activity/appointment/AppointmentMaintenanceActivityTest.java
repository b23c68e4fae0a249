package com.velsabex.community.ui.homepage.activity.appointment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        System.setProperty("location.lat", "39.91");
        System.setProperty("location.lng", "116.40");
        backend = AccountTestKit.backend();
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    @Test
    public void fillsCommunityAndStationFromTheLocationFix() throws Exception {
        AppointmentMaintenanceActivity a = Robolectric.buildActivity(AppointmentMaintenanceActivity.class,
                new Intent().putExtra("title", "预约保养")).setup().get();
        TextView station = a.findViewById(R.id.tv_appointment_station);
        AccountTestKit.waitFor(() -> station.getText().length() > 0);
        AccountTestKit.settle();
        Backend.Request community = null, stations = null;
        for (Backend.Request r : backend.requests()) {
            if (r.path.equals("/community/organization/getTCboCommunity")) community = r;
            if (r.path.equals("/community/organization/getServiceStation")) stations = r;
        }
        assertEquals("{\"startlng\":116.4,\"startlat\":39.91,\"logicid\":\"\"}", community.fields.get("params"));
        assertEquals("{\"startlng\":116.4,\"startlat\":39.91,\"cCommunityid\":\"C-301\"}", stations.fields.get("params"));
        assertEquals("预约保养", ((TextView) a.findViewById(R.id.common_title)).getText().toString());
        assertEquals("翠湖花园", ((TextView) a.findViewById(R.id.tv_appointment_community)).getText().toString());
        assertEquals("朝阳服务站", station.getText().toString());

        a.findViewById(R.id.ll_appointment_station).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppointmentStationActivity.class.getName(), next.getComponent().getClassName());
    }
}
