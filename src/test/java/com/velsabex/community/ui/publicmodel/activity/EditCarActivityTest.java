package com.velsabex.community.ui.publicmodel.activity;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.ui.album.PhotoPickerActivity;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mine.activity.userinfo.ChooseCarInfoListActivity;
import com.velsabex.community.ui.mine.activity.userinfo.UpDataCarInfoActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Re-scanning the licence from the edit-car screen: once the model picked for the scan is saved,
 * the result goes back through the scan screen and the edit screen loads the car again. The photo
 * picker's 完成 with nothing picked returns to the scan screen with no picture.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCarActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    @Test
    public void reloadsTheCarOnceTheReScanUpdatedIt() throws Exception {
        MemberCarBean car = new MemberCarBean();
        car.setCarErpkey("CAR02");
        EditCarActivity edit = Robolectric.buildActivity(EditCarActivity.class, new Intent().putExtra("carBean", car)).setup().get();
        waitForRequests(backend, 1);
        edit.findViewById(R.id.scan_approve_btn).performClick();
        ShadowActivity.IntentForResult toScan = shadowOf(edit).getNextStartedActivityForResult();
        UpDataCarInfoActivity scan = Robolectric.buildActivity(UpDataCarInfoActivity.class, toScan.intent).setup().get();

        // The licence reading the scan upload gets back opens the model list in update mode.
        scan.onGetDrivingCardInfoSuccess(new String(Files.readAllBytes(
                Paths.get("stubs/data/community/appMember/appScanDrivingPermit.json")), StandardCharsets.UTF_8));
        ShadowActivity.IntentForResult toModels = shadowOf(scan).getNextStartedActivityForResult();
        ChooseCarInfoListActivity models = Robolectric.buildActivity(ChooseCarInfoListActivity.class, toModels.intent).setup().get();
        AccountTestKit.rows(models.findViewById(R.id.recycler_view)).get(1).performClick();
        models.findViewById(R.id.right_btn).performClick();
        waitFor(models::isFinishing);
        assertEquals("/app/member/memberCarUpdate", backend.requests().get(1).path);
        assertEquals("V1002", new JSONObject(backend.requests().get(1).fields.get("params")).getString("vehicleId"));

        shadowOf(scan).receiveResult(toModels.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        assertTrue(scan.isFinishing());
        shadowOf(edit).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        waitForRequests(backend, 3);
        assertEquals("/community/appMember/getAppMemberCarByCarKey", backend.requests().get(2).path);
        assertEquals("CAR02", new JSONObject(backend.requests().get(2).fields.get("params")).getString("carErpKey"));
    }

    @Test
    public void thePickerDoneWithNothingPickedReturnsToTheScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MemberCarBean car = new MemberCarBean();
        car.setCarErpkey("CAR02");
        EditCarActivity edit = Robolectric.buildActivity(EditCarActivity.class, new Intent().putExtra("carBean", car)).setup().get();
        waitForRequests(backend, 1);
        edit.findViewById(R.id.scan_approve_btn).performClick();
        UpDataCarInfoActivity scan = Robolectric.buildActivity(UpDataCarInfoActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        scan.findViewById(R.id.card_pic).performClick();
        AccountTestKit.settle();
        ((View) AccountTestKit.withText(AccountTestKit.topPopup(scan.getWindow().getDecorView()), "本地图片").getParent()).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(scan).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker.intent).setup().get();

        picker.findViewById(R.id.right_btn).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(scan).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertNull(shadowOf(scan).getNextStartedActivityForResult()); // no crop of a picture that isn't there
        assertFalse(scan.isFinishing());
    }
}
