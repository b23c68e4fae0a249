/*
 * Covers the accident report's photo upload and submit, with the backend answering the commit path
 * with a fixed success body. withPhoto plays the camera's part: it copies an image file to the
 * output Uri the screen put in its capture Intent and delivers RESULT_OK, so the screen goes on to
 * upload the file. The first test links the PUT upload to the pic value in the commit params. The
 * second hooks the loading dialog's dismissal to check that it closes only after the commit was
 * recorded.
 */
package com.velsabex.community.ui.homepage.activity.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The accident report: a photo taken for it goes to OSS (the backend stand-in) and the report's
 * submit carries the uploaded picture's address.
 */
@RunWith(RobolectricTestRunner.class)
public class RescueReportActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A canned reply for the commit path, so the screen gets a success status back.
        backend = AccountTestKit.backend("app/rescue/commitRescueMsg", "{\"status\":200,\"mes\":\"提交成功\"}");
        // The location values come in through system properties, and tearDown clears each one.
        System.setProperty("location.lat", "41.8");
        System.setProperty("location.lng", "123.4");
        System.setProperty("location.province", "辽宁省");
        System.setProperty("location.city", "沈阳市");
        // Granting these up front lets the photo tap go straight to the camera Intent, skipping
        // the permission screens seen in ApplyRescueActivityTest.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        SharedPreferencesUtil.saveUserLogicId("U1001");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
        for (String k : new String[]{"location.lat", "location.lng", "location.province", "location.city"}) System.clearProperty(k);
    }

    /** Opens the report and takes a photo for its first slot. */
    private static RescueReportActivity withPhoto() throws Exception {
        RescueReportActivity a = Robolectric.buildActivity(RescueReportActivity.class, new Intent().putExtra("title", "事故救援")).setup().get();
        a.findViewById(R.id.first_pic).performClick();
        // the camera app writes its photo where the app asked
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // The screen chooses where the photo is written, so the test copies the image to that same
        // path.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // REPLACE_EXISTING lets the copy succeed even if a file already exists at that path.
        Files.copy(Paths.get("stubs/data/oss/img/goods/oil.png"), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result Intent carries no data, so the screen has to read the photo from the Uri it
        // chose.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return a;
    }

    @Test
    public void submitsTheUploadedPictureAddress() throws Exception {
        RescueReportActivity a = withPhoto();

        a.findViewById(R.id.submit_btn).performClick();
        // Waits on the commit's path rather than on a request count, because the upload and the
        // commit both show up as requests.
        AccountTestKit.waitFor(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/app/rescue/commitRescueMsg")));
        // The upload is found as the first PUT; get() throws if no PUT was made.
        Backend.Request put = backend.requests().stream().filter(r -> r.method.equals("PUT")).findFirst().get();
        Backend.Request commit = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/app/rescue/commitRescueMsg", commit.path);
        // The upload key is /rescue/, then an eight-digit segment, then a word-character name
        // ending in .jpg.
        assertTrue(put.path.matches("/rescue/\\d{8}/\\w+\\.jpg")); // the extension of the compressed picture
        // The commit's pic value is the upload path without its leading slash.
        assertEquals(put.path, "/" + new JSONObject(commit.fields.get("params")).getString("pic"));
    }

    @Test
    public void theLoadingDialogStaysOpenUntilTheReportIsSent() throws Exception {
        RescueReportActivity a = withPhoto();
        AccountTestKit.settle();

        a.findViewById(R.id.submit_btn).performClick();
        // Right after the click, the latest dialog is the loading dialog opened by the submit.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // whether the report had reached the backend when the dialog went away
        AtomicReference<Boolean> sentWhenClosed = new AtomicReference<>();
        // Records, at the moment of dismissal, whether the commit is already in the backend's log.
        loading.setOnDismissListener(d -> sentWhenClosed.set(AccountTestKit.last(backend, "/app/rescue/commitRescueMsg") != null));
        AccountTestKit.waitFor(() -> AccountTestKit.last(backend, "/app/rescue/commitRescueMsg") != null);
        AccountTestKit.settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("PUT")));
        // Null here would mean the dialog never closed; FALSE would mean it closed before the
        // commit arrived.
        assertEquals("closed after the report reached the backend", Boolean.TRUE, sentWhenClosed.get());
    }
}
