/*
 * Drives the real-name screen through its bank-card and face checks against a local backend and
 * checks the requests it sends and what it stores. Each test builds the screen from an Intent
 * carrying a title, after a logic id and a phone are saved. The screen holds two tab fragments
 * whose views share ids, so every lookup in a tab goes through shown, which picks the fragment
 * that is not hidden. The requests are read back from the backend in arrival order, and the JSON
 * in their params field is compared with the values typed or stored.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import static com.velsabex.community.ui.login.AccountTestKit.texts;
import static com.velsabex.community.ui.login.AccountTestKit.topPopup;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * The real-name check as the profile opens it: by bank card (code requested, then submitted; the
 * name is stored), by face (the link the server returns is opened), and the supported banks.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameApproveActivityTest {

    /**
     * Started for each test and stopped in tearDown; each test reads the requests it received by
     * index, so the first request a test triggers is at index 0.
     */
    private Backend backend;
    private RealNameApproveActivity activity;

    @Before
    public void setUp() throws Exception {
        // The logic id and phone are saved before the activity is built, so the screen can read
        // them from its first start; the code request's mobile field is later checked against this
        // phone.
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveUserPhone("13912345678");
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist when the test starts tapping.
        activity = Robolectric.buildActivity(RealNameApproveActivity.class, new Intent().putExtra("title", "实名认证")).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /** The shown one of the two tabs' views with this id. */
    private View shown(int id) {
        // Both tab fragments hold views with the same ids, so activity.findViewById could return
        // the hidden tab's copy; the first fragment that is not hidden and holds the id wins.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView().findViewById(id) != null) return f.getView().findViewById(id);
        }
        // Fails the test with a clear message when no visible tab holds the id, rather than a null
        // pointer further on.
        throw new AssertionError("no shown view");
    }

    private void type(int id, String text) {
        ((EditText) shown(id)).setText(text);
    }

    @Test
    public void byBankCardTheCodeIsAskedThenTheNameIsStored() throws Exception {
        // The face tab is the one shown at start (the face test types into it without a tap); this
        // button brings up the bank-card tab.
        activity.findViewById(R.id.info_approve_btn).performClick();
        AccountTestKit.settle();
        type(R.id.name_et, "李明");
        type(R.id.id_card_et, "210102199001011234");
        type(R.id.bank_card_et, "6222020200112233445");
        shown(R.id.get_sms_code).performClick();
        waitForRequests(backend, 1);
        // The params field carries the request body as a JSON string, so it is parsed to read
        // single keys.
        JSONObject asked = new JSONObject(backend.requests().get(0).fields.get("params"));
        assertEquals("/app/tsign/doInfoValid", backend.requests().get(0).path);
        assertEquals("6222020200112233445", asked.getString("cardno"));
        assertEquals("13912345678", asked.getString("mobile"));
        TextView getCode = (TextView) shown(R.id.get_sms_code);
        // The label ends with 秒可重发 only once the resend countdown runs, so the wait ends after the
        // code request's answer has come back; the assert repeats the check so a timeout shows as
        // a failed assertion.
        waitFor(() -> getCode.getText().toString().endsWith("秒可重发"));
        assertTrue(getCode.getText().toString().endsWith("秒可重发"));

        type(R.id.sms_code_et, "556677");
        shown(R.id.submit).performClick();
        waitForRequests(backend, 2);
        // Compared as a whole string, so key order and the absence of other keys both count: the
        // submit sends only the stored logic id and the typed code.
        assertEquals("{\"userLogicid\":\"L-808631\",\"code\":\"556677\"}", backend.requests().get(1).fields.get("params"));
        // The name typed on the card tab is what ends up stored as the app name, and the verified
        // flag turns on.
        assertEquals("李明", SharedPreferencesUtil.getAppName());
        assertTrue(SharedPreferencesUtil.isVerfiy());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVerifiedUserAsksTheCodeWithTheStoredNameAndPhone() throws Exception {
        // These values are saved before a second activity is built, so it starts as a verified
        // user with name and cards already on record; no field is typed in this test.
        SharedPreferencesUtil.saveVerfiy("1");
        SharedPreferencesUtil.saveAppName("李明");
        SharedPreferencesUtil.saveData("idCard", "210102199001011234");
        SharedPreferencesUtil.saveData("bankCard", "6222020200112233445");
        activity = Robolectric.buildActivity(RealNameApproveActivity.class, new Intent().putExtra("title", "实名认证")).setup().get();
        activity.findViewById(R.id.info_approve_btn).performClick();
        AccountTestKit.settle();
        shown(R.id.get_sms_code).performClick();
        waitForRequests(backend, 1);
        JSONObject asked = new JSONObject(backend.requests().get(0).fields.get("params"));
        assertEquals("13912345678", asked.getString("mobile"));
        // No name was typed, so the name sent can only have come from the stored one.
        assertEquals("李明", asked.getString("name"));
    }

    @Test
    public void byFaceTheServersLinkIsOpened() throws Exception {
        // Granting camera, storage and audio up front keeps the face flow from stopping at a
        // permission prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        type(R.id.name_et, "李明");
        type(R.id.id_card_et, "210102199001011234");
        shown(R.id.submit).performClick();
        // Submitting on the face tab shows a popup; its wei_xin_btn starts the request, which then
        // carries faceauthMode 0.
        topPopup(activity.getWindow().getDecorView()).findViewById(R.id.wei_xin_btn).performClick();
        waitForRequests(backend, 1);

        JSONObject sent = new JSONObject(backend.requests().get(0).fields.get("params"));
        assertEquals("/app/tsign/doFaceAuthWeb", backend.requests().get(0).path);
        assertEquals(0, sent.getInt("faceauthMode"));
        assertEquals("210102199001011234", sent.getString("idno"));
        // Robolectric records a started activity without launching it, so the test reads the
        // ACTION_VIEW Intent and checks it carries the link from the backend's answer.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://esign.example.com/face/6f2a91", opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsTheSupportedBanks() throws Exception {
        activity.findViewById(R.id.info_approve_btn).performClick();
        AccountTestKit.settle();
        shown(R.id.show_support_bank).performClick();
        // The started Intent is only recorded, so the test builds SupportingBankActivity from it
        // itself; its bank request is the first one this test makes.
        SupportingBankActivity banks = Robolectric.buildActivity(SupportingBankActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitForRequests(backend, 1);
        RecyclerView list = banks.findViewById(R.id.recycler_view);
        // A 720 by 1280 measure and layout pass makes the RecyclerView create its row views;
        // without it getChildAt finds no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        assertEquals(3, list.getAdapter().getItemCount());
        // getChildAt(1) is the second row on screen; texts gives its texts in order, here number,
        // bank name and the two support columns.
        assertEquals("[2, 中国建设银行, 支持, 不支持]", texts(list.getChildAt(1)).toString());
    }
}
