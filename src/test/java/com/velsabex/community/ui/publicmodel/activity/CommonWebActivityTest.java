/*
 * Checks sharing from the web page screen and opening activity pages from the home banner, each
 * against a local backend. The share test uses a backend started here and a system property to say
 * the share went through, then reads the record request's params. The banner test swaps to the
 * AccountTestKit backend, starts the main screen, taps a banner page and follows the web screen
 * into the activity page it opens. The system property and the backend are both reset in tearDown.
 */
package com.velsabex.community.ui.publicmodel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.velsabex.community.R;
import com.velsabex.community.ui.mian.MainActivity;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.host.Backend;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sharing a web page: the share board offers WeChat, and a share that went through is recorded
 * with the backend (code 13) as a news share of the page's logicid. A home banner of an activity
 * opens its page, and the activity's button its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Started directly and pointed at by the app, unlike the other tests in this folder, which
        // take AccountTestKit.backend().
        backend = new Backend().start();
        backend.pointAppHere();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A JVM-wide system property, so it is cleared in tearDown to keep it from carrying into
        // later tests.
        System.setProperty("share.result", "success");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("share.result");
        AccountTestKit.stop(backend);
    }

    @Test
    public void aSharedPageIsRecorded() throws Exception {
        SharedPreferencesUtil.saveUserLogicId("U100");
        Intent intent = new Intent().putExtra("url", "https://news.test/1").putExtra("title", "资讯").putExtra("logicid", "N9");
        // The logicid extra N9 is what the share record later names as its relationKey.
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();

        // The title bar's right button opens the share board, an AlertDialog whose positive button
        // is WeChat.
        activity.findViewById(R.id.right_btn).performClick();
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(board.isShowing());
        assertEquals("微信", board.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        board.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The record request is sent after the share, so the test waits for the first request to
        // arrive.
        AccountTestKit.waitFor(() -> !backend.requests().isEmpty());
        assertEquals("/app/history/commitHistoryShareInfo", backend.requests().get(0).path);
        // Compared as a whole string, so key order and types count: type is the number 0 and
        // userLogicid is the one saved above.
        assertEquals("{\"userLogicid\":\"U100\",\"type\":0,\"relationKey\":\"N9\"}", backend.requests().get(0).fields.get("params"));
    }

    @Test
    public void anActivityBannerOpensItsPageAndItsButton() throws Exception {
        // The backend from setUp is stopped and replaced with the AccountTestKit one, whose
        // requests this test then waits on.
        AccountTestKit.stop(backend);
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AccountTestKit.waitFor(() -> AccountTestKit.last(backend, "/community/appNews/getAppNewsList1") != null);
        AccountTestKit.settle();
        // The click listener may sit on a parent of the banner image, so the walk goes up from
        // banner_pic until it reaches a view with a listener.
        View page = main.findViewById(R.id.news_banner).findViewById(R.id.banner_pic);
        while (!page.hasOnClickListeners()) page = (View) page.getParent();
        page.performClick();

        CommonWebActivity web = AccountTestKit.next(main, CommonWebActivity.class);
        // The title and link shown come from the activity-info answer, so the checks wait for that
        // request and settle first.
        AccountTestKit.waitFor(() -> AccountTestKit.last(backend, "/app/member/getActivityInfoByActiveKey") != null);
        AccountTestKit.settle();
        assertEquals("新春抽奖", AccountTestKit.text(web, R.id.common_title));
        // Robolectric's WebView shadow records the last URL loaded, which is the activity page
        // link.
        assertEquals("https://example.com/active/spring", shadowOf((WebView) web.findViewById(R.id.wv_loading)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.active_btn).getVisibility());
        web.findViewById(R.id.active_btn).performClick();
        Intent active = shadowOf(web).getNextStartedActivity();
        assertEquals(ActiveWebViewActivity.class.getName(), active.getComponent().getClassName());
        assertEquals("新春抽奖", active.getStringExtra("title"));
        // the answer names no userCode: the one home saved stands in
        assertTrue(active.getStringExtra("webUrl"), active.getStringExtra("webUrl").startsWith("https://example.com/active/spring?userCode=U20261217&"));
    }
}
