/*
 * Checks the invoice title form against a local Backend, reaching it the same way the app does:
 * openList loads the title list, and the form is built from the intent that the list starts.
 * saveAndConfirm presses save, answers the confirm dialog and waits for both a new request and the
 * form's finish. Each test then reads the params of the first request recorded after the form
 * opened. A form with a name but no tax number must stop at a toast, before any dialog or request.
 */
package com.velsabex.community.ui.mine.activity.invoice;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The invoice title form, reached from the title list: "新增" saves a new title with the typed
 * fields, a row's edit button updates that title by its id; name and tax number are required.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCompanyInfoActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U100");
        // The save params must echo this key as memberErpkey next to the user id.
        SharedPreferencesUtil.saveMemberErpKey("M200");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Both list-based tests build the form from the intent the list started, so any extras the
     * list adds, such as a row's title data for editing, reach the form exactly as in the app.
     */
    private InvoiceReceiptListActivity openList() throws Exception {
        InvoiceReceiptListActivity list = Robolectric.buildActivity(InvoiceReceiptListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        layout(rv);
        return list;
    }

    private static void type(InvoiceCompanyInfoActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Pressing save must first show the confirm dialog with this title; nothing is sent until its
     * positive button is pressed. The wait needs both a new request and finishing, so the request
     * is recorded before it is read.
     */
    private void saveAndConfirm(InvoiceCompanyInfoActivity a, int requestsBefore) throws Exception {
        a.findViewById(R.id.save_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否保存抬头信息", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.requests().size() > requestsBefore && a.isFinishing());
    }

    @Test
    public void savesANewTitleWithTheTypedFields() throws Exception {
        InvoiceReceiptListActivity list = openList();
        list.findViewById(R.id.right_btn).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        InvoiceCompanyInfoActivity a = Robolectric.buildActivity(InvoiceCompanyInfoActivity.class, next).setup().get();
        type(a, R.id.company_name, "沈阳星河科技有限公司");
        type(a, R.id.company_ird, "91210100MA0ABCDE12");
        type(a, R.id.company_phone, "024-88886666");
        // The count is taken after the list has loaded, so requests().get(before) is the save
        // request and not the list request.
        int before = backend.requests().size();
        saveAndConfirm(a, before);

        Backend.Request r = backend.requests().get(before);
        assertEquals("/community/InvoiceApplication/saveInvoiceApplicationTitle", r.path);
        JSONObject p = new JSONObject(r.fields.get("params"));
        assertEquals("沈阳星河科技有限公司", p.getString("dwmc"));
        assertEquals("91210100MA0ABCDE12", p.getString("dwsh"));
        assertEquals("024-88886666", p.getString("dwdh"));
        // The address field was never typed, yet dwdz is sent as an empty string rather than left
        // out.
        assertEquals("", p.getString("dwdz"));
        assertEquals("U100", p.getString("userLogicid"));
        assertEquals("M200", p.getString("memberErpkey"));
        // A new title is sent without an id; the update test below expects the row's id instead.
        assertTrue(!p.has("id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void updatesTheTitleWhoseEditButtonWasTapped() throws Exception {
        InvoiceReceiptListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The first row's edit button opens the form filled from that row, including a bank number
        // that keeps its spaces.
        rv.getChildAt(0).findViewById(R.id.edit_btn).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        InvoiceCompanyInfoActivity a = Robolectric.buildActivity(InvoiceCompanyInfoActivity.class, next).setup().get();
        assertEquals("沈阳北方汽车服务有限公司", ((EditText) a.findViewById(R.id.company_name)).getText().toString());
        assertEquals("2910 0012 3456 7890", ((EditText) a.findViewById(R.id.bank_number)).getText().toString());
        type(a, R.id.company_address, "沈阳市沈河区青年大街1号");
        int before = backend.requests().size();
        saveAndConfirm(a, before);

        Backend.Request r = backend.requests().get(before);
        assertEquals("/community/appInvoiceApplication/updateInvoiceApplication", r.path);
        JSONObject p = new JSONObject(r.fields.get("params"));
        // The update carries the first row's id and keeps the tax number filled in from that row,
        // next to the newly typed address.
        assertEquals("T1001", p.getString("id"));
        assertEquals("沈阳市沈河区青年大街1号", p.getString("dwdz"));
        assertEquals("91210100MA0Y6K2X3Q", p.getString("dwsh"));
    }

    @Test
    public void withoutATaxNumberItAsksForItAndSendsNothing() throws Exception {
        // Built with no intent and no list opened, so the backend has no earlier requests and a
        // count of 0 means the save sent nothing.
        InvoiceCompanyInfoActivity a = Robolectric.buildActivity(InvoiceCompanyInfoActivity.class).setup().get();
        type(a, R.id.company_name, "沈阳星河科技有限公司");
        a.findViewById(R.id.save_btn).performClick();

        HavePicTextView toast = (HavePicTextView) ShadowToast.getLatestToast().getView();
        assertEquals("请填写公司税号", toast.getTextView().getText().toString());
        // No confirm dialog was shown: the tax-number check runs before the dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, backend.requests().size());
    }
}
