/*
 * Robolectric tests for InsuredSchemeActivity against a local Backend started and stopped around
 * each test. The first test reaches the scheme from the quote screen's change button. It checks
 * the base info and actual price requests, the restored coverages, the save request, and the quote
 * screen reopening for the same trial. The other two tests open the scheme directly with type 2.
 * One edits the car damage amount in a popup; the other checks which coverages go when car damage
 * is unticked. Both read the saved items from the save request's params.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import static com.velsabex.community.ui.login.AccountTestKit.next;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.view.publicmodel.HaveTitleTextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * "更换投保方案" on the quote screen: the trial's coverages come back from the backend, the car's
 * actual value is asked for, and the coverages are saved before the quotes open again.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuredSchemeActivityTest {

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
    public void restoresTheCoveragesAndSavesThem() throws Exception {
        InsuredQuotedPriceActivity quotes = Robolectric.buildActivity(InsuredQuotedPriceActivity.class,
                new Intent().putExtra("trialId", "T7001")).setup().get();
        // The quote screen's first request is waited for, so the scheme's own requests land at
        // indices 1 and 2.
        waitForRequests(backend, 1);
        quotes.findViewById(R.id.tv_insured_quoted_price_change_insured).performClick();
        InsuredSchemeActivity scheme = next(quotes, InsuredSchemeActivity.class);
        // Reached this way, the scheme first loads the trial's base info. It then asks for the
        // actual car price with the commercial start date, the enroll date and the purchase price
        // 139800, and the answer 126500.0 fills the car damage amount.
        waitForRequests(backend, 3);
        assertEquals("/app/insuranceYbService/queryBaseInfor", backend.requests().get(1).path);
        assertEquals("/app/insuranceYbService/getActualPrice", backend.requests().get(2).path);
        JSONObject asked = new JSONObject(backend.requests().get(2).fields.get("params"));
        assertEquals("2027-01-08", asked.getString("vciStartDate"));
        assertEquals("2019-05-20", asked.getString("enrollDate"));
        assertEquals("139800", asked.getString("purchasePrice"));
        assertEquals("126500.0", ((HaveTitleTextView) scheme.findViewById(R.id.httv_insured_scheme_jidongche)).getContentText());
        // Third party liability comes back ticked with an amount shown as 100万.
        assertTrue(((CheckBox) scheme.findViewById(R.id.cb_insured_scheme_disanzhe)).isChecked());
        assertEquals("100万", ((HaveTitleTextView) scheme.findViewById(R.id.httv_insured_scheme_disanzhe)).getContentText());

        // Saving sends the trial ID, the compulsory start date and the items in order. Car damage
        // a100 comes first with id 51, then third party a101, whose amount is written out from
        // 100万 as 1000000. After the save, the quote screen opens again with the same trial ID.
        scheme.findViewById(R.id.tv_insured_scheme_submit).performClick();
        waitForRequests(backend, 4);
        assertEquals("/app/insuranceYbService/saveTrialInsuranceItems", backend.requests().get(3).path);
        JSONObject saved = new JSONObject(backend.requests().get(3).fields.get("params"));
        assertEquals("T7001", saved.getString("trialId"));
        assertEquals("2027-01-05", saved.getString("tciStartDate"));
        JSONArray items = saved.getJSONArray("trialInsuranceItems");
        assertEquals("a100", items.getJSONObject(0).getString("code"));
        assertEquals("51", items.getJSONObject(0).getString("id"));
        assertEquals("a101", items.getJSONObject(1).getString("code"));
        assertEquals("1000000", items.getJSONObject(1).getString("amount"));
        assertEquals("T7001", next(scheme, InsuredQuotedPriceActivity.class).getIntent().getStringExtra("trialId"));
    }

    /** An empty amount is refused with a toast and the popup stays open; a typed one is sent. */
    @Test
    public void sendsTheCarDamageAmountPickedInThePopup() throws Exception {
        // Opened directly with type 2, the screen makes two requests before it is ready, so the
        // save request is the third.
        InsuredSchemeActivity scheme = Robolectric.buildActivity(InsuredSchemeActivity.class,
                new Intent().putExtra("type", 2).putExtra("trialId", "T7001")).setup().get();
        waitForRequests(backend, 2);
        scheme.findViewById(R.id.httv_insured_scheme_jidongche).performClick();
        View popup = AccountTestKit.topPopup(scheme.getWindow().getDecorView());
        ((EditText) popup.findViewById(R.id.et_pop_insured_sunshixian_price)).setText("");
        popup.findViewById(R.id.tv_pop_insured_sunshixian_sub).performClick();
        assertEquals("请输入车损险保额", AccountTestKit.lastToast());
        ((EditText) popup.findViewById(R.id.et_pop_insured_sunshixian_price)).setText("80000");
        popup.findViewById(R.id.tv_pop_insured_sunshixian_sub).performClick();
        // The typed 80000 replaces the shown amount and is sent as the amount of the a100 item,
        // the first in the list.
        assertEquals("80000", ((HaveTitleTextView) scheme.findViewById(R.id.httv_insured_scheme_jidongche)).getContentText());

        scheme.findViewById(R.id.tv_insured_scheme_submit).performClick();
        waitForRequests(backend, 3);
        JSONObject saved = new JSONObject(backend.requests().get(2).fields.get("params"));
        JSONObject carDamage = saved.getJSONArray("trialInsuranceItems").getJSONObject(0);
        assertEquals("a100", carDamage.getString("code"));
        assertEquals("80000", carDamage.getString("amount"));
    }

    /** Unticking 机动车损失险 takes 车身划痕 with it; 救援险 stays while 第三者责任险 is left. */
    @Test
    public void uncheckingCarDamageDropsScratchesButKeepsRescueWhileThirdPartyIsLeft() throws Exception {
        InsuredSchemeActivity scheme = Robolectric.buildActivity(InsuredSchemeActivity.class,
                new Intent().putExtra("type", 2).putExtra("trialId", "T7001")).setup().get();
        waitForRequests(backend, 2);
        CheckBox scratches = scheme.findViewById(R.id.cb_insured_scheme_cheshenhuahen);
        CheckBox rescue = scheme.findViewById(R.id.cb_insured_scheme_daolujiuyuan);
        // Scratches and rescue start unticked here, so one click each ticks them before car damage
        // is unticked.
        scratches.performClick();
        rescue.performClick();
        assertTrue(scratches.isChecked());
        assertTrue(rescue.isChecked());
        // Unticking car damage also unticks scratches but leaves rescue ticked. The saved codes
        // then keep a101 and leave out a100 and a109.
        scheme.findViewById(R.id.cb_insured_scheme_jidongche).performClick();
        assertFalse(scratches.isChecked());
        assertTrue(rescue.isChecked());

        scheme.findViewById(R.id.tv_insured_scheme_submit).performClick();
        waitForRequests(backend, 3);
        JSONArray items = new JSONObject(backend.requests().get(2).fields.get("params")).getJSONArray("trialInsuranceItems");
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) codes.add(items.getJSONObject(i).getString("code"));
        assertTrue(codes.toString(), codes.contains("a101"));
        assertFalse(codes.toString(), codes.contains("a100"));
        assertFalse(codes.toString(), codes.contains("a109"));
    }
}
