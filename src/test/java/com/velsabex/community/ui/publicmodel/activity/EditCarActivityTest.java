/*
 * Runs the licence re-scan started from the edit-car screen: pick a picture, crop it, upload it,
 * choose a model from the scan's reading, and pass the result back. Robolectric only records the
 * activities each screen starts, so the test builds each one from the recorded Intent and returns
 * its result by hand through receiveResult. Results travel back in order: model list to scan
 * screen, then scan screen to edit screen, which then loads the car again. The second test stops
 * at the photo picker to check an empty pick.
 */
package com.velsabex.community.ui.publicmodel.activity;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.ui.album.PhotoPickerActivity;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mine.activity.userinfo.ChooseCarInfoListActivity;
import com.velsabex.community.ui.mine.activity.userinfo.UpDataCarInfoActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Re-scanning the licence from the edit-car screen: the picked picture is cropped (3:2, at most
 * 900 x 600) and uploaded for its reading; once the model picked for the scan is saved, the result
 * goes back through the scan screen and the edit screen loads the car again. The photo picker's
 * 完成 with nothing picked returns to the scan screen with no picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class EditCarActivityTest {

    /**
     * Counted in the first test: one request on opening the edit screen, a second once the re-scan
     * result comes back.
     */
    private static final String CAR_BY_KEY = "/community/appMember/getAppMemberCarByCarKey";

    private Backend backend;

    /**
     * JUnit deletes the folder after each test, so the written licence picture does not outlive
     * the test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("U1001");
        // Granting camera and storage keeps the pick and crop from stopping at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /** Taps the licence slot, then 本地图片: the picker it starts. */
    private static ShadowActivity.IntentForResult toPicker(UpDataCarInfoActivity scan) throws Exception {
        scan.findViewById(R.id.card_pic).performClick();
        // The licence slot opens a popup; 本地图片 is found by its text and its parent row is tapped,
        // which starts the photo picker for a result.
        AccountTestKit.settle();
        ((View) AccountTestKit.withText(AccountTestKit.topPopup(scan.getWindow().getDecorView()), "本地图片").getParent()).performClick();
        return shadowOf(scan).getNextStartedActivityForResult();
    }

    @Test
    public void reloadsTheCarOnceTheReScanUpdatedIt() throws Exception {
        MemberCarBean car = new MemberCarBean();
        car.setCarErpkey("CAR02");
        EditCarActivity edit = Robolectric.buildActivity(EditCarActivity.class, new Intent().putExtra("carBean", car)).setup().get();
        // Waits for the edit screen's first car request before starting the re-scan.
        waitForRequests(backend, 1);
        edit.findViewById(R.id.scan_approve_btn).performClick();
        ShadowActivity.IntentForResult toScan = shadowOf(edit).getNextStartedActivityForResult();
        UpDataCarInfoActivity scan = Robolectric.buildActivity(UpDataCarInfoActivity.class, toScan.intent).setup().get();

        // A picked picture is cropped to its middle at 3:2, scaled down to at most 900 x 600.
        File in = dir.newFile("licence.jpg");
        // A 2000 by 2000 picture cropped to 3:2 keeps a 2000 by 1333 middle band, which scaling by
        // 0.45 brings to 900 by 600.
        ImageIO.write(new BufferedImage(2000, 2000, BufferedImage.TYPE_INT_RGB), "jpg", in);
        ShadowActivity.IntentForResult picker = toPicker(scan);
        // The picker answers with a select_result list holding one file path.
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(in.getPath()))));
        ShadowActivity.IntentForResult toCrop = shadowOf(scan).getNextStartedActivityForResult();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop.intent).setup().get();
        // The right button confirms the crop; the activity finishes and sets its result.
        crop.findViewById(R.id.right_btn).performClick();
        assertTrue(crop.isFinishing());
        Bitmap cropped = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.crop_view)).getDrawable()).getBitmap();
        assertEquals(900, cropped.getWidth());
        assertEquals(600, cropped.getHeight());
        shadowOf(scan).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // del_pic becomes visible once the scan screen holds a picture.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.del_pic).getVisibility());

        // 立即上传 sends the crop to OSS and asks for its reading.
        scan.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> AccountTestKit.last(backend, "/community/appMember/appScanDrivingPermit") != null);
        AccountTestKit.settle();
        // The upload is the one PUT request; the scan request's pic field is its path without the
        // leading slash.
        Backend.Request put = backend.requests().stream().filter(r -> r.method.equals("PUT")).findFirst().get();
        assertEquals(put.path, "/" + new JSONObject(AccountTestKit.last(backend, "/community/appMember/appScanDrivingPermit").fields.get("params")).getString("pic"));
        // The reading opens the model list in update mode.
        ShadowActivity.IntentForResult toModels = shadowOf(scan).getNextStartedActivityForResult();
        ChooseCarInfoListActivity models = Robolectric.buildActivity(ChooseCarInfoListActivity.class, toModels.intent).setup().get();
        // Row 1 is picked, and its vehicle id V1002 is what the update request then sends.
        AccountTestKit.rows(models.findViewById(R.id.recycler_view)).get(1).performClick();
        models.findViewById(R.id.right_btn).performClick();
        waitFor(models::isFinishing);
        assertEquals("V1002", new JSONObject(AccountTestKit.last(backend, "/app/member/memberCarUpdate").fields.get("params")).getString("vehicleId"));

        // The model list's result goes back to the scan screen first, which finishes; only then is
        // its own result handed back to the edit screen.
        shadowOf(scan).receiveResult(toModels.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        assertTrue(scan.isFinishing());
        shadowOf(edit).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // A second request for the car by its key shows the edit screen reloaded it.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals(CAR_BY_KEY)).count() == 2); // loaded again
        assertEquals("CAR02", new JSONObject(AccountTestKit.last(backend, CAR_BY_KEY).fields.get("params")).getString("carErpKey"));
    }

    @Test
    public void thePickerDoneWithNothingPickedReturnsToTheScan() throws Exception {
        MemberCarBean car = new MemberCarBean();
        car.setCarErpkey("CAR02");
        EditCarActivity edit = Robolectric.buildActivity(EditCarActivity.class, new Intent().putExtra("carBean", car)).setup().get();
        waitForRequests(backend, 1);
        edit.findViewById(R.id.scan_approve_btn).performClick();
        UpDataCarInfoActivity scan = Robolectric.buildActivity(UpDataCarInfoActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        ShadowActivity.IntentForResult toPicker = toPicker(scan);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker.intent).setup().get();

        // The right button is 完成; with nothing picked the picker still finishes and returns a
        // result.
        picker.findViewById(R.id.right_btn).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(scan).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertNull(shadowOf(scan).getNextStartedActivityForResult()); // no crop of a picture that isn't there
        // The scan screen stays open, so the user can pick again.
        assertFalse(scan.isFinishing());
    }
}
