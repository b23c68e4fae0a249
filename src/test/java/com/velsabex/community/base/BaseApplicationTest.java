package com.velsabex.community.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.NotificationManager;

import com.velsabex.community.ui.login.AccountTestKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The set-up of push, share, location, pay and IM waits for the agreement: a launch after it was
 * accepted (the saved version) sets them up in the application, as accepting did on the first launch.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @Test
    @Config(application = AccountTestKit.Agreed.class)
    public void aLaterLaunchSetsUpWhatTheAgreementStarted() {
        assertEquals("新消息通知", notifications().getNotificationChannel("1").getName());
    }

    @Test
    public void nothingIsSetUpBeforeTheAgreement() {
        assertNull(notifications().getNotificationChannel("1"));
    }
}
