/*
 * Checks SendDataHandler's failure path for both listener kinds. Its constructor fires the request
 * at once, and the outcome arrives asynchronously on the listener. Stopping the backend first
 * makes the request fail, so each test expects exactly one "error" and no "success".
 */
package com.velsabex.community.utils.tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * SendDataHandler's STS token request, which every upload screen waits on behind a loading dialog:
 * a failed request must tell the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SendDataHandlerTest {

    /**
     * Started and stopped around each test so that tearDown has a server to stop even though each
     * test stops it early.
     */
    private Backend backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aFailedStsRequestTellsTheUploadScreen() throws Exception {
        // With no server listening, the STS token request fails at connection.
        backend.stop();
        List<String> told = new ArrayList<>();
        new SendDataHandler(context, new SendDataHandler.GetStsTokenListener() {
            @Override
            public void onSuccess() {
                told.add("success");
            }

            @Override
            public void onError() {
                told.add("error");
            }
        });
        // The callback comes later, so the test waits until something is recorded before
        // asserting.
        AccountTestKit.waitFor(() -> !told.isEmpty());
        assertEquals("[error]", told.toString());
    }

    @Test
    public void aFailedImAccountRequestTellsTheChatScreen() throws Exception {
        // The same failure through the IM account listener, whose success carries the adviser
        // account.
        backend.stop();
        List<String> told = new ArrayList<>();
        new SendDataHandler(context, new SendDataHandler.GetUserImAccountInfoListener() {
            @Override
            public void onSuccess(String adviserAccount) {
                told.add("success");
            }

            @Override
            public void onError() {
                told.add("error");
            }
        });
        AccountTestKit.waitFor(() -> !told.isEmpty());
        assertEquals("[error]", told.toString());
    }
}
