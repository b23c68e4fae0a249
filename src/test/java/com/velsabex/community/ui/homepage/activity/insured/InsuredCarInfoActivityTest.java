/*
 * Tests the car and applicant form of an insurance trial against a fresh local Backend, reading
 * each request by its index in send order. One test reaches the form from the quote screen; the
 * others open it directly with type 2 and trial T7001. Each test then checks what the save request
 * carries, or that no save is sent. One test follows the model search through its list and details
 * screens, feeding their results back by hand. pick opens a choice popup and taps the row holding
 * the given text.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import static com.velsabex.community.ui.login.AccountTestKit.next;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.rows;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.lastToast;
import static com.velsabex.community.ui.login.AccountTestKit.topPopup;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static com.velsabex.community.ui.login.AccountTestKit.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * "更换车辆" on the quote screen: the trial's car and people come from the backend, go back
 * saved as the same records, and the quotes open again for the trial.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuredCarInfoActivityTest {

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
    public void changesTheCarOfATrialAndQuotesAgain() throws Exception {
        InsuredQuotedPriceActivity quotes = Robolectric.buildActivity(InsuredQuotedPriceActivity.class,
                new Intent().putExtra("trialId", "T7001")).setup().get();
        // The quote screen's own load is request 0, so the form's load is request 1 and the save
        // is request 2.
        waitForRequests(backend, 1);
        quotes.findViewById(R.id.tv_insured_quoted_price_change_car).performClick();
        InsuredCarInfoActivity form = next(quotes, InsuredCarInfoActivity.class);
        waitForRequests(backend, 2);
        assertEquals("/app/insuranceYbService/queryBaseInfor", backend.requests().get(1).path);
        // The form loads the trial named in the quote screen's intent.
        assertEquals("T7001", new JSONObject(backend.requests().get(1).fields.get("params")).getString("trialId"));
        View screen = form.getWindow().getDecorView();
        assertEquals("2019-05-20", text(screen, R.id.tv_insured_car_info_date));
        assertEquals("LFV2A21K6A3012345", text(screen, R.id.et_insured_car_info_vin));
        assertEquals("张伟", text(screen, R.id.et_insured_guanxiren_owner));
        assertEquals("个人/身份证", text(screen, R.id.tv_insured_guanxiren_documen_type));
        // Holder and insured both start out as the same as the owner.
        assertEquals("同车主", text(screen, R.id.tv_insured_car_info_toubao));
        assertEquals("同车主", text(screen, R.id.tv_insured_car_info_beibao));

        // Saved without any edits, so the save carries back the loaded records with their ids.
        form.findViewById(R.id.tv_insured_car_info_submit).performClick();
        waitForRequests(backend, 3);
        assertEquals("/app/insuranceYbService/saveVehicleApplicants", backend.requests().get(2).path);
        JSONObject saved = new JSONObject(backend.requests().get(2).fields.get("params"));
        JSONObject car = saved.getJSONObject("trialInsuranceVehicle");
        // The vehicle keeps its loaded id 301, so the save names the existing record.
        assertEquals("301", car.getString("id"));
        assertEquals("京A12345", car.getString("licenseNo"));
        assertEquals("2027-01-05", car.getString("tciStartDate"));
        assertEquals("ORG11", car.getString("organizationId"));
        JSONArray people = saved.getJSONArray("trialInsuranceApplicants");
        // Three applicants go out: entry 2 keeps id 42, and entry 1 carries the loaded name and
        // phone.
        assertEquals(3, people.length());
        assertEquals("42", people.getJSONObject(2).getString("id"));
        assertEquals("张伟", people.getJSONObject(1).getString("name"));
        assertEquals("13800138000", people.getJSONObject(1).getString("phone"));

        // After the save, the quotes open again for the same trial id.
        InsuredQuotedPriceActivity again = next(form, InsuredQuotedPriceActivity.class);
        assertEquals("T7001", again.getIntent().getStringExtra("trialId"));
    }
    @Test
    public void picksAnotherModelFromTheSearchAndSavesIt() throws Exception {
        InsuredCarInfoActivity form = Robolectric.buildActivity(InsuredCarInfoActivity.class,
                new Intent().putExtra("type", 2).putExtra("trialId", "T7001")).setup().get();
        // Opened directly, the form sends one load request, for the trial.
        waitForRequests(backend, 1);
        form.findViewById(R.id.ll_insured_car_info_chexing).performClick();
        // The model search is started for a result; its intent is reused below both to build the
        // list and to hand the list's result back.
        Intent toList = shadowOf(form).getNextStartedActivityForResult().intent;
        InsuredCarModelListActivity models = Robolectric.buildActivity(InsuredCarModelListActivity.class, toList).setup().get();
        RecyclerView list = models.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The search sends the loaded model name and registration date as brandName and
        // enrollDate.
        JSONObject asked = new JSONObject(backend.requests().get(1).fields.get("params"));
        assertEquals("/app/insuranceYbService/queryModel", backend.requests().get(1).path);
        assertEquals("大众速腾 1.4T 自动舒适型", asked.getString("brandName"));
        assertEquals("2019-05-20", asked.getString("enrollDate"));
        List<View> rows = rows(list);
        // Row 1's price is the one the save later sends as purchasePrice.
        assertEquals("新车购置价:152800", text(rows.get(1), R.id.tv_item_insured_car_model_price));

        rows.get(1).performClick();
        // Tapping a model opens its details screen, also for a result.
        Intent toDetails = shadowOf(models).getNextStartedActivityForResult().intent;
        InsuredCarModelDetailsActivity details = Robolectric.buildActivity(InsuredCarModelDetailsActivity.class, toDetails).setup().get();
        details.findViewById(R.id.tv_insured_car_model_details_submit).performClick();
        // Two results are chained by hand: details to list, after which the list finishes, then
        // list to form.
        shadowOf(models).receiveResult(toDetails, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(models.isFinishing());
        shadowOf(form).receiveResult(toList, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        // The form now shows the name of the model confirmed on the details screen.
        assertEquals("大众FV7146FBDCG轿车", text(form.getWindow().getDecorView(), R.id.et_insured_car_info_chexing));

        form.findViewById(R.id.tv_insured_car_info_submit).performClick();
        waitForRequests(backend, 3);
        JSONObject car = new JSONObject(backend.requests().get(2).fields.get("params")).getJSONObject("trialInsuranceVehicle");
        // The picked model's code, price and year replace the loaded values in the vehicle record.
        assertEquals("DZAAKD0071", car.getString("modelCode"));
        assertEquals("152800", car.getString("purchasePrice"));
        assertEquals("2020", car.getString("issueYear"));
    }
    @Test
    public void refusesToSaveWithoutTheEngineNumber() throws Exception {
        InsuredCarInfoActivity form = Robolectric.buildActivity(InsuredCarInfoActivity.class,
                new Intent().putExtra("type", 2).putExtra("trialId", "T7001")).setup().get();
        waitForRequests(backend, 1);
        ((android.widget.EditText) form.findViewById(R.id.et_insured_car_info_motor)).setText("");
        form.findViewById(R.id.tv_insured_car_info_submit).performClick();
        // settle lets the toast post before it is read.
        settle();
        assertEquals("请先输入发动机号", lastToast());
        // Only the load request is recorded, so the refused save sent nothing.
        assertEquals(1, backend.requests().size());
    }

    @Test
    public void theInsuredTakesTheAddressAndPhoneOfThePersonChosen() throws Exception {
        InsuredCarInfoActivity form = Robolectric.buildActivity(InsuredCarInfoActivity.class,
                new Intent().putExtra("type", 2).putExtra("trialId", "T7001")).setup().get();
        // After the load, different addresses and phones are typed for owner and holder, so the
        // saved insured shows whose values it took.
        waitForRequests(backend, 1);
        ((android.widget.EditText) form.findViewById(R.id.et_insured_guanxiren_address)).setText("大连市中山路1号");
        ((android.widget.EditText) form.findViewById(R.id.et_insured_guanxiren_phone)).setText("13700000001");
        ((android.widget.EditText) form.findViewById(R.id.et_insured_toubao_address)).setText("沈阳市和平路2号");
        ((android.widget.EditText) form.findViewById(R.id.et_insured_toubao_phone)).setText("13700000002");
        pick(form, R.id.ll_insured_car_info_beibao, "同投保人");
        // Holder "同车主": the insured, same as the holder, is the owner.
        form.findViewById(R.id.tv_insured_car_info_submit).performClick();
        // Request 1 is the first save; applicant entry 2 is the insured.
        waitForRequests(backend, 2);
        JSONObject insured = new JSONObject(backend.requests().get(1).fields.get("params")).getJSONArray("trialInsuranceApplicants").getJSONObject(2);
        assertEquals("大连市中山路1号", insured.getString("address"));
        assertEquals("13700000001", insured.getString("phone"));

        // Holder "其他": the holder's certificate type is chosen anew; the insured is the holder as typed.
        pick(form, R.id.ll_insured_car_info_toubao, "其他");
        ((android.widget.EditText) form.findViewById(R.id.et_insured_info_toubaoren)).setText("李娜");
        ((android.widget.EditText) form.findViewById(R.id.et_insured_toubao_documen_num)).setText("210102199002023456");
        // Picked again after the holder change, so the insured follows the new holder.
        pick(form, R.id.ll_insured_car_info_beibao, "同投保人");
        form.findViewById(R.id.tv_insured_car_info_submit).performClick();
        // The save is refused with a toast until the holder's certificate type is chosen, and no
        // request goes out.
        assertEquals("请先选择投保人证件类型", lastToast());
        form.findViewById(R.id.ll_insured_toubao_documen_type).performClick();
        // Opening the type choice loads the certificate types as request 3, so the popup is up
        // once that request lands; its rows nest one level deeper than pick expects, hence the
        // extra getParent.
        waitForRequests(backend, 3);
        ((View) withText(topPopup(form.getWindow().getDecorView()), "个人/护照").getParent().getParent()).performClick();
        form.findViewById(R.id.tv_insured_car_info_submit).performClick();
        waitForRequests(backend, 4);
        // Index 3 holds the second save.
        JSONArray people = new JSONObject(backend.requests().get(3).fields.get("params")).getJSONArray("trialInsuranceApplicants");
        // Entries 1 and 2 both carry the code of the type just picked.
        assertEquals("102", people.getJSONObject(1).getString("certificateType"));
        insured = people.getJSONObject(2);
        assertEquals("102", insured.getString("certificateType"));
        assertEquals("李娜", insured.getString("name"));
        // The insured takes the holder's typed address and phone, not the owner's.
        assertEquals("沈阳市和平路2号", insured.getString("address"));
        assertEquals("13700000002", insured.getString("phone"));
    }

    /**
     * Opens the choice behind a row, lets the popup show and taps the row holding the given text;
     * the text view's parent is the clickable row.
     */
    private static void pick(InsuredCarInfoActivity form, int row, String choice) throws Exception {
        form.findViewById(row).performClick();
        settle();
        ((View) withText(topPopup(form.getWindow().getDecorView()), choice).getParent()).performClick();
    }
}
