/*
 * Covers the lead page's agreement gate over three launches: a first run, a run after an update
 * whose saved agreement version differs, and a run whose saved version matches the current one.
 * Notification channel "1" shows whether SDK set-up has run, because it is absent until the
 * agreement. The first test then follows the splash it starts, through its two backend calls and
 * its 2 s wait, to the main screen.
 */
package com.velsabex.community.ui.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mian.MainActivity;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The start: on a first run the lead page holds the user at the agreement until it is agreed, then
 * the splash shows the ad and counts down to the main screen; once agreed, later starts go straight on.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadPageActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /** The notification channel the SDK set-up makes first, or null. */
    private static Object notificationChannel() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel("1");
    }

    @Test
    public void agreementThenSplashThenMain() throws Exception {
        LeadPageActivity lead = Robolectric.buildActivity(LeadPageActivity.class).setup().visible().get();
        // Idling the main looper lets the agreement popup be posted, so topPopup can find it.
        shadowOf(Looper.getMainLooper()).idle();
        View prompt = AccountTestKit.topPopup(lead.getWindow().getDecorView());
        assertNotNull(AccountTestKit.withText(prompt, "服务协议和隐私政策"));
        assertNull(shadowOf(lead).getNextStartedActivity());
        assertTrue(backend.requests().isEmpty());

        AccountTestKit.withText(prompt, "同意").performClick();
        assertNotNull(notificationChannel()); // the SDKs are set up
        // Agreeing saves the current version name under showLeadPageVersion;
        // anAgreedVersionSkipsTheAgreement seeds the same value to skip the prompt.
        assertEquals(MyToolsUtil.getVersionName(), SharedPreferencesUtil.getData(lead, "showLeadPageVersion", "").toString());
        assertTrue(SharedPreferencesUtil.isReadUserAgreementPrompt());
        Intent splashIntent = shadowOf(lead).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        AccountTestKit.waitForRequests(backend, 1);
        // The splash's first call asks for the OSS url; advancing the clock 2000 ms ends its wait,
        // so the ad request follows as the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        AccountTestKit.waitForRequests(backend, 2);
        assertEquals("/web/httphtml/getAdvertisingPage", backend.requests().get(1).path);
        AccountTestKit.waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app launched after an update: the agreement of the version before was accepted. */
    public static class AgreedBeforeTheUpdate extends AccountTestKit.Agreed {
        @Override
        protected String agreedVersion() {
            // A saved version other than the current version name, so this launch must show the
            // prompt again and hold the SDKs back until it is accepted.
            return "1.0.0";
        }
    }

    @Test
    @Config(application = AgreedBeforeTheUpdate.class)
    public void afterAnUpdateTheSdksWaitForTheAgreementAgain() throws Exception {
        LeadPageActivity lead = Robolectric.buildActivity(LeadPageActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With a saved version that no longer matches, the application has not set up the SDKs
        // yet.
        assertNull(notificationChannel());
        AccountTestKit.withText(AccountTestKit.topPopup(lead.getWindow().getDecorView()), "同意").performClick();
        assertNotNull(notificationChannel());
    }

    @Test
    public void anAgreedVersionSkipsTheAgreement() throws Exception {
        // Seeding the current version name marks the agreement as accepted; the lead page then
        // moves on during setup, with no looper idle needed.
        SharedPreferencesUtil.saveData(org.robolectric.RuntimeEnvironment.getApplication(), "showLeadPageVersion", MyToolsUtil.getVersionName());
        LeadPageActivity lead = Robolectric.buildActivity(LeadPageActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lead.isFinishing());
    }
}
