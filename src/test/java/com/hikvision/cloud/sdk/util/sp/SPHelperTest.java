package com.hikvision.cloud.sdk.util.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the cache encrypted (as the app sets it), the SDK's tokens are stored encrypted and read back
 * in clear; under another key they read as nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SPHelperTest {

    @Test
    public void anEncryptedCacheKeepsNoTokenInClear() {
        Context context = RuntimeEnvironment.getApplication();
        SPHelper helper = SPHelper.getInstance();
        helper.setEncrypt(true, "key-1");
        helper.init(context, true);
        helper.putString("_sdk_ez_access_token", "at.8801");

        String stored = context.getSharedPreferences("hik_cloud_open_sdk", Context.MODE_PRIVATE).getString("_sdk_ez_access_token", null);
        assertFalse(stored.contains("at.8801"));
        assertEquals("at.8801", helper.getString("_sdk_ez_access_token"));
        helper.setEncrypt(true, "key-2");
        assertNull(helper.getString("_sdk_ez_access_token"));
    }
}
