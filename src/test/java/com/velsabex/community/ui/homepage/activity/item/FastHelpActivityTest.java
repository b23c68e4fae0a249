/*
 * Runs the rescue flow against a local backend from AccountTestKit, with a fixed device location
 * supplied through system properties. The map screen refuses a service choice until a marker is
 * tapped, and the tapped car's popup leads to ApplyRescueActivity. The form submitted there is
 * checked field by field in the JSON the backend recorded. setUp and tearDown set and clear the
 * location properties and start and stop the backend around each test.
 */
package com.velsabex.community.ui.homepage.activity.item;

import static com.velsabex.community.ui.login.AccountTestKit.last;
import static com.velsabex.community.ui.login.AccountTestKit.lastToast;
import static com.velsabex.community.ui.login.AccountTestKit.next;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.topPopup;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static com.velsabex.community.ui.login.AccountTestKit.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Road rescue from the accident menu: a rescue car tapped on the map is the one the rescue form
 * asks for, with its distance and minutes and the service type picked there.
 */
@RunWith(RobolectricTestRunner.class)
public class FastHelpActivityTest {

    /**
     * Flat key/value pairs: even indexes are property names and odd indexes their values, which
     * both loops step through two at a time; an odd length would make setUp index past the end.
     */
    private static final String[] LOCATION = {"location.lat", "39.91", "location.lng", "116.40",
            "location.city", "北京市", "location.address", "北京市朝阳区建国路88号"};
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < LOCATION.length; i += 2) System.setProperty(LOCATION[i], LOCATION[i + 1]);
        backend = AccountTestKit.backend();
        // Saved before the activity is built, so they are already in preferences when it starts.
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
        // Clears every property set in setUp so the fixed location does not carry into later
        // tests.
        for (int i = 0; i < LOCATION.length; i += 2) System.clearProperty(LOCATION[i]);
    }

    /**
     * 360dp by 640dp at xhdpi (2x) is a 720 x 1280 pixel screen, the size the description-title
     * check relies on; native graphics mode gives text real measured layouts, so that height
     * comparison means something.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appliesForTheRescueCarTappedOnTheMap() throws Exception {
        FastHelpActivity help = Robolectric.buildActivity(FastHelpActivity.class, new Intent().putExtra("title", "道路救援")).setup().get();
        MapView map = help.findViewById(R.id.map_view);
        waitFor(() -> map.getVisibility() == View.VISIBLE);
        help.findViewById(R.id.field_service_layout).performClick();
        // Before any car has been chosen, tapping the service field only shows this toast.
        assertEquals("请在地图上选择救援车辆", lastToast());

        // Taps the marker at index 1, whose car is the one later expected in the carNumber extra
        // and in cPlaint.
        AccountTestKit.tapMarker(map, 1);
        settle();
        help.findViewById(R.id.field_service_layout).performClick();
        View popup = topPopup(help.getWindow().getDecorView());
        // The distance and minutes in this line are the values that later arrive in the request as
        // "2.79" and "5".
        assertNotNull(withText(popup, "距离您2.79公里 预计5分钟"));
        withText(popup, "确认下单").performClick();
        ApplyRescueActivity apply = next(help, ApplyRescueActivity.class);
        assertEquals("京B77777", apply.getIntent().getStringExtra("carNumber"));
        waitForRequests(backend, 4);
        // On a 720 x 1280 screen the description's title shows all its lines.
        TextView descTitle = apply.findViewById(R.id.desc_title);
        // Measures and lays out the whole window so that descTitle has a height and a text Layout
        // to compare.
        AccountTestKit.layout(apply.getWindow().getDecorView());
        // The view must be at least as tall as its text layout plus its top and bottom padding;
        // anything shorter would cut off the last lines.
        assertTrue(descTitle.getHeight() >= descTitle.getLayout().getHeight() + descTitle.getTotalPaddingTop() + descTitle.getTotalPaddingBottom());
        apply.findViewById(R.id.rescue_type).performClick();
        settle();
        ((View) withText(topPopup(apply.getWindow().getDecorView()), "搭电").getParent()).performClick();
        ((EditText) apply.findViewById(R.id.desc_input)).setText("电瓶亏电，无法启动");
        apply.findViewById(R.id.send_btn).performClick();
        // The form finishes itself after a submit, so the test waits for that before reading the
        // request.
        waitFor(apply::isFinishing);

        // The form's fields travel as a single JSON string in the "params" field of the commit
        // request.
        JSONObject sent = new JSONObject(last(backend, "/app/rescue/commitRescueNew").fields.get("params"));
        assertEquals("京B77777", sent.getString("cPlaint"));
        // "number" holds a different plate from cPlaint, which holds the rescue car's.
        assertEquals("京A12345", sent.getString("number"));
        // Choosing "搭电" in the type popup is sent as serviceType "2".
        assertEquals("2", sent.getString("serviceType"));
        // Comes from the location.address property set in setUp.
        assertEquals("北京市朝阳区建国路88号", sent.getString("address"));
        assertEquals("2.79", sent.getString("distance"));
        assertEquals("5", sent.getString("minutes"));
        assertTrue(lastToast().startsWith("救援申请已提交"));
    }
}
