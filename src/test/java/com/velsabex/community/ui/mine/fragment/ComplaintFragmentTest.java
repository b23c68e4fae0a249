/*
 * Runs the complaint tab of the main screen against a local backend: filling and sending the form,
 * and the evaluate tab that lists complaints. The form's shop, department and type come from
 * chooser activities, which the helper choose builds from the recorded Intent, taps a row in and
 * hands the result back through Robolectric's receiveResult. Checks read the last request sent to
 * a path and compare its params JSON or its effect on the views. A saved member key decides
 * whether the evaluate tab opens, and reading a complaint marks it read on the backend only when
 * its row calls for it.
 */
package com.velsabex.community.ui.mine.fragment;

import static com.velsabex.community.ui.login.AccountTestKit.last;
import static com.velsabex.community.ui.login.AccountTestKit.lastToast;
import static com.velsabex.community.ui.login.AccountTestKit.rows;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mian.MainActivity;
import com.velsabex.community.ui.mine.activity.ShopChooseActivity;
import com.velsabex.community.ui.mine.activity.TextChooseActivity;
import com.velsabex.community.ui.mine.activity.TraceActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The complaint tab: the form takes a shop, a department and a complaint type from their choosers
 * and sends the complaint, then shows the evaluate tab, which lists the member's complaints; a
 * complaint opens its trace.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintFragmentTest {

    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        // visible() attaches the window, so views report isShown and clicks reach the tabs.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Each test starts on the complaint tab; settle lets the tab finish what its opening
        // started before the test goes on.
        main.findViewById(R.id.tab_complaint).performClick();
        settle();
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /** Taps v, opens the chooser it started, taps the chooser's row n and hands its answer back. */
    private void choose(int v, Class<? extends android.app.Activity> chooser, int list, int n) throws Exception {
        main.findViewById(v).performClick();
        settle();
        // Tapping v started the chooser for a result; the recorded entry keeps the Intent, and
        // that Intent is later used to route the chooser's answer back to the matching request.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(chooser.getName(), asked.intent.getComponent().getClassName());
        android.app.Activity c = Robolectric.buildActivity(chooser, asked.intent).setup().get();
        // Row n exists only once the adapter holds more than n items, so this waits for the
        // chooser's list to load; n of 1 needs at least two items.
        waitFor(() -> ((RecyclerView) c.findViewById(list)).getAdapter().getItemCount() > n);
        View row = rows(c.findViewById(list)).get(n);
        // Shop rows answer the tap on their text_name view, while rows without one take the tap
        // themselves, so the tap goes to whichever exists.
        View name = row.findViewById(R.id.text_name);
        (name != null ? name : row).performClick();
        // The chooser finishes once it has set its result; reading the result code before then
        // could return the default.
        waitFor(c::isFinishing);
        shadowOf(main).receiveResult(asked.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    @Test
    public void sendsTheComplaintAndShowsTheEvaluateTab() throws Exception {
        main.findViewById(R.id.comp_send_btn).performClick();
        // With nothing chosen yet the send stops at the first missing field, the shop, and shows a
        // toast instead of sending.
        assertEquals("请选择门店", lastToast());

        choose(R.id.mendian_rel, ShopChooseActivity.class, R.id.recycler_view, 0);
        // The shop chooser asks the goods shop list with type 4.
        assertEquals("4", new JSONObject(last(backend, "/app/goods/getGoodsShopVoList").fields.get("params")).getString("type"));
        // Row 1 is the second item in both text choosers; together with shop row 0 this yields
        // 和平店, 钣喷车间 and 维修质量.
        choose(R.id.bumen_rel, TextChooseActivity.class, R.id.recycler_view, 1);
        choose(R.id.fuwu_relstyle, TextChooseActivity.class, R.id.recycler_view, 1);
        assertEquals("和平店 钣喷车间 维修质量", AccountTestKit.text(main, R.id.mendian_text) + " "
                + AccountTestKit.text(main, R.id.bumen_text) + " " + AccountTestKit.text(main, R.id.fuwu_textstyle));
        ((TextView) main.findViewById(R.id.fuwu_text)).setText("王师傅");
        ((TextView) main.findViewById(R.id.tousu_neirong)).setText("保养后发动机异响");
        ((TextView) main.findViewById(R.id.jiejuefangshi)).setText("免费复检");
        main.findViewById(R.id.comp_send_btn).performClick();
        // After a successful send the screen switches to the evaluate tab, which asks for the
        // complaint list; waiting for that request shows the switch has happened.
        waitFor(() -> last(backend, "/community/appComplaint/getAppComplaintList") != null);
        settle();

        JSONObject sent = new JSONObject(last(backend, "/community/appComplaint/appCommitComplaint").fields.get("params"));
        // The keys S001, D02 and T2 are those of the chosen rows, while the three text fields are
        // sent as typed.
        assertEquals("S001 D02 T2 王师傅 保养后发动机异响 免费复检", sent.getString("shopErpkey") + " " + sent.getString("departmentErpkey")
                + " " + sent.getString("type") + " " + sent.getString("employeeName") + " " + sent.getString("issue") + " " + sent.getString("solution"));
        assertEquals("M-2026-0042", sent.getString("memberErpkey"));
        assertEquals("投诉已提交", lastToast());
        assertTrue(((RadioButton) main.findViewById(R.id.evaluate_complaint)).isChecked());
        // After the send the shop label is empty again, so the form is cleared for the next
        // complaint.
        assertEquals("", AccountTestKit.text(main, R.id.mendian_text));
    }

    @Test
    public void theEvaluateTabIsForMembersAndOpensEachComplaintsTrace() throws Exception {
        // An empty member key counts as not a member.
        SharedPreferencesUtil.saveMemberErpKey("");
        main.findViewById(R.id.evaluate_complaint).performClick();
        settle();
        // not yet a member: the approval prompt, and the send tab stays
        assertTrue(((RadioButton) main.findViewById(R.id.send_complaint)).isChecked());
        // Because the tab did not switch, no complaint list was asked for.
        assertNull(last(backend, "/community/appComplaint/getAppComplaintList"));

        SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
        main.findViewById(R.id.evaluate_complaint).performClick();
        waitFor(() -> last(backend, "/community/appComplaint/getAppComplaintList") != null);
        settle();
        // The list is looked up inside complaint_content, and AccountTestKit.layout then lays it
        // out so its rows exist as child views.
        RecyclerView list = main.findViewById(R.id.complaint_content).findViewById(R.id.recycler_view);
        AccountTestKit.layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // shownTexts keeps only the texts on screen, so the first row's labels and values appear
        // in display order.
        assertEquals("[维修质量, 门店：, 和平店, 部门：, 售后服务部, 服务人员：, 王师傅, 投诉时间：, 2026-11-04 14:00, 查看进度, 评价]",
                AccountTestKit.shownTexts(list.getChildAt(0)).toString());

        // evaluation "1": marked read first, then its trace
        list.getChildAt(0).findViewById(R.id.evaluate_goto).performClick();
        // The first complaint is marked read before its trace opens, so the test waits for that
        // request before reading the started Intent.
        waitFor(() -> last(backend, "/community/appComplaint/appReadComplain") != null);
        settle();
        assertEquals("{\"complaintErpkey\":\"CP2026110001\"}", last(backend, "/community/appComplaint/appReadComplain").fields.get("params"));
        Intent trace = shadowOf(main).getNextStartedActivity();
        assertEquals(TraceActivity.class.getName(), trace.getComponent().getClassName());
        // The trace screen gets the complaint key and the logic id as Intent extras.
        assertEquals("CP2026110001 LG778", trace.getStringExtra("erpkey") + " " + trace.getStringExtra("logicid"));

        // evaluation "0": its trace straight away
        int asked = backend.requests().size();
        // The second complaint opens its trace directly; the request count taken just before shows
        // no new request was sent.
        list.getChildAt(1).findViewById(R.id.evaluate_goto).performClick();
        trace = shadowOf(main).getNextStartedActivity();
        assertEquals("CP2026110002 LG779", trace.getStringExtra("erpkey") + " " + trace.getStringExtra("logicid"));
        settle();
        assertEquals(asked, backend.requests().size());
        // Its new-marker view is not shown, in keeping with the trace opening without a read
        // request.
        assertFalse(list.getChildAt(1).findViewById(R.id.evaluate_new).isShown());
    }
}
