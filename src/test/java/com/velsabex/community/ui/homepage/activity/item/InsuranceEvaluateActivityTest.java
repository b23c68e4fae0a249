/*
 * Walks three screens in turn: the insurer list, an insurer's detail and the rating form. Each is
 * built by hand from the Intent the previous screen started, because Robolectric only records
 * started activities. After each step the test reads the backend's most recent request to check
 * the path and JSON params the screen sent. layout gives each RecyclerView a fixed 720 x 1280 size
 * so that its rows exist as child views.
 */
package com.velsabex.community.ui.homepage.activity.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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

/**
 * Rating insurers, opened from the home menu item "42": the insurers come ordered by the first
 * sort the dictionary gives; a tapped insurer shows its introduction and six scores; "我要评分"
 * opens the form, which refuses to send while an item has no star and sends all six scores once
 * each has some.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceEvaluateActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /**
     * Without an explicit measure and layout, a RecyclerView has no size and creates no child
     * views, so getChildAt would return null.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    /**
     * The most recent request the backend recorded; it throws if none has arrived yet.
     */
    private Backend.Request last() {
        return backend.requests().get(backend.requests().size() - 1);
    }

    @Test
    public void ratesAnInsurer() throws Exception {
        SharedPreferencesUtil.saveUserLogicId("U1001");
        InsuranceEvaluateActivity a = Robolectric.buildActivity(InsuranceEvaluateActivity.class,
                new Intent().putExtra("title", "车险评价")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test waits for adapter rows before it checks the
        // request.
        AccountTestKit.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("/app/invoicecomment/getInvoiceComment", last().path);
        // The default sort is sent as order "totalpoints", matching the first label shown on
        // select_btn.
        assertEquals("{\"order\":\"totalpoints\"}", last().fields.get("params"));
        assertEquals("综合评分最高", AccountTestKit.texts(a.findViewById(R.id.select_btn)).get(0));
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("安平保险", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("4.5", ((TextView) row.findViewById(R.id.score)).getText().toString());
        assertEquals("全国网点多，理赔快", ((TextView) row.findViewById(R.id.desc)).getText().toString());

        row.performClick();
        // The row click only records an Intent; the detail screen is built from it so that it
        // receives the extras the list put there.
        Intent next = shadowOf(a).getNextStartedActivity();
        InsuranceCompanyEvaluateDetailActivity d = Robolectric.buildActivity(InsuranceCompanyEvaluateDetailActivity.class, next).setup().get();
        RecyclerView scores = d.findViewById(R.id.evaluate_view);
        AccountTestKit.waitFor(() -> scores.getAdapter().getItemCount() > 0);
        // The detail screen asks for the id of the insurer in the clicked row.
        assertEquals("{\"inscompanyid\":\"IC01\"}", last().fields.get("params"));
        assertEquals("安平保险", ((TextView) d.findViewById(R.id.common_title)).getText().toString());
        assertEquals("安平保险成立于1998年，提供车险、意外险等服务。", ((TextView) d.findViewById(R.id.content)).getText().toString());
        layout(scores);
        assertEquals(6, scores.getAdapter().getItemCount());
        // Child 2 is the third score row; texts returns the label and the score in view order.
        assertEquals("[救援速度, 5.0分]", AccountTestKit.texts(scores.getChildAt(2)).toString());

        d.findViewById(R.id.evaluate_btn).performClick();
        SendInsuranceEvaluateActivity s = Robolectric.buildActivity(SendInsuranceEvaluateActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();
        RecyclerView form = s.findViewById(R.id.evaluate_view);
        layout(form);
        // Takes a snapshot of the request count, so the test can show that the refused submit
        // sends nothing.
        int before = backend.requests().size();
        s.findViewById(R.id.submit_btn).performClick();
        assertEquals("最少评价一颗星", AccountTestKit.lastToast());
        // The count is unchanged: the no-star check stops the submit before any request goes out.
        assertEquals(before, backend.requests().size());

        // One touch for each of the six score rows, matching the six score fields expected in the
        // save request.
        for (int i = 0; i < 6; i++) {
            View bar = form.getChildAt(i).findViewById(R.id.rating_bar);
            long t = SystemClock.uptimeMillis();
            // An ACTION_DOWN at x 10000, far past the bar's right edge, is clamped to the bar's
            // maximum, which reads back as "5.0分".
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10000, 5, 0));
        }
        assertEquals("5.0分", ((TextView) form.getChildAt(0).findViewById(R.id.score_view)).getText().toString());
        s.findViewById(R.id.submit_btn).performClick();
        // Waits for one request beyond the snapshot, which is the save.
        AccountTestKit.waitForRequests(backend, before + 1);
        AccountTestKit.settle();
        assertEquals("/app/invoicecomment/saveInvoiceCommentDetail", last().path);
        // The comparison is on the raw string, so the key order here must match the order the form
        // writes its keys.
        assertEquals("{\"inscompanyid\":\"IC01\",\"priceadvantage\":\"5.0\",\"convenient\":\"5.0\",\"rescuespeed\":\"5.0\","
                + "\"claimsettlement\":\"5.0\",\"serviceattitude\":\"5.0\",\"addedservice\":\"5.0\",\"userlogicid\":\"U1001\"}",
                last().fields.get("params"));
        assertEquals("评价成功", AccountTestKit.lastToast());
        // The form closes itself after the success toast.
        assertEquals(true, s.isFinishing());
    }
}
