/*
 * Covers the feedback path in two tests. The first picks a feedback type from the
 * dictionary-backed list, fills the form, confirms, and checks the saved fields and the toast. The
 * second picks a picture while the upload is made to fail, and checks that the loading dialog
 * closes. It also checks that the failure leaves the form open with nothing saved. Both tests
 * depend on the user id that setUp saves.
 */
package com.velsabex.community.ui.mine.activity.complaint;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowToast;

/**
 * "用户反馈" (mine menu 7): the feedback types come from the system dictionary; a type opens the
 * complaint form, whose text, phone and type key are sent once the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

    /**
     * Each test gets a fresh stub. Its request list is read from the end to find the save call.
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
    public void submitsAComplaintOfTheChosenType() throws Exception {
        // The dictionary JSON is read from the stub data folder. That way the expected row count
        // and keys come from that file instead of being written into the test.
        JSONArray dict = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/app/sysDict/getSysDictList/dictType=Community_Complaint.json")), StandardCharsets.UTF_8)).getJSONArray("data");
        ComplaintActivity a = Robolectric.buildActivity(ComplaintActivity.class, new Intent().putExtra("title", "用户反馈")).setup().get();
        RecyclerView types = a.findViewById(R.id.rv_complaint_type);
        waitFor(() -> types.getAdapter().getItemCount() > 0);
        assertEquals(dict.length(), types.getAdapter().getItemCount());
        layout(types);
        // The second type is tapped, so entry 1 of the dictionary is the expected key from here
        // on.
        types.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SubmitComplaintActivity.class.getName(), next.getComponent().getClassName());
        // The type travels as its dictionary key under the type extra. The same key later goes out
        // as distinguish.
        assertEquals(dict.getJSONObject(1).getString("key"), next.getStringExtra("type"));

        SubmitComplaintActivity f = Robolectric.buildActivity(SubmitComplaintActivity.class, next).setup().get();
        ((EditText) f.findViewById(R.id.et_submit_complaint_content)).setText("师傅迟到半小时");
        ((EditText) f.findViewById(R.id.et_submit_complaint_phone)).setText("13812345678");
        // Tapping submit only opens a confirmation dialog. settle lets that dialog show, and
        // nothing is sent until its positive button is pressed.
        f.findViewById(R.id.tv_submit_complaint).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The form finishes after the save, so waiting for finishing also waits for the request.
        waitFor(() -> f.isFinishing());

        // The save is the last request recorded, since it comes after the dictionary load.
        Backend.Request sent = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/community/complain/saveComplain", sent.path);
        JSONObject p = new JSONObject(sent.fields.get("params"));
        assertEquals("U100", p.getString("userLogicid"));
        assertEquals("师傅迟到半小时", p.getString("content"));
        assertEquals("13812345678", p.getString("mobile"));
        assertEquals("", p.getString("pic"));
        // The type chosen on the first screen comes back here under the distinguish key.
        assertEquals(dict.getJSONObject(1).getString("key"), p.getString("distinguish"));
        // The toast uses a custom HavePicTextView, so its message is read through getTextView and
        // not from a plain toast text.
        assertEquals("投诉提交成功", ((HavePicTextView) ShadowToast.getLatestToast().getView()).getTextView().getText().toString());
    }

    @Test
    public void aFailedPictureUploadClosesTheLoadingDialog() throws Exception {
        // This sets up the case under test, a picture upload that cannot go through.
        AccountTestKit.ossUnreachable(backend);
        // The permissions are granted first, so the tap on the upload icon gets as far as the
        // picker that the test reads next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The type 1 is given directly, which skips the type list.
        SubmitComplaintActivity f = Robolectric.buildActivity(SubmitComplaintActivity.class, new Intent().putExtra("type", "1")).setup().get();
        ((EditText) f.findViewById(R.id.et_submit_complaint_content)).setText("师傅迟到半小时");
        ((EditText) f.findViewById(R.id.et_submit_complaint_phone)).setText("13812345678");
        f.findViewById(R.id.iv_submit_complaint_shangchuan).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(f).getNextStartedActivityForResult();
        // The picker's result is faked: select_result holds a list with one absolute path to a PNG
        // under the stubs folder.
        shadowOf(f).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(Paths.get("stubs/data/oss/img/goods/oil.png").toAbsolutePath().toString()))));

        f.findViewById(R.id.tv_submit_complaint).performClick();
        settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the confirm button is pressed, a new dialog replaces the confirmation. That new one
        // is the loading dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The test blocks until the loading dialog hides. The checks below show that the failure
        // closed it without any save.
        waitFor(() -> !loading.isShowing());

        assertFalse("the loading dialog is still showing", loading.isShowing());
        // A null result here means no saveComplain request was ever recorded.
        assertNull(AccountTestKit.last(backend, "/community/complain/saveComplain"));
        assertFalse(f.isFinishing());
    }
}
