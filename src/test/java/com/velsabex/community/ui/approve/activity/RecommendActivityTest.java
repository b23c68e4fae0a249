/*
 * Opens the invite page with a saved user id, checks the requests it makes on start and the reward
 * text, then taps the share link and checks that the share is reported. setUp sets the
 * share.result property and grants storage permission before the activity is built. tearDown stops
 * the backend and clears the property so later tests do not see it.
 */
package com.velsabex.community.ui.approve.activity;

import static com.velsabex.community.ui.login.AccountTestKit.last;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Inviting friends from the mine tab: the reward text is shown, and a finished share of the
 * invite is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        // Set before the activity starts and cleared in tearDown, so it applies only to this
        // class's test.
        System.setProperty("share.result", "success");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
        System.clearProperty("share.result");
    }

    @Test
    public void showsTheRewardAndReportsTheShare() throws Exception {
        RecommendActivity invite = Robolectric.buildActivity(RecommendActivity.class, new Intent()).setup().get();
        // Three requests are awaited before last() reads the intro and share-info calls by their
        // paths.
        waitForRequests(backend, 3);
        assertEquals("23", last(backend, "/app/introduce/getIntroduce").fields.get("type"));
        // params holds a JSON string, so it is parsed before the user id is read; that id must
        // match the one saved in setUp.
        assertEquals("L-808631", new JSONObject(last(backend, "/app/introduce/getShareInfo").fields.get("params")).getString("userLogicid"));
        assertEquals("邀请好友注册并完成车主认证，您和好友各得一张50元保养券；每月最多奖励10次。", text(invite, R.id.recommend_content));

        invite.findViewById(R.id.reconmm_linked).performClick();
        settle();
        // The share choice comes up as an AlertDialog whose positive button carries the expected
        // label; clicking it triggers the report awaited below.
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信", board.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        board.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> last(backend, "/app/history/commitHistoryShareInfo") != null);
        // The reported params are JSON as well, and type 1 is the value this share path sends.
        assertEquals(1, new JSONObject(last(backend, "/app/history/commitHistoryShareInfo").fields.get("params")).getInt("type"));
    }
}
