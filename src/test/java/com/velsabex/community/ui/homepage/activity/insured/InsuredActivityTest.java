/*
 * Opens the insurance entry against a fresh local Backend with a member key and user id saved. The
 * test walks it from the plate shown at startup, through the city and office picks, to the renewal
 * lookup. The city screen's result is fed back by hand, and request finds requests by path. The
 * car form that the lookup starts is then checked for last year's policy.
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
import android.view.ViewGroup;
import android.widget.PopupWindow;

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
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The insurance entry as the home menu opens it: the default car's plate comes in, a city and an
 * insurer office are picked, and last year's policy is looked up and shown on the car form.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuredActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveMemberErpKey("M2001");
        SharedPreferencesUtil.saveUserLogicId("U1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Returns the params of the first request to the path, and fails the test when the path was
     * never called.
     */
    private static String request(Backend backend, String path) {
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) return r.fields.get("params");
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void looksUpLastYearsPolicyOfTheDefaultCar() throws Exception {
        InsuredActivity entry = Robolectric.buildActivity(InsuredActivity.class, new Intent().putExtra("title", "车险")).setup().get();
        // The plate arrives only after the default car has loaded, so the test waits for the field
        // to fill.
        waitFor(() -> text(entry.getWindow().getDecorView(), R.id.tv_insured_num).length() > 0);
        assertEquals("京A12345", text(entry.getWindow().getDecorView(), R.id.tv_insured_num));

        entry.findViewById(R.id.tv_insured_city).performClick();
        // The city screen is started for a result; only its intent is needed, because its result
        // is made up below.
        Intent toCity = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(InsuredCityActivity.class.getName(), toCity.getComponent().getClassName());
        // Takes the same start off the plain started-activity queue as well, so the wait at the
        // submit step sees only the car form's start.
        shadowOf(entry).getNextStartedActivity();
        // Result code 3 with a city name is taken as a chosen city, and the office query then
        // carries 大连.
        shadowOf(entry).receiveResult(toCity, 3, new Intent(toCity).putExtra("cityName", "大连"));
        // Counted so that the office request can be awaited as the next one.
        int before = backend.requests().size();
        entry.findViewById(R.id.ll_insured_organization).performClick();
        waitForRequests(backend, before + 1);
        assertEquals("大连", new JSONObject(request(backend, "/app/insuranceYbService/queryOrganization")).getString("cityName"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The office list is the first child of the popup's content view.
        List<View> offices = rows((RecyclerView) ((ViewGroup) popup.getContentView()).getChildAt(0));
        assertEquals(2, offices.size());
        offices.get(0).performClick();
        assertEquals("大连中山营业部", text(entry.getWindow().getDecorView(), R.id.tv_insured_organization));

        entry.findViewById(R.id.submit_btn).performClick();
        // The car form is started only once the renewal answer is in, so its start marks the
        // lookup as done.
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        JSONObject asked = new JSONObject(request(backend, "/app/insuranceYbService/queryRenewal"));
        assertEquals("京A12345", asked.getString("licenseNo"));
        // The frame number is typed nowhere in the test, so it comes from the default car loaded
        // at startup.
        assertEquals("LSVAA4180E2000001", asked.getString("frameNo"));
        // ORG11 goes out for the office row picked above.
        assertEquals("ORG11", asked.getString("organizationId"));

        InsuredCarInfoActivity form = next(entry, InsuredCarInfoActivity.class);
        View screen = form.getWindow().getDecorView();
        assertEquals("禾安财险", text(screen, R.id.tv_insured_last_year_company));
        assertEquals("2027-01-04", text(screen, R.id.tv_insured_last_year_jiaoqiangxian_zhiqi));
        assertEquals("¥3569.5", text(screen, R.id.tv_insured_last_year_shangyexianheji));
        List<View> risks = rows(form.findViewById(R.id.rv_insured_car_info));
        assertEquals(2, risks.size());
        // The insured amount is shown with two decimals, and the premium after a yen sign and a
        // space.
        assertEquals("机动车损失保险(12.00万)", text(risks.get(0), R.id.tv_item_insured_quoted_price_details_title));
        assertEquals("¥ 2100.5", text(risks.get(0), R.id.tv_item_insured_quoted_price_details_content));
        assertEquals("张伟", text(screen, R.id.et_insured_guanxiren_owner));
    }
}
