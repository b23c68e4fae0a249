/*
 * Drives member approval end to end against a local Backend that is started fresh and pointed to
 * in setUp and stopped in tearDown. The test first checks the loaded prompt and scrolls the scan
 * tab's submit button into view. It then switches to the manual form and walks the car picker
 * through five list dialogs with pick, enters the plate on a popup keyboard, and checks the bind
 * request recorded after a noted request count.
 */
package com.velsabex.community.ui.approve.activity;

import static com.velsabex.community.ui.login.AccountTestKit.rows;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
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
 * Member approval as the car card opens it, by choosing the car oneself: brand, series, engine,
 * year and model come from the backend's lists, the plate is typed on the plate keyboard, and the
 * binding goes to the backend with them.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberApproveActivityTest {

    /**
     * Each test gets its own instance and request log, so request indexes start from zero in every
     * test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Waits for the next list dialog and taps its row n (in a brand group, the group's first brand). */
    private static void pick(int n) throws Exception {
        // Keeps the dialog showing now so the wait can tell the next one apart; without it the
        // wait would pass at once on the previous picker.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Takes row n of the outer list. When that row holds its own recycler (a brand group), its
        // first inner row is clicked instead, so pick(1) on a grouped list taps the first brand of
        // the second group.
        View row = rows(list).get(n);
        RecyclerView inner = row.findViewById(R.id.recycler_view);
        (inner != null ? rows(inner).get(0) : row).performClick();
    }

    @Test
    public void bindsACarChosenFromTheLists() throws Exception {
        MemberApproveActivity a = Robolectric.buildActivity(MemberApproveActivity.class,
                new Intent().putExtra("title", "车主认证")).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.prompt_view)).length() > 0);
        assertEquals("认证车主，享受专属保养优惠", ((TextView) a.findViewById(R.id.prompt_view)).getText().toString());
        // the scan tab shows the licence placeholder, and its 提交识别 is scrolled to within the screen
        View scan = a.getSupportFragmentManager().findFragmentByTag("scanApproveFragment").getView();
        assertNotNull(((ImageView) scan.findViewById(R.id.card_pic)).getDrawable());
        View scanSubmit = scan.findViewById(R.id.submit_btn);
        // Layout comes first because the rectangle below is built from the button's width and
        // height.
        AccountTestKit.layout(a.getWindow().getDecorView());
        scanSubmit.requestRectangleOnScreen(new Rect(0, 0, scanSubmit.getWidth(), scanSubmit.getHeight()), true);
        int[] at = new int[2];
        scanSubmit.getLocationOnScreen(at);
        // 1280 is the screen height the check assumes: the button's top plus its height must not
        // pass it.
        assertTrue(at[1] + scanSubmit.getHeight() <= 1280);

        a.findViewById(R.id.input_approve_btn).performClick();
        // Idling the main looper lets the tab switch run, so the form fragment can then be found
        // by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View form = a.getSupportFragmentManager().findFragmentByTag("easyepcApproveFragment").getView();
        form.findViewById(R.id.car_info).performClick();
        // Each pick waits for the dialog that the previous choice opened, so these five calls must
        // stay in this order; the rows chosen give the car text asserted below.
        pick(1);
        pick(0);
        pick(0);
        pick(0);
        pick(1);
        assertEquals("速腾 2019款 1.4T 自动豪华型", ((TextView) form.findViewById(R.id.car_info)).getText().toString());

        form.findViewById(R.id.car_number).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 1 of the province list gives the plate's first character, the six keys give the
        // rest, and done puts the plate into the form field.
        rows(keys.findViewById(R.id.province_recyclerview)).get(1).performClick();
        for (int id : new int[]{R.id.key_board_b, R.id.key_board_6, R.id.key_board_7, R.id.key_board_8, R.id.key_board_9, R.id.key_board_0}) {
            keys.findViewById(id).performClick();
        }
        keys.findViewById(R.id.key_board_done).performClick();
        assertEquals("辽B67890", ((TextView) form.findViewById(R.id.car_number)).getText().toString());

        // The count taken before submitting marks where the bind request lands, so earlier list
        // and prompt requests are skipped.
        int before = backend.requests().size();
        form.findViewById(R.id.submit_btn).performClick();
        waitFor(a::isFinishing);
        Backend.Request bind = backend.requests().get(before);
        assertEquals("/community/appMember/appMemberBind", bind.path);
        assertEquals("辽B67890", bind.fields.get("number"));
        // vehicleId is the id behind the model chosen by the last pick, while the form shows only
        // the car's name.
        assertEquals("MOD03", bind.fields.get("vehicleId"));
        assertEquals("U1001", bind.fields.get("user_logicid"));
        assertTrue(a.isFinishing());
    }
}
