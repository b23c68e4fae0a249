/*
 * Robolectric tests for the insurance quote flow. InsuredQuotedPriceActivity lists insurers for a
 * trial, and a quote button asks the backend for one insurer's price. Clicking the price opens
 * InsuredQuotedPriceDetailsActivity, whose submit sends the intention to insure and then opens
 * InsuredSettingPicActivity for ID photos; these go up with a PUT and are then sent through
 * uploadImg. Each test starts a local Backend and saves a user logic ID before any activity is
 * built, and two tests restart the backend with one stubbed answer overridden, clearing the
 * backend.data property in a finally block. Requests are checked by their position in the
 * backend's log, so the order of clicks matters.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import static com.velsabex.community.ui.login.AccountTestKit.next;
import static com.velsabex.community.ui.login.AccountTestKit.rows;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * From the coverages to the quote: each insurer quotes the trial, the quote's details show, the
 * intention to insure goes to the backend, and the ID photos it asks for go up with the order.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuredQuotedPriceActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        // Saved before any activity runs, because the intention request later carries this value
        // as logicid.
        SharedPreferencesUtil.saveUserLogicId("U1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Drives the quote list as far as the second insurer's details screen and returns that screen.
     * The list fills once the first request has answered. The quote click then makes the second
     * request, carrying the trial ID from the intent and that insurer's company ID, INS02. Its
     * answer makes the row's price visible as ¥4869.5. Clicking the price starts the details
     * activity, which next() yields.
     */
    private InsuredQuotedPriceDetailsActivity quoteAndOpenDetails() throws Exception {
        InsuredQuotedPriceActivity quotes = Robolectric.buildActivity(InsuredQuotedPriceActivity.class,
                new Intent().putExtra("trialId", "T7001")).setup().get();
        RecyclerView list = quotes.findViewById(R.id.rv_insured_quoted_price);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<View> insurers = rows(list);
        assertEquals(2, insurers.size());
        assertEquals("衡信财险", text(insurers.get(1), R.id.tv_item_insured_quoted_price_title));

        insurers.get(1).findViewById(R.id.tv_item_insured_quoted_price_baojia).performClick();
        // Blocks until two requests are logged, so index 1 is the quote request.
        waitForRequests(backend, 2);
        assertEquals("/app/insuranceYbService/quote", backend.requests().get(1).path);
        // The quote's parameters travel as one JSON string in the form field params, so they are
        // parsed before single values are read.
        JSONObject asked = new JSONObject(backend.requests().get(1).fields.get("params"));
        assertEquals("T7001", asked.getString("trialId"));
        assertEquals("INS02", asked.getString("companyId"));
        View price = rows(list).get(1).findViewById(R.id.hptv_item_insured_quoted_price);
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals("¥4869.5", ((HavePicTextView) price).getTextView().getText().toString());

        price.performClick();
        return next(quotes, InsuredQuotedPriceDetailsActivity.class);
    }

    @Test
    public void theDetailsOfAnInsurerShowItsOwnQuote() throws Exception {
        // The default backend is replaced by one that, for companyId=INS01, answers with the stock
        // quote with 4869.5 changed to 3120.0, so the two insurers get different prices.
        backend.stop();
        String quote = new String(Files.readAllBytes(Paths.get("stubs/data/app/insuranceYbService/quote.json")), StandardCharsets.UTF_8);
        backend = AccountTestKit.backend("app/insuranceYbService/quote/companyId=INS01", quote.replace("4869.5", "3120.0"));
        try {
            InsuredQuotedPriceActivity quotes = Robolectric.buildActivity(InsuredQuotedPriceActivity.class,
                    new Intent().putExtra("trialId", "T7001")).setup().get();
            RecyclerView list = quotes.findViewById(R.id.rv_insured_quoted_price);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            // Both insurers are quoted, and each quote is waited for by its request count, so the
            // last quote answered belongs to the second insurer.
            rows(list).get(0).findViewById(R.id.tv_item_insured_quoted_price_baojia).performClick();
            waitForRequests(backend, 2);
            rows(list).get(1).findViewById(R.id.tv_item_insured_quoted_price_baojia).performClick();
            waitForRequests(backend, 3);

            // The details intent carries the raw quote answer under response. It must be the first
            // insurer's own 3120.0, not 4869.5 from the quote answered last.
            rows(list).get(0).findViewById(R.id.hptv_item_insured_quoted_price).performClick();
            Intent details = shadowOf(quotes).getNextStartedActivity();
            JSONObject shown = new JSONObject(details.getStringExtra("response"));
            assertEquals(3120.0, shown.getJSONObject("data").getJSONObject("baseInfo").getDouble("totalPremium"), 0);
        } finally {
            // Cleared even when an assertion fails, so the override set up for this test is gone
            // before the next test runs.
            System.clearProperty("backend.data");
        }
    }

    @Test
    public void quotesAnInsurerAndAppliesWithTheIdPhotosItAsksFor() throws Exception {
        InsuredQuotedPriceDetailsActivity details = quoteAndOpenDetails();
        List<View> lines = rows(details.findViewById(R.id.rv_insured_quoted_price_details));
        // For this quote the details list has 15 rows: the price 139800 in row 3, the insured's
        // name in row 5 and 3 in row 11. From row 12 there is one row per coverage, titled with
        // its amount or rate in brackets, with its premium as content; for example, 车身划痕损失险(5000)
        // costs ¥ 380.0.
        assertEquals(15, lines.size());
        assertEquals("¥ 139800", text(lines.get(3), R.id.tv_item_insured_quoted_price_details_content));
        assertEquals("张伟", text(lines.get(5), R.id.tv_item_insured_quoted_price_details_content));
        assertEquals("3", text(lines.get(11), R.id.tv_item_insured_quoted_price_details_content));
        assertEquals("机动车损失保险(12万)", text(lines.get(12), R.id.tv_item_insured_quoted_price_details_title));
        assertEquals("附加绝对免赔率特约条款(15.0%)", text(lines.get(13), R.id.tv_item_insured_quoted_price_details_title));
        assertEquals("车身划痕损失险(5000)", text(lines.get(14), R.id.tv_item_insured_quoted_price_details_title));
        assertEquals("¥ 380.0", text(lines.get(14), R.id.tv_item_insured_quoted_price_details_content));

        // Submit sends the intention as the third request. It carries the user's logicid, the
        // quote's total premium under returnBaseInfo and the three coverages under risks. The
        // button text then changes to 上传证件图片.
        details.findViewById(R.id.tv_insured_quoted_price_submit).performClick();
        waitForRequests(backend, 3);
        assertEquals("/app/insuranceYbService/intentionInsurance", backend.requests().get(2).path);
        JSONObject applied = new JSONObject(backend.requests().get(2).fields.get("params"));
        assertEquals("U1001", applied.getString("logicid"));
        assertEquals(4869.5, applied.getJSONObject("returnBaseInfo").getDouble("totalPremium"), 0);
        assertEquals(3, applied.getJSONArray("risks").length());
        assertEquals("上传证件图片", text(details.getWindow().getDecorView(), R.id.tv_insured_quoted_price_submit));

        // The details screen then starts the photo screen, which shows two slots; the first is for
        // both sides of the ID card.
        InsuredSettingPicActivity photos = next(details, InsuredSettingPicActivity.class);
        List<View> slots = rows(photos.findViewById(R.id.rv_insured_setting_pic));
        assertEquals(2, slots.size());
        assertEquals("身份证正反面", text(slots.get(0), R.id.tv_item_insured_setting_pic));

        // Camera and storage permissions are granted before the click, and the click then starts a
        // picker for a result with request code 11.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slots.get(0).findViewById(R.id.iv_item_insured_setting_pic).performClick();
        ShadowActivity.IntentForResult started = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);
        Intent picker = started.intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(Paths.get("stubs/data/oss/img/goods/oil.png").toAbsolutePath().toString());
        // The picker's answer is fed back with a local PNG path under select_result, and the
        // upload of that file shows up in the backend as a PUT.
        shadowOf(photos).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // the upload ends and its dialog closes before the pictures are submitted
        waitFor(() -> backend.requests().stream().anyMatch(r -> r.method.equals("PUT")));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The PUT's path is kept so it can be compared with the image URL that the submit later
        // sends.
        Backend.Request put = backend.requests().stream().filter(r -> r.method.equals("PUT")).findFirst().get();
        // Submit finishes the photo screen and sends uploadImg. Its params hold the order ID
        // FI9003 and two images, and the first image has type ID with its url equal to the PUT
        // path minus the leading slash.
        photos.findViewById(R.id.tv_insured_setting_sub).performClick();
        waitFor(() -> photos.isFinishing());
        waitFor(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/app/insuranceYbService/uploadImg")));
        Backend.Request upload = backend.requests().stream()
                .filter(r -> r.path.equals("/app/insuranceYbService/uploadImg")).findFirst().orElse(null);
        assertNotNull(upload);
        JSONObject sent = new JSONObject(upload.fields.get("params"));
        assertEquals("FI9003", sent.getString("fiId"));
        JSONArray images = sent.getJSONArray("faInsuranceImagesList");
        assertEquals(2, images.length());
        assertEquals("ID", images.getJSONObject(0).getString("type"));
        assertEquals(put.path, "/" + images.getJSONObject(0).getString("url"));
        assertTrue(photos.isFinishing());
    }

    @Test
    public void submitsTheRowsEarlierPictureWhenTheNextOneCannotGoUp() throws Exception {
        // The backend is restarted with the sts answer given explicitly, so AccountTestKit.answer
        // can later swap it for a refusal partway through the test.
        backend.stop();
        String sts = new String(Files.readAllBytes(Paths.get("stubs/data/app/aliyun/sts.json")), StandardCharsets.UTF_8);
        backend = AccountTestKit.backend("app/aliyun/sts", sts);
        try {
            InsuredQuotedPriceDetailsActivity details = quoteAndOpenDetails();
            details.findViewById(R.id.tv_insured_quoted_price_submit).performClick();
            waitForRequests(backend, 3);
            InsuredSettingPicActivity photos = next(details, InsuredSettingPicActivity.class);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The first pick uploads normally, and its PUT path is the URL the submit is expected
            // to send at the end.
            ArrayList<String> first = new ArrayList<>();
            first.add(Paths.get("stubs/data/oss/img/goods/oil.png").toAbsolutePath().toString());
            rows(photos.findViewById(R.id.rv_insured_setting_pic)).get(0).findViewById(R.id.iv_item_insured_setting_pic).performClick();
            shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", first));
            waitFor(() -> backend.requests().stream().anyMatch(r -> r.method.equals("PUT")));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            Backend.Request put = backend.requests().stream().filter(r -> r.method.equals("PUT")).findFirst().get();

            // the token for the second picture is refused
            AccountTestKit.answer("app/aliyun/sts", "{\"status\":500,\"mes\":\"获取上传凭证失败\"}");
            ArrayList<String> second = new ArrayList<>();
            second.add(Paths.get("stubs/data/oss/img/goods/b.png").toAbsolutePath().toString());
            rows(photos.findViewById(R.id.rv_insured_setting_pic)).get(0).findViewById(R.id.iv_item_insured_setting_pic).performClick();
            shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", second));
            // A second sts request shows that the second pick asked for an upload token. Once its
            // dialog has closed, the refusal's mes text shows as the latest toast.
            waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("/app/aliyun/sts")).count() == 2);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("获取上传凭证失败", AccountTestKit.lastToast());

            // Submitting after the failed second upload must still send the slot's first, uploaded
            // picture. The url is checked both for not being a local file: path and for matching
            // the first PUT.
            photos.findViewById(R.id.tv_insured_setting_sub).performClick();
            waitFor(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/app/insuranceYbService/uploadImg")));
            Backend.Request upload = AccountTestKit.last(backend, "/app/insuranceYbService/uploadImg");
            assertNotNull(upload);
            String url = new JSONObject(upload.fields.get("params")).getJSONArray("faInsuranceImagesList").getJSONObject(0).getString("url");
            assertFalse(url, url.startsWith("file:"));
            assertEquals(put.path, "/" + url);
        } finally {
            System.clearProperty("backend.data");
        }
    }
}
