/*
 * Checks the invoice viewer: given a "url" extra that points at the local Backend, it downloads
 * that PDF, and "保存" asks for confirmation before starting an ACTION_VIEW intent whose data is
 * that same address.
 */
package com.velsabex.community.ui.mine.activity.invoice;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The invoice viewer, opened by the invoice list with the e-invoice's "url": it fetches the PDF
 * from that address, and "保存" hands the same address to a viewer app after a confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceShowActivityTest {

    private Backend backend;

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
    public void fetchesTheInvoiceAndHandsItsAddressOnToSave() throws Exception {
        // The request path is checked as "/invoice/fp001.pdf", so url() must end with a slash for
        // this concatenation to form it.
        String url = backend.url() + "invoice/fp001.pdf";
        InvoiceShowActivity a = Robolectric.buildActivity(InvoiceShowActivity.class, new Intent().putExtra("url", url)).setup().get();
        // The test waits for at least two requests but asserts only one thing: exactly one GET for
        // the PDF. Other traffic is not checked.
        waitFor(() -> backend.requests().size() >= 2);
        assertEquals(1, backend.requests().stream().filter(r -> r.method.equals("GET") && r.path.equals("/invoice/fp001.pdf")).count());

        a.findViewById(R.id.right_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否下载", shadowOf(dialog).getTitle().toString());
        // After the positive button and settle, the started intent carries the original remote
        // address as its data, not a downloaded local file.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
