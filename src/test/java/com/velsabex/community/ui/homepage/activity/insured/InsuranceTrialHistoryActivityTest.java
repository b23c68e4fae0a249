/*
 * Opens the insurance order history against a fresh local Backend with a user id saved, reading
 * every request by its index in send order. The first test follows the first row into the details
 * screen and on to the pay page. The second test taps each status tab in turn and checks both the
 * status code sent and which tabs stay clickable.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import static com.velsabex.community.ui.login.AccountTestKit.next;
import static com.velsabex.community.ui.login.AccountTestKit.rows;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The quote history as the home menu opens it: the user's orders come from the backend, a row
 * opens its details with the risks the backend lists, and an order waiting for payment opens the
 * insurer's pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTrialHistoryActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        // The history request sends this id as logicid.
        SharedPreferencesUtil.saveUserLogicId("U1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsOrdersAndPaysTheOneWaitingForPayment() throws Exception {
        InsuranceTrialHistoryActivity history = Robolectric.buildActivity(InsuranceTrialHistoryActivity.class,
                new Intent().putExtra("title", "车险订单")).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The list fills asynchronously; waiting for a row means the first request has been
        // answered.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        JSONObject sent = new JSONObject(backend.requests().get(0).fields.get("params"));
        assertEquals("/app/insuranceYbService/queryPolicyList", backend.requests().get(0).path);
        assertEquals("U1001", sent.getString("logicid"));
        // The screen starts on the all-orders status, sent as -2, the same code the last tab in
        // the second test sends.
        assertEquals("-2", sent.getString("policyStatus"));
        List<View> orders = rows(list);
        assertEquals(2, orders.size());
        assertEquals("订单号: YB20261201001", text(orders.get(0), R.id.tv_item_insurance_order_id));
        // Plate and new-car price share one text, each behind its label and joined with a comma.
        assertEquals("车牌号: 京A12345 ,新车价格: 139800元", text(orders.get(0), R.id.tv_item_insurance_order_number));
        assertEquals("保险公司: 禾安财险 ,总保费: 4869.5元 ,状态: 核保成功", text(orders.get(0), R.id.tv_item_insurance_order_company));
        assertEquals("保险公司: 衡信财险 ,总保费: 5210元 ,状态: 承保成功", text(orders.get(1), R.id.tv_item_insurance_order_company));

        orders.get(0).performClick();
        InsuredQuotedPriceDetailsActivity details = next(history, InsuredQuotedPriceDetailsActivity.class);
        // Opening the details sends a second request, for the risks of the order's fiId.
        waitForRequests(backend, 2);
        assertEquals("/app/insuranceYbService/queryRiskImg", backend.requests().get(1).path);
        assertEquals("FI9001", new JSONObject(backend.requests().get(1).fields.get("params")).getString("fiId"));
        List<View> lines = rows(details.findViewById(R.id.rv_insured_quoted_price_details));
        // Fourteen lines: the order's own fields come first, and the risks from the second request
        // take the last places, 12 and 13.
        assertEquals(14, lines.size());
        assertEquals("投保人", text(lines.get(4), R.id.tv_item_insured_quoted_price_details_title));
        assertEquals("李娜", text(lines.get(4), R.id.tv_item_insured_quoted_price_details_content));
        assertEquals("¥ 4869.5", text(lines.get(6), R.id.tv_item_insured_quoted_price_details_content));
        assertEquals("3", text(lines.get(11), R.id.tv_item_insured_quoted_price_details_content));
        assertEquals("机动车损失保险(12万)", text(lines.get(12), R.id.tv_item_insured_quoted_price_details_title));
        assertEquals("¥ 2100.5", text(lines.get(12), R.id.tv_item_insured_quoted_price_details_content));
        assertEquals("第三者责任保险(100万)", text(lines.get(13), R.id.tv_item_insured_quoted_price_details_title));

        // The submit button's label follows the order's status; for this order it reads as waiting
        // for payment.
        assertEquals("待支付", text(details.getWindow().getDecorView(), R.id.tv_insured_quoted_price_submit));
        details.findViewById(R.id.tv_insured_quoted_price_submit).performClick();
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(InsuredPayWebActivity.class.getName(), pay.getComponent().getClassName());
        InsuredPayWebActivity page = Robolectric.buildActivity(InsuredPayWebActivity.class, pay).setup().get();
        // The pay page loads a URL that holds the same fiId.
        assertEquals("https://pay.example.com/yb/FI9001", shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
    @Test
    public void eachTabAsksForItsStatusAndStaysSelected() throws Exception {
        InsuranceTrialHistoryActivity history = Robolectric.buildActivity(InsuranceTrialHistoryActivity.class,
                new Intent().putExtra("title", "车险订单")).setup().get();
        // Only the startup request, at index 0, is awaited here; each tab's request then lands at
        // index i + 1.
        waitForRequests(backend, 1);
        int[] tabs = {R.id.tv_insurance_order_daihebao, R.id.tv_insurance_order_daizhifu, R.id.tv_insurance_order_yichengbao, R.id.tv_insurance_order_all};
        // Codes sent for each tab, in the order of the tabs above.
        String[] codes = {"1", "4", "8", "-2"};
        for (int i = 0; i < tabs.length; i++) {
            history.findViewById(tabs[i]).performClick();
            waitForRequests(backend, i + 2);
            assertEquals(codes[i], new JSONObject(backend.requests().get(i + 1).fields.get("params")).getString("policyStatus"));
            // After each tap the chosen tab is the only one that is not clickable, so it cannot be
            // pressed again while it is selected.
            for (int tab : tabs) assertEquals(tab != tabs[i], history.findViewById(tab).isClickable());
        }
    }
}
