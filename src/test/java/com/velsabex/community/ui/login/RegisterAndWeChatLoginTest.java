/*
 * Tests the two account flows that go beyond plain login, against a fresh Backend per test.
 * Registration: InputPhoneActivity checks whether the number is already registered, then
 * GetVerifyCodeActivity, opened with the intent the phone screen started, requests a code and logs
 * in. WeChat login: the profile is fed in through the wx.* system properties, and the
 * third-channel login call either logs the user in directly or leads to phone binding, a code and
 * a third-channel registration. Request indices count from the first request each opened screen
 * sends, and enterCode and tapWeChat hide the repeated taps and waits.
 */
package com.velsabex.community.ui.login;

import static com.velsabex.community.ui.login.AccountTestKit.topPopup;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static com.velsabex.community.ui.login.AccountTestKit.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registering (InputPhoneActivity checks the number, GetVerifyCodeActivity asks for the code and
 * logs in) and logging in with WeChat (the sign-in stand-in's profile, then a login or, on 101, the
 * phone, the code and a registration).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndWeChatLoginTest {

    /**
     * Assigned per test, because some tests replace an answer when the backend is built.
     */
    private Backend backend;

    @After
    public void tearDown() throws Exception {
        // Stops and clears the backend first, then the wx.* properties, so a later test starts
        // with no WeChat profile set.
        AccountTestKit.stop(backend);
        for (String key : new String[]{"wx.openid", "wx.unionid", "wx.name", "wx.iconurl", "wx.gender"}) System.clearProperty(key);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Goes through the code screen the way its caller opened it and returns it after submitting. */
    private GetVerifyCodeActivity enterCode(Intent opened, String code, int requestsBefore) throws Exception {
        // Built from the intent the previous screen started, so the extras put there by the phone
        // screen, such as registeredType, decide which flow this screen runs.
        GetVerifyCodeActivity codeScreen = Robolectric.buildActivity(GetVerifyCodeActivity.class, opened).setup().get();
        codeScreen.findViewById(R.id.get_verify_code).performClick();
        // The code request comes next, at index requestsBefore.
        waitForRequests(backend, requestsBefore + 1);
        type(codeScreen, R.id.verify_code_et, code);
        codeScreen.findViewById(R.id.submit_btn).performClick();
        // The submit call comes after the code request, at index requestsBefore + 1; waiting also
        // settles, so its answer has been handled.
        waitForRequests(backend, requestsBefore + 2);
        return codeScreen;
    }

    @Test
    public void registersANewNumberAndLogsIn() throws Exception {
        backend = AccountTestKit.backend();
        // registeredType 1 with a prefilled phone matches how LoginActivity opens this screen for
        // an unknown number.
        Intent intent = new Intent().putExtra("title", "注册").putExtra("registeredType", "1").putExtra("phone", "13812345678");
        InputPhoneActivity phoneScreen = Robolectric.buildActivity(InputPhoneActivity.class, intent).setup().get();
        // The phone screen's first request goes out as soon as it opens and is index 0.
        waitForRequests(backend, 1);
        // The next button needs the agreement ticked first.
        phoneScreen.findViewById(R.id.hptv_register_user_prompt).performClick();
        phoneScreen.findViewById(R.id.next_btn).performClick();
        waitForRequests(backend, 2);
        // The registration check posts the number as JSON in params.
        assertEquals("{\"mobile\":\"13812345678\"}", backend.requests().get(1).fields.get("params"));

        Intent next = shadowOf(phoneScreen).getNextStartedActivity();
        assertEquals(GetVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        // Two requests came before the code screen, so its code request is index 2 and the login
        // index 3.
        GetVerifyCodeActivity codeScreen = enterCode(next, "135790", 2);

        // In registration the code request carries type 3, where plain login sends 1.
        assertEquals("3", backend.requests().get(2).fields.get("type"));
        Backend.Request login = backend.requests().get(3);
        assertEquals("/community/login/applogin", login.path);
        assertEquals("13812345678", login.fields.get("mobile"));
        assertEquals("135790", login.fields.get("verifycode"));
        // After registering, the login is sent with type 1, where plain login sends an empty type.
        assertEquals("1", login.fields.get("type"));
        assertEquals("L-808631", SharedPreferencesUtil.getUserLogicId());
        assertTrue(codeScreen.isFinishing());
    }

    @Test
    public void aRegisteredNumberIsOfferedTheLogin() throws Exception {
        // Status 102 tells the screen the number is taken, so it offers the login instead of
        // moving on to the code screen.
        backend = AccountTestKit.backend("community/login/appIsMobileHasRegister", "{\"status\":102,\"mes\":\"该手机号已注册\"}");
        Intent intent = new Intent().putExtra("title", "注册").putExtra("registeredType", "1").putExtra("phone", "13912345678");
        InputPhoneActivity phoneScreen = Robolectric.buildActivity(InputPhoneActivity.class, intent).setup().get();
        waitForRequests(backend, 1);
        phoneScreen.findViewById(R.id.hptv_register_user_prompt).performClick();
        phoneScreen.findViewById(R.id.next_btn).performClick();
        waitForRequests(backend, 2);

        // The offer appears in a popup window, and tapping 去登录 opens LoginActivity and finishes
        // the phone screen.
        withText(topPopup(phoneScreen.getWindow().getDecorView()), "去登录").performClick();
        Intent next = shadowOf(phoneScreen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(phoneScreen.isFinishing());
    }

    /**
     * Opens the login screen, waits for its agreements request (index 0), ticks the agreement and
     * taps WeChat; the caller waits for the WeChat call, which is index 1.
     */
    private LoginActivity tapWeChat() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        waitForRequests(backend, 1);
        login.findViewById(R.id.user_prompt_btn).performClick();
        login.findViewById(R.id.wx_login_btn).performClick();
        return login;
    }

    @Test
    public void aNewWeChatUserGivesPhoneAndCodeAndIsRegistered() throws Exception {
        backend = AccountTestKit.backend();
        // These properties supply the WeChat profile the app receives; wx.iconurl and wx.gender
        // are left unset here.
        System.setProperty("wx.openid", "oWx-7f31c2");
        System.setProperty("wx.unionid", "uWx-90ab");
        System.setProperty("wx.name", "老王");
        LoginActivity login = tapWeChat();
        // With the unchanged stubs/data answer to appThirdChannelReglogin, the screen goes on to
        // phone binding instead of finishing.
        waitForRequests(backend, 2);

        // params is JSON, and userInfo inside it is itself a JSON string, so it is parsed a second
        // time.
        JSONObject sent = new JSONObject(backend.requests().get(1).fields.get("params"));
        assertEquals("/community/login/appThirdChannelReglogin", backend.requests().get(1).path);
        assertEquals("oWx-7f31c2", sent.getString("openId"));
        assertEquals("1", sent.getString("channelType"));
        assertEquals("老王", new JSONObject(sent.getString("userInfo")).getString("nickname"));
        Intent bindPhone = shadowOf(login).getNextStartedActivity();
        // registeredType 2 marks the phone screen as binding a WeChat account.
        assertEquals("2", bindPhone.getStringExtra("registeredType"));

        InputPhoneActivity phoneScreen = Robolectric.buildActivity(InputPhoneActivity.class, bindPhone).setup().get();
        // The login screen's two requests plus the phone screen's opening request make three.
        waitForRequests(backend, 3);
        type(phoneScreen, R.id.phone_et, "13700001111");
        phoneScreen.findViewById(R.id.hptv_register_user_prompt).performClick();
        phoneScreen.findViewById(R.id.next_btn).performClick();
        // Three requests came before the code screen, so the code request is index 3 and the
        // registration index 4.
        GetVerifyCodeActivity codeScreen = enterCode(shadowOf(phoneScreen).getNextStartedActivity(), "864200", 3);

        // In WeChat binding the code request carries type 4.
        assertEquals("4", backend.requests().get(3).fields.get("type"));
        // The registration sends the WeChat openId along with the bound phone and code, all inside
        // one JSON params field.
        JSONObject register = new JSONObject(backend.requests().get(4).fields.get("params"));
        assertEquals("/community/login/appThirdChannelRegister", backend.requests().get(4).path);
        assertEquals("oWx-7f31c2", register.getString("openId"));
        assertEquals("13700001111", register.getString("mobile"));
        assertEquals("864200", register.getString("verifycode"));
        // The third-channel registration answer saves a different logic id from the plain login
        // answer.
        assertEquals("L-808632", SharedPreferencesUtil.getUserLogicId());
        assertTrue(codeScreen.isFinishing());
    }

    @Test
    public void aKnownWeChatUserIsLoggedInAtOnce() throws Exception {
        // The replaced answer has status 200 and carries the user, so the WeChat call alone logs
        // in.
        backend = AccountTestKit.backend("community/login/appThirdChannelReglogin",
                "{\"status\":200,\"mes\":\"登录成功\",\"userCode\":\"U9\",\"user\":{\"logicid\":\"L-77\",\"usertoken\":\"tk-77\",\"mobile\":\"13500000000\",\"member_erpkey\":\"\"}}");
        // Only the openid is set, which is enough for the app to make the call.
        System.setProperty("wx.openid", "oWx-known");
        LoginActivity login = tapWeChat();
        waitForRequests(backend, 2);

        assertEquals("L-77", SharedPreferencesUtil.getUserLogicId());
        // The saved phone comes from the answer's user, since no phone was typed in this flow.
        assertEquals("13500000000", SharedPreferencesUtil.getUserPhone());
        assertTrue(login.isFinishing());
    }
}
