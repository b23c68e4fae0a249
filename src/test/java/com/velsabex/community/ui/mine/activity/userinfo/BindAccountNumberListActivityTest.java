/*
 * Checks one unbind round trip on the bound-accounts list, with the stub first reporting the 微信
 * channel as bound. A row tap raises a popup, and its 解绑 button sends the unbind request. The list
 * is then loaded again, so the test swaps the stub's answer to unbound before confirming. Three
 * requests are expected: the first load, the unbind and the second load.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import static com.velsabex.community.ui.login.AccountTestKit.rows;
import static com.velsabex.community.ui.login.AccountTestKit.texts;
import static com.velsabex.community.ui.login.AccountTestKit.topPopup;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static com.velsabex.community.ui.login.AccountTestKit.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Bound accounts: the channels with their bound state; unbinding sends the request and the row
 * shows the state the server then reports.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAccountNumberListActivityTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    @Test
    public void unbindingSendsTheRequestAndFlipsTheRow() throws Exception {
        backend = AccountTestKit.backend("app/thirdLogin/getThirdLoginChannelInfo",
                "{\"status\":200,\"data\":[{\"channelName\":\"微信\",\"channelType\":\"1\",\"isBind\":\"1\"}]}");
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        // The saved bind flag starts as bound, so the final isBind check proves that the unbind
        // cleared it.
        SharedPreferencesUtil.saveBind(null, "1");
        Intent intent = new Intent().putExtra("title", "绑定账号");
        BindAccountNumberListActivity activity = Robolectric.buildActivity(BindAccountNumberListActivity.class, intent).setup().get();
        waitForRequests(backend, 1);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("[微信, 已绑定]", texts(rows(list).get(0)).toString());

        rows(list).get(0).performClick();
        // The answer must change before the confirm click, because the reload that the click leads
        // to reads whatever the stub holds at that moment.
        AccountTestKit.answer("app/thirdLogin/getThirdLoginChannelInfo",
                "{\"status\":200,\"data\":[{\"channelName\":\"微信\",\"channelType\":\"1\",\"isBind\":\"0\"}]}");
        withText(topPopup(activity.getWindow().getDecorView()), "解绑").performClick();
        waitForRequests(backend, 3);

        // Request 1 is the unbind itself; request 2 is the reload whose answer the row then shows.
        JSONObject sent = new JSONObject(backend.requests().get(1).fields.get("params"));
        assertEquals("/app/thirdLogin/commitThirdLoginChannelInfo", backend.requests().get(1).path);
        assertEquals("1", sent.getString("type"));
        // channelType matches the row's channel, and the user is identified by the saved logic id.
        assertEquals("1", sent.getString("channelType"));
        assertEquals("L-808631", sent.getString("userLogicid"));
        assertEquals("[微信, 未绑定]", texts(rows(list).get(0)).toString());
        assertEquals(false, SharedPreferencesUtil.isBind());
    }
}
