/*
 * Tests LoginActivity against a fresh Backend per test, built by AccountTestKit.backend, where one
 * path's answer can be replaced to make the server refuse a code or a number. Every test opens the
 * screen through open(), which waits for the agreements request, so that request is index 0 and
 * the login flow's calls start at index 1. Taps go straight to performClick and typing to setText,
 * and waitForRequests or settle then lets the answers on other threads be handled on the main
 * looper. After each test, tearDown calls AccountTestKit.stop so that nothing a test leaves behind
 * runs into the next one.
 */
package com.velsabex.community.ui.login;

import static com.velsabex.community.ui.login.AccountTestKit.lastToast;
import static com.velsabex.community.ui.login.AccountTestKit.topPopup;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static com.velsabex.community.ui.login.AccountTestKit.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Logging in with phone and SMS code: the agreement gate, the code request and its countdown, the
 * saved user and the broadcast, the server's message on a wrong code, and the offer to register.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        // stop waits for calls still on their way, closes the activities (so the code countdown
        // stops posting), removes popups, and only then stops the server.
        AccountTestKit.stop(backend);
    }

    private LoginActivity open() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // waitForRequests also settles, so the agreements answer has been applied before a test
        // taps anything.
        waitForRequests(backend, 1); // the agreements
        return activity;
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void logsInWithPhoneAndCodeSavesTheUserAndBroadcasts() throws Exception {
        // No arguments: every answer comes unchanged from stubs/data.
        backend = AccountTestKit.backend();
        LoginActivity activity = open();
        List<Intent> broadcasts = new ArrayList<>();
        // Registered after open(), so only broadcasts sent by the login itself are collected;
        // AccountTestKit resets LocalBroadcastManager between tests, so receivers from earlier
        // tests are gone.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(activity.getString(R.string.login_status_changed)));
        assertEquals("同意《用户协议》和《隐私政策》", ((TextView) activity.findViewById(R.id.user_prompt)).getText().toString());

        type(activity, R.id.et_phone, "13912345678");
        // The code request needs a phone number but not a ticked agreement: here it is sent before
        // the agreement is ticked.
        activity.findViewById(R.id.get_code_btn).performClick();
        // Two requests: the agreements, then the SMS code request at index 1.
        waitForRequests(backend, 2);
        assertEquals("/community/login/appreceive", backend.requests().get(1).path);
        // The code request for plain login carries type 1, while the register flows in
        // RegisterAndWeChatLoginTest send other values.
        assertEquals("1", backend.requests().get(1).fields.get("type"));
        assertEquals("验证码已发送至您的手机", lastToast());

        type(activity, R.id.et_password, "246810");
        // The agreement has to be ticked before submitting; the next test shows that without it no
        // login request goes out.
        activity.findViewById(R.id.user_prompt_btn).performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        waitForRequests(backend, 3);

        Backend.Request login = backend.requests().get(2);
        assertEquals("/community/login/applogin", login.path);
        assertEquals("13912345678", login.fields.get("mobile"));
        assertEquals("246810", login.fields.get("verifycode"));
        // Plain login sends an empty type, whereas a login after registration sends 1.
        assertEquals("", login.fields.get("type"));
        // These four values come from the stubbed applogin answer, which shows that the user was
        // saved from the response.
        assertEquals("L-808631", SharedPreferencesUtil.getUserLogicId());
        assertEquals("tk-5c1e9a27", SharedPreferencesUtil.getUserToken());
        assertEquals("M-2026-0042", SharedPreferencesUtil.getMemberErpKey());
        assertEquals("13912345678", SharedPreferencesUtil.getUserPhone());
        // Exactly one login-status broadcast is sent for one login.
        assertEquals(1, broadcasts.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAgreementMustBeTickedBeforeLoggingIn() throws Exception {
        backend = AccountTestKit.backend();
        LoginActivity activity = open();
        type(activity, R.id.et_phone, "13912345678");
        type(activity, R.id.et_password, "246810");

        activity.findViewById(R.id.submit_btn).performClick();
        activity.findViewById(R.id.wx_login_btn).performClick();
        // Settling first means that any call the taps might have started would have reached the
        // backend before the count is checked.
        AccountTestKit.settle();
        // Only the agreements request: with the agreement unticked, neither the SMS login nor the
        // WeChat button sends anything.
        assertEquals(1, backend.requests().size());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.user_prompt_btn).performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        waitForRequests(backend, 2);
        assertEquals("/community/login/applogin", backend.requests().get(1).path);
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndSavesNothing() throws Exception {
        // The replaced answer has status 103 and the message the screen is expected to pass on in
        // a toast.
        backend = AccountTestKit.backend("community/login/applogin", "{\"status\":103,\"mes\":\"验证码错误，请重新输入\"}");
        LoginActivity activity = open();
        type(activity, R.id.et_phone, "13912345678");
        type(activity, R.id.et_password, "111111");
        activity.findViewById(R.id.user_prompt_btn).performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        waitForRequests(backend, 2);

        assertEquals("验证码错误，请重新输入", lastToast());
        // An empty logic id means no user was saved.
        assertEquals("", SharedPreferencesUtil.getUserLogicId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCodeButtonCountsDownAndSendsOnceMeanwhile() throws Exception {
        backend = AccountTestKit.backend();
        LoginActivity activity = open();
        TextView button = activity.findViewById(R.id.get_code_btn);
        type(activity, R.id.et_phone, "13912345678");
        button.performClick();
        // Waiting for 58 rather than 60 proves the countdown is actually ticking, not just showing
        // its starting value.
        waitFor(() -> button.getText().toString().equals("58秒可重发"));

        assertEquals("58秒可重发", button.getText().toString());
        // While the countdown runs the button is not clickable, so the second tap below must not
        // send anything.
        assertFalse(button.isClickable());
        button.performClick();
        AccountTestKit.settle();
        // Still two requests, the agreements and one code request, so the tap during the countdown
        // sent nothing.
        assertEquals(2, backend.requests().size());
    }

    @Test
    public void anUnknownNumberIsOfferedRegistration() throws Exception {
        // The code request is answered with status 101 and a not-registered message, which should
        // bring up the registration offer.
        backend = AccountTestKit.backend("community/login/appreceive", "{\"status\":101,\"mes\":\"该手机号尚未注册\"}");
        LoginActivity activity = open();
        TextView button = activity.findViewById(R.id.get_code_btn);
        type(activity, R.id.et_phone, "13600000000");
        button.performClick();
        waitForRequests(backend, 2);

        // On this refusal the button is set back to its idle text and made clickable again, with
        // no countdown.
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
        // The prompt is a separate window, so it is found among the window roots other than the
        // activity's decor view.
        android.view.View prompt = topPopup(activity.getWindow().getDecorView());
        assertTrue(AccountTestKit.texts(prompt).contains("该手机号尚未注册"));
        withText(prompt, "去注册").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputPhoneActivity.class.getName(), next.getComponent().getClassName());
        // registeredType 1 and the typed number are handed to the registration screen, and the
        // login screen finishes.
        assertEquals("1", next.getStringExtra("registeredType"));
        assertEquals("13600000000", next.getStringExtra("phone"));
        assertTrue(activity.isFinishing());
    }
}
