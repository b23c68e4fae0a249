/*
 * Feeds the model chooser the scan reading from the stubs folder plus a picture path, as the scan
 * upload would pass them. No request is sent on open; the list comes from the intent data. Picking
 * the second model and tapping the right button sends the register request, and the screen then
 * finishes.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The models a scanned driving licence matches, as the scan upload opens them with the backend's
 * reading: one is picked and the car is registered with the licence's plate, VIN and picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCarInfoListActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void registersThePickedModelOfTheScannedLicence() throws Exception {
        // The path is relative, so the test must run from the directory that holds stubs/.
        String reading = new String(Files.readAllBytes(Paths.get("stubs/data/community/appMember/appScanDrivingPermit.json")), StandardCharsets.UTF_8);
        ChooseCarInfoListActivity a = Robolectric.buildActivity(ChooseCarInfoListActivity.class, new Intent()
                .putExtra("data", reading).putExtra("picUrl", "easyepc/ocr/driving/20261217/a1.png")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Sized at 720x2000 by hand so that both rows get views before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("速腾 2019款 1.4T 自动豪华型", ((TextView) list.getChildAt(1).findViewById(R.id.vehicle_name)).getText().toString());

        list.getChildAt(1).performClick();
        a.findViewById(R.id.right_btn).performClick();
        // The screen finishes after registering, so by the time it is finishing the register
        // request is expected in the log at index 0.
        waitFor(a::isFinishing);
        Backend.Request sent = backend.requests().get(0);
        assertEquals("/community/appMember/appMemberCarRegister", sent.path);
        // These are plain form fields. Plate and VIN come from the reading, vehicleId from the
        // picked row, and picUrl from the intent.
        assertEquals("辽B67890", sent.fields.get("plateNum"));
        assertEquals("LFV2A21K6A3012345", sent.fields.get("vin"));
        assertEquals("V1002", sent.fields.get("vehicleId"));
        assertEquals("easyepc/ocr/driving/20261217/a1.png", sent.fields.get("picUrl"));
        assertEquals("U1001", sent.fields.get("user_logicid"));
    }
}
