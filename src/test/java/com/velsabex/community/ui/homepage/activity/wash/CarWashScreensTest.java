/*
 * Follows the car wash screens through Robolectric. Each test builds its own Backend, some with a
 * fixed answer for one path. asked reports whether a path has been requested; tests wait on it and
 * then settle so answers reach the views. open lays out the screen the previous one started, so
 * shown texts and sizes can be read. The first test goes from the main menu through the wash list
 * and a care-free good's trial to the packet trial result. The second picks another car through
 * the car list's result. The third pulls the list down to refresh it with a new answer.
 */
package com.velsabex.community.ui.homepage.activity.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mall.activity.CareFreeGoodsDetailActivity;
import com.velsabex.community.ui.mall.activity.PacketTrialResultActivity;
import com.velsabex.community.ui.mian.MainActivity;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Car wash opens from the home menu and lists its goods; a care-free good's trial opens the packet
 * trial result, which shows the car, the mileage-range buttons and the price. Another car lists its
 * own goods from page 1; a refreshed list shows its new goods in the rows it had.
 */
@RunWith(RobolectricTestRunner.class)
public class CarWashScreensTest {

    /**
     * Set inside each test rather than in a setUp, because the tests need different answers;
     * tearDown stops it.
     */
    private Backend backend;

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /**
     * Matches the exact path with its leading slash, unlike the slash-less paths passed to
     * AccountTestKit.backend and answer.
     */
    private boolean asked(String path) {
        return backend.requests().stream().anyMatch(r -> r.path.equals(path));
    }

    /** The screen from opened, laid out as a phone would show it. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Layout gives the views real sizes, which the visibility and width checks on the result
        // screen need.
        T screen = AccountTestKit.next(from, type);
        AccountTestKit.layout(screen.getWindow().getDecorView());
        return screen;
    }

    @Test
    public void carWashAndThePacketTrialResultShowWhatTheyRead() throws Exception {
        // Fixed trial answer: product 保养套餐, brand 大众, series 朗逸 and plate 京A12345, which the
        // result screen is later expected to show.
        backend = AccountTestKit.backend("app/keepCar/servicePriceTrail", "{\"status\":200,\"mes\":\"成功\",\"contractHtml\":\"<p>合同</p>\","
                + "\"order\":{\"cProductClass\":\"2\",\"cProductName\":\"保养套餐\",\"tKeepOrder\":{\"cBrandName\":\"大众\",\"cSeriesName\":\"朗逸\","
                + "\"cNumber\":\"京A12345\",\"mileageRange\":10000,\"cStandardPrice\":\"1599\",\"cSalePrice\":\"1299\",\"cProductId\":\"KP02\"}},"
                + "\"careList\":[{\"cItemName\":\"机油机滤更换\",\"cTotalAmount\":4,\"cPrice\":300}],\"giftList\":[]}");
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
        // visible() attaches the window before the menu is used. Waiting for the news list request
        // and then settling lets the home page finish its loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AccountTestKit.waitFor(() -> asked("/community/appNews/getAppNewsList1"));
        AccountTestKit.settle();
        GridView menu = main.findViewById(R.id.menu_grid_view);
        // The first menu item is 汽车美容; clicking it is expected to start the wash list.
        assertEquals("汽车美容", AccountTestKit.texts(menu.getAdapter().getView(0, null, menu)).get(0));
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);

        WashCarActivity wash = open(main, WashCarActivity.class);
        AccountTestKit.waitFor(() -> asked("/community/appGoods/getWashGoodsByPage"));
        AccountTestKit.settle();
        AccountTestKit.layout(wash.getWindow().getDecorView());
        List<String> washTexts = AccountTestKit.shownTexts(wash.getWindow().getDecorView());
        // The wash list must show a standard wash, the care-free year card and the car's plate; on
        // failure the message lists every shown text.
        assertTrue(washTexts.toString(), washTexts.contains("标准洗车") && washTexts.contains("洗车无忧年卡") && washTexts.contains("京A12345"));

        ((RecyclerView) wash.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The row at adapter position 2 opens the care-free good's detail.
        CareFreeGoodsDetailActivity detail = open(wash, CareFreeGoodsDetailActivity.class);
        AccountTestKit.waitFor(() -> asked("/community/appGoods/getAutoPartsInfo"));
        AccountTestKit.settle();
        ((EditText) detail.findViewById(R.id.mileage_et)).setText("32000");
        // With 32000 typed as mileage, the trial button sends servicePriceTrail, and its fixed
        // answer leads to the packet trial result.
        detail.findViewById(R.id.trial_btn).performClick();
        AccountTestKit.waitFor(() -> asked("/app/keepCar/servicePriceTrail"));
        AccountTestKit.settle();

        PacketTrialResultActivity result = open(detail, PacketTrialResultActivity.class);
        // The result screen's dictionary request is awaited and settled before the mileage-range
        // buttons are read.
        AccountTestKit.waitFor(() -> asked("/app/sysDict/getSysDictList"));
        AccountTestKit.settle();
        AccountTestKit.layout(result.getWindow().getDecorView());
        View buttons = result.findViewById(R.id.btn_layout);
        assertEquals("[1万, 1.5万, 2万]", AccountTestKit.texts(buttons).toString());
        // isShown with a positive width checks that the buttons are laid out and visible, not only
        // present in the tree.
        assertTrue(buttons.isShown() && buttons.getWidth() > 0);
        List<String> shown = AccountTestKit.shownTexts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("32000") && shown.contains("同意《保养套餐》"));
        // Brand and series are joined without a space, followed by an ideographic space (U+3000)
        // and the plate.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("大众朗逸\u3000京A12345")));
    }

    @Test
    public void anotherCarListsItsGoodsFromPageOne() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
        // Built with no extras, so the first goods page request is made before any car is picked.
        WashCarActivity wash = Robolectric.buildActivity(WashCarActivity.class).setup().get();
        AccountTestKit.waitFor(() -> asked("/community/appGoods/getWashGoodsByPage"));
        AccountTestKit.settle();
        // The car row starts the member car list. That intent is read back and used to build the
        // list by hand, so its result can be fed back.
        wash.findViewById(R.id.car_root_view).performClick();
        Intent toCars = shadowOf(wash).getNextStartedActivity();
        MemberCarListActivity cars = Robolectric.buildActivity(MemberCarListActivity.class, toCars).setup().get();
        AccountTestKit.waitFor(() -> asked("/app/memberCar/getMemberCarList"));
        AccountTestKit.settle();
        // Clicking the second car row sets the car list's result, and receiveResult hands it to
        // the wash screen as if the list had finished.
        AccountTestKit.rows((RecyclerView) cars.findViewById(R.id.recycler_view)).get(1).findViewById(R.id.ll_item_member_car_bg).performClick();
        shadowOf(wash).receiveResult(toCars, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        AccountTestKit.settle();
        // After the car changes, the latest goods request must be for CAR02 and restart at page 1;
        // the list then holds 3 items.
        JSONObject sent = new JSONObject(AccountTestKit.last(backend, "/community/appGoods/getWashGoodsByPage").fields.get("params"));
        assertEquals("CAR02 page 1", sent.getString("carErpkey") + " page " + sent.getInt("page"));
        assertEquals(3, ((RecyclerView) wash.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aRefreshedListShowsItsNewGoodsWithoutTheOldActivityTag() throws Exception {
        String goods = "community/appGoods/getWashGoodsByPage";
        // The backend answers the goods path with the file under stubs/data named after that path;
        // that first list shows a 限时 tag.
        backend = AccountTestKit.backend(goods, new String(Files.readAllBytes(Paths.get("stubs/data/" + goods + ".json")), StandardCharsets.UTF_8));
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
        WashCarActivity wash = Robolectric.buildActivity(WashCarActivity.class).setup().get();
        AccountTestKit.waitFor(() -> asked("/community/appGoods/getWashGoodsByPage"));
        AccountTestKit.settle();
        RecyclerView list = wash.findViewById(R.id.recycler_view);
        AccountTestKit.rows(list);
        assertTrue(AccountTestKit.shownTexts(list).contains("限时"));

        // The refreshed answer: three cards with no tag, replacing the file answer for the same
        // path.
        AccountTestKit.answer(goods, "{\"status\":200,\"mes\":\"成功\",\"data\":{\"infoCount\":3,\"goodsInfoList\":["
                + "{\"goodsId\":\"W300\",\"goodsName\":\"洗车无忧年卡\",\"goodsDesc\":\"一年二十四次洗车\",\"price\":\"699.00\",\"type\":\"1\"},"
                + "{\"goodsId\":\"W400\",\"goodsName\":\"洗车无忧半年卡\",\"goodsDesc\":\"半年十二次洗车\",\"price\":\"399.00\",\"type\":\"1\"},"
                + "{\"goodsId\":\"W500\",\"goodsName\":\"洗车无忧季卡\",\"goodsDesc\":\"三个月六次洗车\",\"price\":\"219.00\",\"type\":\"1\"}]}}");
        // Pull-down drag: a down at y 0, moves in 20 px steps to 400, then an up, all with one
        // time stamp, pulls the spring view far enough to refresh.
        ViewGroup spring = wash.findViewById(R.id.spring_view);
        long t = SystemClock.uptimeMillis();
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
        for (int y = 20; y <= 400; y += 20) spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        // Exactly two goods requests are awaited: the first load and the refresh.
        AccountTestKit.waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("/community/appGoods/getWashGoodsByPage")).count() == 2);
        AccountTestKit.settle();

        List<View> rows = AccountTestKit.rows(list);
        assertEquals(3, rows.size());
        // Each rebound row's goods_view holds one child, so rows reused for the new goods keep no
        // views added for the old ones.
        for (View row : rows) assertEquals(1, ((ViewGroup) row.findViewById(R.id.goods_view)).getChildCount());
        List<String> shown = AccountTestKit.shownTexts(list);
        // The old 限时 tag must be gone from the rebound rows.
        assertFalse(shown.toString(), shown.contains("限时"));
        assertTrue(shown.toString(), shown.contains("洗车无忧年卡") && shown.contains("洗车无忧半年卡") && shown.contains("洗车无忧季卡"));
    }
}
