/*
 * Opens the community picker with communityType 0 and a fixed position set through system
 * properties. It checks that the first request carries those coordinates, lays out the list at 720
 * by 1280 so rows exist, then switches the second row and checks the update request and the result
 * handed back. setUp sets the two properties and the user id; tearDown clears the properties so no
 * other test sees the position.
 */
package com.velsabex.community.ui.homepage.activity.appointment;

import static com.velsabex.community.ui.login.AccountTestKit.texts;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.model.homepage.appointment.AppointmentCommunityBean;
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
 * The default community, as the profile opens it (communityType 0): the communities near the
 * position the location stand-in reports; switching one sends the change and returns it (104).
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentCommunityActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        // These properties give the position the page reports; they must be set before the
        // activity is built, because its first request already carries them.
        System.setProperty("location.lat", "41.7968");
        System.setProperty("location.lng", "123.429");
        SharedPreferencesUtil.saveUserLogicId("L-808631");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    @Test
    public void listsNearbyCommunitiesAndSwitchesTheDefault() throws Exception {
        Intent intent = new Intent().putExtra("communityType", 0);
        AppointmentCommunityActivity activity = Robolectric.buildActivity(AppointmentCommunityActivity.class, intent).setup().get();
        waitForRequests(backend, 1);
        JSONObject asked = new JSONObject(backend.requests().get(0).fields.get("params"));
        assertEquals("/community/organization/getTCboCommunity", backend.requests().get(0).path);
        // The coordinates are compared as doubles with a 1e-9 tolerance, so a text round trip of
        // the same value still passes.
        assertEquals(41.7968, asked.getDouble("startlat"), 1e-9);
        assertEquals(123.429, asked.getDouble("startlng"), 1e-9);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("[, 翠湖花园, 0.8km | 和平区南京南街16号(东门), 默认, 设为默认, ]", texts(list.getChildAt(0)).toString());
        // Row 0 is already the default, so its switch control is hidden; row 1 is the one that can
        // be switched.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.switch_item_appointment_community).getVisibility());

        list.getChildAt(1).findViewById(R.id.switch_item_appointment_community).performClick();
        // The change is read at index 1 because the first list call was index 0.
        waitForRequests(backend, 3);
        Backend.Request change = backend.requests().get(1);
        assertEquals("/community/appMember/appUpdateUserInfo", change.path);
        assertEquals("C-302", new JSONObject(change.fields.get("params")).getString("communityId"));

        assertEquals(104, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("成功", result.getStringExtra("appointmentCommunity"));
        assertEquals("长白岛社区", ((AppointmentCommunityBean) result.getSerializableExtra("appointmentCommunitBean")).getName());
    }
}
