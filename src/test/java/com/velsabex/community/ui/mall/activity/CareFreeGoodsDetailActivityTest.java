/*
 * Drives CareFreeGoodsDetailActivity and its two result screens under Robolectric, against a local
 * Backend that records every request, so the tests can check both what the screens show and the
 * params the app sent. Each test builds the activity from an intent and uses idleUntil to wait
 * until a given request path appears among the recorded requests. It then clicks views and reads
 * the next started intent from the shadow activity. The result screens are built directly from
 * those intents, which lets a test follow the flow from trial to order. setUp saves a user id and
 * a member key before any activity is built, and tearDown stops the backend.
 */
package com.velsabex.community.ui.mall.activity;

import static com.velsabex.community.ui.login.AccountTestKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.host.Backend;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A care-free goods item as the goods list opens it (goodsId, carErpkey, orderType "1"): the car's
 * registered info is shown; with a mileage and the goods' shop the trial goes to the server, and a
 * product class "1" reply opens the care-free result with the sale and guide prices, a class "2"
 * reply the packet result, whose order goes with the mileage range of the trial shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CareFreeGoodsDetailActivityTest {

    /**
     * A new backend is made for each test: setUp starts it and tearDown stops it. The tests read
     * its recorded requests, each with a path and form fields, to check what the activities sent.
     */
    private Backend backend;

    /**
     * Runs before each test. The backend must be up before an activity is built, because building
     * one sends the detail request that idleUntil waits for.
     */
    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U1001");
        SharedPreferencesUtil.saveMemberErpKey("M2001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void trialOpensTheCareFreeResult() throws Exception {
        Intent intent = new Intent().putExtra("goodsId", "G300").putExtra("carErpkey", "CAR01").putExtra("orderType", "1");
        CareFreeGoodsDetailActivity activity = Robolectric.buildActivity(CareFreeGoodsDetailActivity.class, intent).setup().get();
        // Blocks until the detail request has been recorded and settled. The car number and model
        // assertions below hold only once that reply has been handled.
        idleUntil("/community/appGoods/getAutoPartsInfo");
        assertEquals("车牌: 京A12345", text(activity, R.id.car_number));
        assertEquals("车型: 朗逸 1.5L", text(activity, R.id.car_model));

        ((EditText) activity.findViewById(R.id.mileage_et)).setText("32000");
        // With 32000 typed into the mileage field, this click sends the price trial. Its params
        // carry that mileage along with the model key and shop key the screen holds.
        activity.findViewById(R.id.trial_btn).performClick();
        idleUntil("/app/keepCar/servicePriceTrail");
        // The trial body arrives as a JSON string in the params form field, so it is parsed before
        // its keys are read.
        JSONObject sent = new JSONObject(last("/app/keepCar/servicePriceTrail").fields.get("params"));
        assertEquals("32000", sent.getString("mileage"));
        assertEquals("MOD01", sent.getString("modelErpkey"));
        assertEquals("S01", sent.getString("shopErpkey"));
        // Pops the intent that the trial reply started. The plate number travels in it as the
        // number extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CareFreeTrialResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("京A12345", next.getStringExtra("number"));

        // Builds the result screen from that intent so its fields can be checked. The asserted
        // texts show the sale price set inside a sentence, the guide price with a leading
        // ideographic space, and the pay amount with a currency sign, all in yuan.
        CareFreeTrialResultActivity result = Robolectric.buildActivity(CareFreeTrialResultActivity.class, next).setup().get();
        assertEquals("无忧保养三年版", text(result, R.id.goods_name));
        assertEquals("产品实际销售价　1999元", text(result, R.id.sale_price));
        assertEquals("　2599元", text(result, R.id.price));
        assertEquals("¥1999元", text(result, R.id.pay_money));
        assertEquals("京A12345", text(result, R.id.car_number));
    }

    @Test
    public void aPickedShopStaysWhenTheDetailReloads() throws Exception {
        Intent intent = new Intent().putExtra("goodsId", "G300").putExtra("carErpkey", "CAR01").putExtra("orderType", "1");
        CareFreeGoodsDetailActivity activity = Robolectric.buildActivity(CareFreeGoodsDetailActivity.class, intent).setup().get();
        idleUntil("/community/appGoods/getAutoPartsInfo");
        // Simulates the shop picker returning, with request and result code 2 and shop S02 picked.
        activity.onActivityResult(2, 2, new Intent().putExtra("shopErpkey", "S02").putExtra("shopName", "二号店"));
        // Counts the requests sent so far, so the wait below can tell when the reload caused by
        // code 16 has sent something new.
        int asked = backend.requests().size();
        // Code 16 with no data makes the detail reload. The test then checks that the trial still
        // sends S02, not the S01 that the detail reply carries.
        activity.onActivityResult(16, 16, null);
        AccountTestKit.waitFor(() -> backend.requests().size() > asked);
        AccountTestKit.settle();

        ((EditText) activity.findViewById(R.id.mileage_et)).setText("32000");
        activity.findViewById(R.id.trial_btn).performClick();
        idleUntil("/app/keepCar/servicePriceTrail");
        assertEquals("S02", new JSONObject(last("/app/keepCar/servicePriceTrail").fields.get("params")).getString("shopErpkey"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePacketOrderSendsTheMileageRangeOfTheTrialShown() throws Exception {
        Intent intent = new Intent().putExtra("goodsId", "G301").putExtra("carErpkey", "CAR01").putExtra("orderType", "1");
        CareFreeGoodsDetailActivity activity = Robolectric.buildActivity(CareFreeGoodsDetailActivity.class, intent).setup().get();
        idleUntil("/community/appGoods/getAutoPartsInfo");
        ((EditText) activity.findViewById(R.id.mileage_et)).setText("32000");
        activity.findViewById(R.id.trial_btn).performClick();
        idleUntil("/app/keepCar/servicePriceTrail");
        // The packet reply starts PacketTrialResultActivity for a result, so its intent is taken
        // from the for-result queue and the screen is built from it.
        PacketTrialResultActivity packet = Robolectric.buildActivity(PacketTrialResultActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        AccountTestKit.settle();
        // Strips all non-digits, so only the number of the shown cycle, 15000, is compared,
        // whatever unit text surrounds it.
        assertEquals("15000", text(packet, R.id.mileage_cycle).replaceAll("\\D", ""));
        // On a 720 x 1280 screen the range buttons sit under the seek bars and the cycle shows.
        AccountTestKit.layout(packet.getWindow().getDecorView());
        assertTrue(packet.findViewById(R.id.btn_layout).getTop() >= packet.findViewById(R.id.seek_bar_layout).getBottom());
        assertTrue(packet.findViewById(R.id.mileage_cycle).getWidth() > 0);

        // The first submit only opens the contract popup. Confirming with window_submit and then
        // submitting again is what sends the order.
        packet.findViewById(R.id.submit_btn).performClick();
        PopupWindow contract = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        contract.getContentView().findViewById(R.id.window_submit).performClick();
        packet.findViewById(R.id.submit_btn).performClick();
        idleUntil("/community/appOrder/createGoodsOrder");
        // The order params are a JSON array of orders, and the first order's serviceParams holds
        // the packet choice.
        JSONObject service = new JSONArray(last("/community/appOrder/createGoodsOrder").fields.get("params")).getJSONObject(0).getJSONObject("serviceParams");
        // The range sent equals the 15000 cycle read from the screen above, so the order carries
        // the trial that was shown.
        assertEquals("15000", service.getString("mileageRange"));
        assertEquals("KP02", service.getString("productId"));
        assertEquals("1299", service.getString("amount"));
    }

    /**
     * Polls until a request to path has been recorded, then settles, so the assertions see the
     * activity after it has handled the reply.
     */
    private void idleUntil(String path) throws Exception {
        AccountTestKit.waitFor(() -> last(path) != null);
        AccountTestKit.settle();
    }

    /**
     * Delegates to AccountTestKit.last. The wait in idleUntil treats a null result as meaning the
     * request has not been sent yet.
     */
    private Backend.Request last(String path) {
        return AccountTestKit.last(backend, path);
    }
}
