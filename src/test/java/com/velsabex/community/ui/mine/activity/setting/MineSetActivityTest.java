/*
 * Exercises the settings screen and the screens it opens. Each test builds its own stub backend,
 * in some tests with a canned answer for one path, before open() builds the activity. Opening
 * sends the version check, so request indices count from it, and the content requests of later
 * screens come second and third. Child screens are not launched by Robolectric: each test reads
 * the intent that settings started and builds that activity itself. For cancellation, the test
 * also feeds the result back by hand. The logged-in state lives in SharedPreferencesUtil, which
 * logIn() fills and which the logout and cancel flows must empty.
 */
package com.velsabex.community.ui.mine.activity.setting;

import static com.velsabex.community.ui.login.AccountTestKit.texts;
import static com.velsabex.community.ui.login.AccountTestKit.topPopup;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static com.velsabex.community.ui.login.AccountTestKit.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.publicmodel.activity.CommonWebActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings: the version check, clearing the cache, the agreement and rules pages, the permission
 * list, logging out (the user is cleared) and cancelling the account.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSetActivityTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /**
     * Builds settings and blocks until the first request, the version check, has been recorded.
     * Callers can then read request 0 and any popup the check raised.
     */
    private MineSetActivity open() throws Exception {
        MineSetActivity settings = Robolectric.buildActivity(MineSetActivity.class, new Intent()).setup().get();
        waitForRequests(backend, 1);
        return settings;
    }

    /**
     * Saves the logic id and token that the logout and cancel tests later expect to be blanked.
     * The logic id is also what the cancel request carries.
     */
    private static void logIn() {
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveUserToken("tk-5c1e9a27");
    }

    @Test
    public void theVersionIsCheckedOnOpeningAndOnTappingTheRow() throws Exception {
        backend = AccountTestKit.backend();
        MineSetActivity settings = open();
        assertEquals("/app/versionManage/getVersionManageNew", backend.requests().get(0).path);
        // The version is sent as the number 2, not as a string.
        assertEquals("{\"devicetype\":\"android\",\"version\":2}", backend.requests().get(0).fields.get("params"));
        // With the default answer no update is offered, so opening shows no popup. Only a tap on
        // the version row reports that the app is current.
        assertNull(topPopup(settings.getWindow().getDecorView()));

        settings.findViewById(R.id.dangqianbanben).performClick();
        waitForRequests(backend, 2);
        assertTrue(texts(topPopup(settings.getWindow().getDecorView())).contains("当前已为最新版本"));
    }

    @Test
    public void aNewerVersionIsOfferedWithTheRedDot() throws Exception {
        // isUpdate 1 in the version answer turns on the red dot and raises the update popup at
        // once, carrying the updateText.
        backend = AccountTestKit.backend("app/versionManage/getVersionManageNew",
                "{\"status\":200,\"isUpdate\":1,\"updateText\":\"修复了登录问题\",\"downLoadUrl\":\"https://download.example.com/community.apk\"}");
        MineSetActivity settings = open();

        assertEquals(View.VISIBLE, settings.findViewById(R.id.red_dots_banben).getVisibility());
        assertTrue(texts(topPopup(settings.getWindow().getDecorView())).contains("修复了登录问题"));
    }

    @Test
    public void clearsTheCacheAndOpensAgreementsRulesAndPermissions() throws Exception {
        backend = AccountTestKit.backend();
        MineSetActivity settings = open();
        settings.findViewById(R.id.clear_huancun_linear).performClick();
        withText(topPopup(settings.getWindow().getDecorView()), "确定").performClick();
        // After confirming, the size label reads 0KB straight away, with no request awaited.
        assertEquals("0KB", ((TextView) settings.findViewById(R.id.clear_huancun)).getText().toString());

        settings.findViewById(R.id.xieyi_and_shuoming).performClick();
        AgreementAndDescriptionActivity agreements = Robolectric.buildActivity(AgreementAndDescriptionActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The agreement screen loads its list from the backend, as the second request after the
        // version check.
        waitForRequests(backend, 2);
        ListView list = agreements.findViewById(R.id.agreement_and_description_listView);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the privacy policy. Its item opens CommonWebActivity with the title and
        // the text passed as extras.
        list.performItemClick(null, 1, 1);
        Intent web = shadowOf(agreements).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("content").contains("车主社区隐私政策"));

        settings.findViewById(R.id.ll_set_sdk).performClick();
        Robolectric.buildActivity(InvitationRulesActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        waitForRequests(backend, 3);
        // The rules screen asks for content type 70. The cancellation screen later uses 72 with
        // the same contentType.
        assertEquals("{\"type\":\"70\",\"contentType\":\"2\"}", backend.requests().get(2).fields.get("params"));

        // Only read storage is granted, so the first two rows differ: read shows granted, write
        // shows not granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        settings.findViewById(R.id.ll_set_xitong).performClick();
        SettingPermissionActivity permissions = Robolectric.buildActivity(SettingPermissionActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = permissions.findViewById(R.id.recycler_view);
        // Measured at 720x2560 so that all five rows get views. In each row, text index 0 is the
        // label and index 2 is the state.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2560);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("允许访问系统读取权限", texts(rows.getChildAt(0)).get(0));
        assertEquals("已授权", texts(rows.getChildAt(0)).get(2));
        assertEquals("允许访问系统写入权限", texts(rows.getChildAt(1)).get(0));
        assertEquals("未授权", texts(rows.getChildAt(1)).get(2));
    }

    @Test
    public void loggingOutClearsTheUser() throws Exception {
        backend = AccountTestKit.backend();
        logIn();
        MineSetActivity settings = open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.exit_login_btn).getVisibility());

        settings.findViewById(R.id.exit_login_btn).performClick();
        withText(topPopup(settings.getWindow().getDecorView()), "确定").performClick();

        // The stored id and token are empty immediately after the confirm click, without any
        // request being awaited.
        assertEquals("", SharedPreferencesUtil.getUserLogicId());
        assertEquals("", SharedPreferencesUtil.getUserToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancellingTheAccountSendsItClearsTheUserAndClosesSettings() throws Exception {
        backend = AccountTestKit.backend();
        logIn();
        MineSetActivity settings = open();
        settings.findViewById(R.id.ll_set_cancellation).performClick();
        Intent toCancel = shadowOf(settings).getNextStartedActivity();
        CancellationActivity cancel = Robolectric.buildActivity(CancellationActivity.class, toCancel).setup().get();
        waitForRequests(backend, 2);
        // The cancellation screen first loads its notice, with type 72, as the second request.
        assertEquals("{\"type\":\"72\",\"contentType\":\"2\"}", backend.requests().get(1).fields.get("params"));

        cancel.findViewById(R.id.tv_cancellation_bt).performClick();
        withText(topPopup(cancel.getWindow().getDecorView()), "确定").performClick();
        waitForRequests(backend, 3);
        assertEquals("/app/login/cancellationUser", backend.requests().get(2).path);
        // The cancel request carries only the saved logic id. Once it has been answered, the user
        // is cleared and the cancel screen finishes.
        assertEquals("{\"userLogicid\":\"L-808631\"}", backend.requests().get(2).fields.get("params"));
        assertEquals("", SharedPreferencesUtil.getUserLogicId());
        assertTrue(cancel.isFinishing());

        // The two activities are built separately, so the cancel screen's result code is handed to
        // settings by hand. Settings then closes as well.
        shadowOf(settings).receiveResult(toCancel, shadowOf(cancel).getResultCode(), null);
        assertTrue(settings.isFinishing());
    }
}
