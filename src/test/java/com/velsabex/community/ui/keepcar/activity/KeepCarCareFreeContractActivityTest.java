/*
 * Opens the member's care-free contract list against a Backend that setUp starts and points the
 * app at, then checks the list request, the rows and the signing of the first row. Storage read
 * and write permissions are granted before the screen is built. The list load is awaited through
 * the adapter count. The first row's click opens a popup whose 签署 sends the contract key with
 * agree 1, and the backend's message is expected in a dialog.
 */
package com.velsabex.community.ui.keepcar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The member's care-free contracts, opened from the mine menu: the backend's contracts are listed,
 * and an unsigned one opens in a popup whose "签署" sends the signature and shows the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepCarCareFreeContractActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // start followed by pointAppHere sends the app's requests to this backend; tearDown stops
        // it.
        backend = new Backend().start();
        backend.pointAppHere();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsContractsAndSignsAnUnsignedOne() throws Exception {
        SharedPreferencesUtil.saveUserLogicId("U1001");
        SharedPreferencesUtil.saveMemberErpKey("M2001");
        // Both storage permissions are granted before the screen starts, so it is built with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KeepCarCareFreeContractActivity a = Robolectric.buildActivity(KeepCarCareFreeContractActivity.class,
                new Intent().putExtra("title", "我的合同")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        AccountTestKit.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("/app/keepCar/getKeepCarContract", backend.requests().get(0).path);
        // The list request sends the member key and user logic id as plain form fields,
        // member_erpkey and user_logicid, rather than inside a params JSON.
        assertEquals("M2001", backend.requests().get(0).fields.get("member_erpkey"));
        assertEquals("U1001", backend.requests().get(0).fields.get("user_logicid"));
        assertEquals("我的合同", ((TextView) a.findViewById(R.id.common_title)).getText().toString());

        // Laying out the list creates the row views that getChildAt reads.
        AccountTestKit.layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("无忧保养服务协议", ((TextView) row.findViewById(R.id.contract_item_name)).getText().toString());
        assertEquals("合同编号: WY-2026-000318", ((TextView) row.findViewById(R.id.contract_item_number)).getText().toString());

        // The first row is expected to open the popup with 签署 as its submit text.
        row.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView submit = popup.getContentView().findViewById(R.id.window_submit);
        assertEquals("签署", submit.getText().toString());
        submit.performClick();
        // Two requests in all: the list load, then the signing.
        AccountTestKit.waitForRequests(backend, 2);
        Backend.Request sign = backend.requests().get(1);
        assertEquals("/app/keepCar/commitKeepCarContract", sign.path);
        // erpkey identifies the clicked contract, and agree is sent as "1".
        assertEquals("KC2026110201", sign.fields.get("erpkey"));
        assertEquals("1", sign.fields.get("agree"));
        Dialog answer = ShadowDialog.getLatestDialog();
        // The dialog's content frame holds a layout whose first child is the message text 协议签署成功.
        ViewGroup content = answer.findViewById(android.R.id.content);
        assertEquals("协议签署成功", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
