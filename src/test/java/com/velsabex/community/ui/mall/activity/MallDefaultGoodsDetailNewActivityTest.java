/*
 * Builds MallDefaultGoodsDetailNewActivity against a Backend made inside each test, so a test can
 * replace one endpoint's reply before the activity opens. It checks the displayed goods, the spec
 * chooser popup, and the params of the cart and order requests. Most tests go through open, which
 * builds the screen for goods G100 with orderType 0 and waits until the detail request is sent and
 * the button row is visible. The group package test and the no-order-type test build their own
 * intents. Popups and dialogs are reached through Robolectric's latest popup window and latest
 * dialog, and requests through the request helper.
 */
package com.velsabex.community.ui.mall.activity;

import static com.velsabex.community.ui.login.AccountTestKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.mine.activity.order.MallOrderDetailActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.system.PhoneInfoUtil;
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

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A goods item's detail as the goods list opens it (goodsId, orderType, carErpkey): it shows the
 * first spec's price and name, up to three comments and the cart badge; the chooser shows and checks
 * the picked spec; add-to-cart and buy send the chosen spec; the
 * order reply's status decides between the order detail (200) and the real-name prompt (101).
 */
@RunWith(RobolectricTestRunner.class)
public class MallDefaultGoodsDetailNewActivityTest {

    /**
     * Not created in setUp. Each test makes it through AccountTestKit.backend before building the
     * activity, either with the stock replies or with one path's reply replaced.
     */
    private Backend backend;

    /**
     * Saves the login ids before each test, ahead of the activity being built in the test body.
     */
    @Before
    public void setUp() throws Exception {
        SharedPreferencesUtil.saveUserLogicId("U1001");
        SharedPreferencesUtil.saveMemberErpKey("M2001");
    }

    @After
    public void tearDown() throws Exception {
        // Stops whichever backend the test made.
        AccountTestKit.stop(backend);
    }

    @Test
    public void showsTheGoodsAddsToCartAndBuys() throws Exception {
        backend = AccountTestKit.backend();
        MallDefaultGoodsDetailNewActivity activity = open();
        // The detail request carries the three intent extras unchanged.
        JSONObject sent = new JSONObject(request("/community/appGoods/getAutoPartsInfo").fields.get("params"));
        assertEquals("G100", sent.getString("goodsId"));
        assertEquals("0", sent.getString("orderType"));
        assertEquals("CAR01", sent.getString("carErpkey"));
        assertEquals("全合成机油 5W-30", text(activity, R.id.goods_name));
        assertEquals("¥299.00", text(activity, R.id.goods_price));
        assertEquals("4L装", text(activity, R.id.goods_spec));
        // The cart badge reads 2 before anything is added, and after the add below it reads 3.
        assertEquals("2", text(activity, R.id.shoppingcar_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_layout).getVisibility());
        // Three comments are listed and the title counts 3. With no more than three, the entry to
        // all comments is hidden, unlike in the four-comment test below.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_good_detalis_evaluate)).getAdapter().getItemCount());
        assertEquals("评价（3）", ((HavePicTextView) activity.findViewById(R.id.hptv_good_details_evaluate_title)).getTextView().getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.hptv_good_details_evaluate_all).getVisibility());

        // Adding to the cart without opening the chooser sends the first spec, SP1, with quantity
        // 1 and the goods' shop.
        activity.findViewById(R.id.tv_goods_add_shoppingcar).performClick();
        idleUntil(activity, "/community/prepurchase/insertGoodsPrepurchase");
        sent = new JSONObject(request("/community/prepurchase/insertGoodsPrepurchase").fields.get("params"));
        assertEquals("SP1", sent.getString("specId"));
        assertEquals(1, sent.getInt("quantity"));
        assertEquals("S01", sent.getString("shopErpkey"));
        // The badge goes up by one, from 2 to 3, once the add reply has been handled.
        assertEquals("3", text(activity, R.id.shoppingcar_num));

        // Buy sends createGoodsOrder with a JSON array of orders. Each order holds an orderType, a
        // shop, and a details array of spec and goods lines.
        activity.findViewById(R.id.goods_buy).performClick();
        idleUntil(activity, "/community/appOrder/createGoodsOrder");
        JSONObject order = new JSONArray(request("/community/appOrder/createGoodsOrder").fields.get("params")).getJSONObject(0);
        assertEquals("0", order.getString("orderType"));
        assertEquals("S01", order.getString("shopErpkey"));
        JSONObject detail = order.getJSONArray("details").getJSONObject(0);
        assertEquals("SP1", detail.getString("specId"));
        assertEquals("G100", detail.getString("goodsId"));
        // A 200 reply starts the order detail with the new order id O9002 and the order type, and
        // the goods detail screen finishes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O9002", next.getStringExtra("orderId"));
        assertEquals("0", next.getStringExtra("orderType"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChosenSpecSetsPriceAndGoesWithTheOrder() throws Exception {
        backend = AccountTestKit.backend();
        MallDefaultGoodsDetailNewActivity activity = open();
        // Clicking the spec row opens the chooser as a popup window. Settling lets the popup show
        // before its location is read.
        activity.findViewById(R.id.goods_spec).performClick();
        AccountTestKit.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // 立即购买 lies within the screen
        View buy = content.findViewById(R.id.spec_buy);
        // getLocationOnScreen fills at with x and y, so at[1] plus the button height is the
        // button's bottom edge on screen.
        int[] at = new int[2];
        buy.getLocationOnScreen(at);
        assertTrue(at[1] + buy.getHeight() <= PhoneInfoUtil.getScreenSize(2));
        RecyclerView specs = content.findViewById(R.id.goods_spec_recyclerview);
        // Measuring the list with an AT_MOST height of 600 creates its rows as children, and two
        // specs are offered.
        specs.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        specs.layout(0, 0, 720, 600);
        assertEquals(2, specs.getAdapter().getItemCount());
        // Picking the second row switches the spec to 1L, with its price of 89.00 shown in both
        // the activity and the popup.
        specs.getChildAt(1).performClick();
        assertEquals("1L装", text(activity, R.id.goods_spec));
        assertEquals("¥89.00", text(activity, R.id.goods_price));
        assertEquals("¥89.00", ((TextView) content.findViewById(R.id.spec_price)).getText().toString());

        // The plus button in the popup raises the quantity, which the activity shows as " x2".
        content.findViewById(R.id.spec_num_add).performClick();
        assertEquals(" x2", text(activity, R.id.goods_num));
        // Buying from the popup sends the chosen spec SP2 with quantity 2 instead of the defaults.
        content.findViewById(R.id.spec_buy).performClick();
        idleUntil(activity, "/community/appOrder/createGoodsOrder");
        JSONObject detail = new JSONArray(request("/community/appOrder/createGoodsOrder").fields.get("params"))
                .getJSONObject(0).getJSONArray("details").getJSONObject(0);
        assertEquals("SP2", detail.getString("specId"));
        assertEquals(2, detail.getInt("quantity"));
    }

    @Test
    public void reopeningTheChooserShowsAndChecksThePickedSpec() throws Exception {
        backend = AccountTestKit.backend();
        MallDefaultGoodsDetailNewActivity activity = open();
        activity.findViewById(R.id.goods_spec).performClick();
        // AccountTestKit.layout with 600 lays the spec list out so that row 1 exists. The popup is
        // dismissed after the pick, and the test checks that the pick is kept.
        RecyclerView specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.goods_spec_recyclerview);
        AccountTestKit.layout(specs, 600);
        specs.getChildAt(1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // Reopening builds the chooser again. Its summary and price show the earlier pick, not the
        // first spec.
        activity.findViewById(R.id.goods_spec).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("已选: 1L装， 1件", text(content, R.id.spec_choose_info));
        assertEquals("¥89.00", text(content, R.id.spec_price));
        // With this pick, buying shows a prompt in the top popup instead of ordering. The last
        // assertion checks that no order request was sent.
        content.findViewById(R.id.spec_buy).performClick();
        AccountTestKit.settle();
        View prompt = AccountTestKit.topPopup(activity.getWindow().getDecorView());
        assertTrue(AccountTestKit.texts(prompt).contains("购买数量不符合优惠条件无法享受优惠"));
        assertEquals(null, request("/community/appOrder/createGoodsOrder"));
    }

    @Test
    public void showsThreeCommentsAndOffersTheRestPastThree() throws Exception {
        // Starts from the stub file for the detail reply and appends a fourth comment, so the
        // reply differs from the stock one only in its comment count.
        JSONObject info = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/community/appGoods/getAutoPartsInfo.json")), "UTF-8"));
        info.getJSONObject("data").getJSONArray("tGoodsCommentList").put(new JSONObject().put("logicid", "CM4").put("userName", "赵六")
                .put("createtime", "2026-12-04").put("content", "第四条").put("level", "5").put("specName", "1L装"));
        // The edited body is served for the detail path.
        backend = AccountTestKit.backend("community/appGoods/getAutoPartsInfo", info.toString());
        MallDefaultGoodsDetailNewActivity activity = open();
        // With four comments, the list still shows three and the title still counts 3, but the
        // entry to the full list appears.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_good_detalis_evaluate)).getAdapter().getItemCount());
        assertEquals("评价（3）", ((HavePicTextView) activity.findViewById(R.id.hptv_good_details_evaluate_title)).getTextView().getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hptv_good_details_evaluate_all).getVisibility());
    }

    @Test
    public void status101AsksForRealNameApproval() throws Exception {
        // Replaces the order reply with status 101 and a message, so buying asks for real-name
        // approval instead of opening an order.
        backend = AccountTestKit.backend("community/appOrder/createGoodsOrder", "{\"status\":101,\"mes\":\"请先完成实名认证\"}");
        MallDefaultGoodsDetailNewActivity activity = open();
        activity.findViewById(R.id.goods_buy).performClick();
        idleUntil(activity, "/community/appOrder/createGoodsOrder");
        // No screen is started and the activity stays open. Instead a dialog shows the reply's
        // message along with a second asserted label.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AccountTestKit.texts(dialog.getWindow().getDecorView()).contains("请先完成实名认证"));
        assertTrue(AccountTestKit.texts(dialog.getWindow().getDecorView()).contains("去认证"));
    }

    @Test
    public void aGroupPackageShowsItsItemsAndOrdersAtTheActivityPrice() throws Exception {
        // A type 3 package reply: price 500.00, discountPrice 399.00, and two item lines in place
        // of specs. It has an empty picture list and no comment list.
        backend = AccountTestKit.backend("community/appGoods/getAutoPartsInfo", "{\"status\":200,\"mes\":\"成功\",\"data\":{\"goods\":{\"goodsId\":\"G500\","
                + "\"goodsName\":\"保养套餐\",\"price\":\"500.00\",\"discountPrice\":\"399.00\",\"type\":\"3\",\"shopErpkey\":\"S01\","
                + "\"goodsList\":[{\"specName\":\"机油\",\"quantity\":\"4\"},{\"specName\":\"机滤\",\"quantity\":\"1\"}]},"
                + "\"tGoodsPicList\":[],\"prepurchaseCnt\":0}}");
        // orderType 3 matches the package's type.
        Intent intent = new Intent().putExtra("goodsId", "G500").putExtra("orderType", "3").putExtra("carErpkey", "CAR01");
        MallDefaultGoodsDetailNewActivity activity = Robolectric.buildActivity(MallDefaultGoodsDetailNewActivity.class, intent).setup().get();
        idleUntil(activity, "/community/appGoods/getAutoPartsInfo");
        // For a package, the spec title changes, price goes to goods_price, and discountPrice goes
        // to activity_price.
        assertEquals("服务项目", text(activity, R.id.goods_spec_title));
        assertEquals("¥500.00", text(activity, R.id.goods_price));
        assertEquals("¥399.00", text(activity, R.id.activity_price));

        activity.findViewById(R.id.goods_spec).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView items = content.findViewById(R.id.goods_spec_recyclerview);
        // Laid out the same way as the spec list. Each row renders one item line as
        // specName*quantity.
        items.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 720, 600);
        assertEquals("[机油*4]", AccountTestKit.texts(items.getChildAt(0)).toString());
        assertEquals("[机滤*1]", AccountTestKit.texts(items.getChildAt(1)).toString());
        // The quantity in the chooser starts at 1.
        assertEquals("1", ((TextView) content.findViewById(R.id.spec_num)).getText().toString());

        // Buying a package goes to the discount package endpoint instead of createGoodsOrder. It
        // sends a plain JSON object with the goods id as cPkgId, discountPrice 399.00 as price,
        // and the quantity.
        content.findViewById(R.id.spec_buy).performClick();
        idleUntil(activity, "/community/appOrder/createDiscountPackageGoodsOrder");
        JSONObject sent = new JSONObject(request("/community/appOrder/createDiscountPackageGoodsOrder").fields.get("params"));
        assertEquals("G500", sent.getString("cPkgId"));
        assertEquals("399.00", sent.getString("price"));
        assertEquals(1, sent.getInt("quantity"));
        // As with ordinary goods, the order detail opens, here for order O9003.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O9003", next.getStringExtra("orderId"));
    }

    @Test
    public void withoutAnOrderTypeShowsTheGoodsAsAnOrdinaryOne() throws Exception {
        backend = AccountTestKit.backend();
        // With no orderType extra, the detail still loads and shows the ordinary price and the
        // first spec.
        Intent intent = new Intent().putExtra("goodsId", "G100").putExtra("carErpkey", "CAR01");
        MallDefaultGoodsDetailNewActivity activity = Robolectric.buildActivity(MallDefaultGoodsDetailNewActivity.class, intent).setup().get();
        idleUntil(activity, "/community/appGoods/getAutoPartsInfo");
        assertEquals("¥299.00", text(activity, R.id.goods_price));
        assertEquals("4L装", text(activity, R.id.goods_spec));
    }

    /**
     * Builds the standard G100 screen and waits for the detail request. It then waits for the
     * button row to become visible, which the tests take as a sign that the reply has been shown.
     */
    private MallDefaultGoodsDetailNewActivity open() throws Exception {
        Intent intent = new Intent().putExtra("goodsId", "G100").putExtra("orderType", "0").putExtra("carErpkey", "CAR01");
        MallDefaultGoodsDetailNewActivity activity = Robolectric.buildActivity(MallDefaultGoodsDetailNewActivity.class, intent).setup().get();
        idleUntil(activity, "/community/appGoods/getAutoPartsInfo");
        AccountTestKit.waitFor(() -> activity.findViewById(R.id.btn_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Polls until a request to path has been recorded, then settles so the reply has been handled.
     */
    private void idleUntil(MallDefaultGoodsDetailNewActivity activity, String path) throws Exception {
        AccountTestKit.waitFor(() -> request(path) != null);
        AccountTestKit.settle();
    }

    /**
     * Returns a recorded request to path through AccountTestKit.last, or null if none has been
     * sent. The no-order assertion relies on that null.
     */
    private Backend.Request request(String path) {
        return AccountTestKit.last(backend, path);
    }
}
