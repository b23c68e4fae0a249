package com.velsabex.community.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.NotificationManager;

import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The set-up of push, share, location, pay and IM waits for the agreement: a launch after it was
 * accepted (the saved flag) sets them up in the application, as accepting did on the first launch.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @Test
    public void aLaterLaunchSetsUpWhatTheAgreementStarted() {
        SharedPreferencesUtil.saveReadUserAgreementPrompt("1");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("新消息通知", notifications().getNotificationChannel("1").getName());
    }

    @Test
    public void nothingIsSetUpBeforeTheAgreement() {
        assertNull(notifications().getNotificationChannel("1"));
    }
}
