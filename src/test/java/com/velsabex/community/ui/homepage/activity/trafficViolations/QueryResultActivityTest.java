/*
 * Starts the violations result screen with a car's vin, engine number, plate and key as extras,
 * against a Backend that setUp starts and points the app at. The test waits until the list adapter
 * has items. It then checks the single request's path and params JSON, the header totals and the
 * texts of the first row. The user logic id is saved before the screen is built, and it is
 * expected in the params as userLogicid.
 */
package com.velsabex.community.ui.homepage.activity.trafficViolations;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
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
 * The violations query as the car's query form opens it: the car's numbers go to the backend, the
 * totals and one row per violation come back on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryResultActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // start followed by pointAppHere sends the app's requests to this backend; tearDown stops
        // it after the test.
        backend = new Backend().start();
        backend.pointAppHere();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void queriesTheCarAndShowsItsViolations() throws Exception {
        SharedPreferencesUtil.saveUserLogicId("U1001");
        Intent in = new Intent().putExtra("vin", "LFV2A21K6A3012345").putExtra("carErpkey", "C88")
                .putExtra("engineNo", "EA211").putExtra("number", "京A12345");
        QueryResultActivity a = Robolectric.buildActivity(QueryResultActivity.class, in).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // A filled adapter shows the answer has been applied, so the request and the header texts
        // are read only after this wait.
        AccountTestKit.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("/app/violation/getVehicleViolation", backend.requests().get(0).path);
        JSONObject sent = new JSONObject(backend.requests().get(0).fields.get("params"));
        // The plate from the "number" extra is sent under the key plantNum.
        assertEquals("京A12345", sent.getString("plantNum"));
        assertEquals("LFV2A21K6A3012345", sent.getString("vin"));
        assertEquals("EA211", sent.getString("engineNo"));
        assertEquals("C88", sent.getString("carErpkey"));
        assertEquals("U1001", sent.getString("userLogicid"));

        // The title shows the plate. count, points and money show the answer's totals: 1
        // violation, 9 points, 400 in fines.
        assertEquals("京A12345", ((TextView) a.findViewById(R.id.common_title)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.count)).getText().toString());
        assertEquals("9", ((TextView) a.findViewById(R.id.points)).getText().toString());
        assertEquals("400", ((TextView) a.findViewById(R.id.money)).getText().toString());

        // Measured and laid out by hand at 720 by 1280 so the RecyclerView creates row views;
        // without a layout, getChildAt(0) returns nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // A row joins points, fine and state with " | ", and puts labels before the address and
        // the behaviour.
        assertEquals("扣3分 | 罚款200元 | 未处理", ((TextView) row.findViewById(R.id.info)).getText().toString());
        assertEquals("违章地点：朝阳区建国路与东三环路口", ((TextView) row.findViewById(R.id.address)).getText().toString());
        assertEquals("违章行为：机动车违反禁止标线指示的", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        assertEquals("2026-10-12 08:35:00", ((TextView) row.findViewById(R.id.time)).getText().toString());
    }
}
