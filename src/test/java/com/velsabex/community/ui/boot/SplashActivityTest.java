/*
 * Runs the splash against a Backend built in each test, some with one endpoint's answer replaced,
 * and checks each exit. assertMainStarted expects MainActivity as the next started activity and
 * the splash to be finishing. Tests that reach the ad use open(), which waits for the first
 * request, advances the main looper 2 s and waits for the second; tests whose OSS call fails stop
 * after one request. The class-level Config gives a launch after the agreement, and tearDown stops
 * whichever backend the test built.
 */
package com.velsabex.community.ui.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.homepage.activity.news.NewsDetailsActivity;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mian.MainActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The splash's ways to the main screen: no ad, a failed call, the skip button, the end of the
 * countdown, a tap on an ad that needs a logged-in user, and a tap that opens where the ad points.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestKit.Agreed.class) // a launch after the agreement
public class SplashActivityTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /** Opens the splash and lets it ask for the OSS url, wait its 2 s, and ask for the ad. */
    private SplashActivity open() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AccountTestKit.waitForRequests(backend, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        AccountTestKit.waitForRequests(backend, 2);
        return splash;
    }

    private static void assertMainStarted(SplashActivity splash) {
        // getNextStartedActivity consumes the entry it returns, so
        // aTappedAdOpensWhereItPointsOverMain reads the news page first and main is the entry
        // after it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAdGoesStraightToMain() throws Exception {
        backend = AccountTestKit.backend("web/httphtml/getAdvertisingPage", "{\"status\":200,\"url\":\"\"}");
        SplashActivity splash = open();
        // The saved OSS url is the backend url plus oss/, so the first answer was stored even
        // though no ad followed.
        assertEquals(backend.url() + "oss/", SharedPreferencesUtil.getData(splash, "ossUrl", "").toString());
        assertMainStarted(splash);
    }

    @Test
    public void aFailedCallGoesToMain() throws Exception {
        // a copy of the data without the OSS answer: the backend answers 404
        backend = AccountTestKit.backend("web/httphtml/getOssUrl", "{}");
        // Deleting the answer file after the backend is built makes that endpoint fail; only one
        // request is then awaited, since no ad call follows.
        new java.io.File(System.getProperty("backend.data"), "web/httphtml/getOssUrl.json").delete();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AccountTestKit.waitForRequests(backend, 1);
        assertMainStarted(splash);
    }

    @Test
    public void anOssAnswerWithoutUrlGoesToMain() throws Exception {
        // A status of 200 with no url field leads to main after the single request, just as a
        // failed call does.
        backend = AccountTestKit.backend("web/httphtml/getOssUrl", "{\"status\":200}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AccountTestKit.waitForRequests(backend, 1);
        assertMainStarted(splash);
    }

    @Test
    public void theAdCountsDownAndCanBeSkipped() throws Exception {
        backend = AccountTestKit.backend();
        SplashActivity splash = open();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_ignore).getVisibility());
        AccountTestKit.waitFor(() -> ((TextView) splash.findViewById(R.id.skip_real)).getText().length() > 0);
        assertTrue(((TextView) splash.findViewById(R.id.skip_real)).getText().toString().startsWith("跳过"));
        // Until skip is tapped nothing has been started, so the countdown alone has not yet ended
        // the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.skip_real).performClick();
        assertMainStarted(splash);
    }

    @Test
    public void aGoodsAdTappedByALoggedOutUserGoesToMain() throws Exception {
        backend = AccountTestKit.backend("web/httphtml/getAdvertisingPage",
                "{\"status\":200,\"url\":\"ad/g.png\",\"isJump\":\"1\",\"ui\":\"A6.7.1.1\",\"noticeTitle\":\"机油\",\"params\":\"\"}");
        // An empty logic id means no user is logged in, so tapping an ad with isJump 1 falls back
        // to main.
        SharedPreferencesUtil.saveUserLogicId("");
        SplashActivity splash = open();
        splash.findViewById(R.id.splash_view).performClick();
        assertMainStarted(splash);
    }

    @Test
    public void aTappedAdOpensWhereItPointsOverMain() throws Exception {
        backend = AccountTestKit.backend();
        SplashActivity splash = open();
        // Uses the default ad data, whose target is a news page; the logicid and title extras
        // checked next come from that ad.
        splash.findViewById(R.id.splash_view).performClick();
        Intent news = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("N1001", news.getStringExtra("logicid"));
        assertEquals("春季保养节", news.getStringExtra("title"));
        assertMainStarted(splash);
    }
}
