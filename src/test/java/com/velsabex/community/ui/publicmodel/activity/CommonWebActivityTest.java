package com.velsabex.community.ui.publicmodel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.velsabex.community.R;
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
 * with the backend (code 13) as a news share of the page's logicid.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.setProperty("share.result", "success");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("share.result");
        backend.stop();
    }

    @Test
    public void aSharedPageIsRecorded() throws Exception {
        SharedPreferencesUtil.saveUserLogicId("U100");
        Intent intent = new Intent().putExtra("url", "https://news.test/1").putExtra("title", "资讯").putExtra("logicid", "N9");
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();

        activity.findViewById(R.id.right_btn).performClick();
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(board.isShowing());
        assertEquals("微信", board.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        board.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AccountTestKit.waitFor(() -> !backend.requests().isEmpty());
        assertEquals("/app/history/commitHistoryShareInfo", backend.requests().get(0).path);
        assertEquals("{\"userLogicid\":\"U100\",\"type\":0,\"relationKey\":\"N9\"}", backend.requests().get(0).fields.get("params"));
    }
}
