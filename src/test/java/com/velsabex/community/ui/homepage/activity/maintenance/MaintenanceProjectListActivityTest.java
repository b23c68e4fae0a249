/*
 * Drives the maintenance project list through Robolectric against a recording Backend, covering
 * the screen opened from the home menu and the same screen opened from the repair menu's car
 * check-up. setUp gives each test a new backend and saves a user logic id and member key before
 * any screen is built; tearDown stops the backend. The first test picks goods, checks the pay line
 * and the order request, then reads the extra handed to the order detail screen. The second types
 * a mileage on the check-up screen and checks that it arrives in the goods request. checkButtons
 * lays the window out and walks its view tree to collect the row check buttons.
 */
package com.velsabex.community.ui.homepage.activity.maintenance;

import static com.velsabex.community.ui.login.AccountTestKit.lastToast;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.next;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.ui.homepage.activity.item.HomeItemActivity;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mine.activity.order.MallOrderDetailActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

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
 * Maintenance from the home menu: the projects for the car are listed, the picked goods are
 * added up and ordered, and the order opens. The car check-up of the repair menu opens them with
 * the mileage typed there.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceProjectListActivityTest {

    /**
     * New for each test: set in setUp and stopped in tearDown, so requests from one test are never
     * counted in another.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        // Saved before any activity is built in a test, so both values are already stored when a
        // screen starts.
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    @Test
    public void ordersThePickedGoodsOfTheCarsProjects() throws Exception {
        MemberCarBean car = new MemberCarBean();
        car.setCarErpkey("CAR1001");
        car.setNumber("京A12345");
        MaintenanceProjectListActivity projects = Robolectric.buildActivity(MaintenanceProjectListActivity.class,
                new Intent().putExtra("memberCar", car).putExtra("title", "汽车保养")).setup().get();
        // Waits until the project list request has arrived, so request 0 is that load and its
        // params JSON carries the carErpkey of the memberCar extra.
        waitForRequests(backend, 1);
        assertEquals("CAR1001", new JSONObject(backend.requests().get(0).fields.get("params")).getString("carErpkey"));
        // With nothing checked, submitting is expected to stop at the 请选择商品 toast.
        projects.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择商品", lastToast());

        // Three check buttons are expected across all rows. Clicking the second and third picks
        // two goods, so the pay line counts 共2件 and shows their summed price.
        List<View> checks = checkButtons(projects);
        assertEquals(3, checks.size());
        checks.get(1).performClick();
        checks.get(2).performClick();
        assertEquals("合计  (共2件)  :  ¥133.50", text(projects, R.id.pay_money));
        projects.findViewById(R.id.submit_btn).performClick();
        // Ordering finishes the list screen, so the wait ends only after the order has gone
        // through. The createGoodsOrder request is then read back.
        waitFor(projects::isFinishing);
        // The order params are a JSON array of per-shop orders; the first shop's details hold one
        // entry per picked good, G102 then G201.
        JSONArray order = new JSONArray(AccountTestKit.last(backend, "/community/appOrder/createGoodsOrder").fields.get("params"));
        JSONArray goods = order.getJSONObject(0).getJSONArray("details");
        assertEquals("SHOP01", order.getJSONObject(0).getString("shopErpkey"));
        assertEquals(2, goods.length());
        assertEquals("G102", goods.getJSONObject(0).getString("goodsId"));
        assertEquals("G201", goods.getJSONObject(1).getString("goodsId"));
        // The order id from the backend's answer reaches the order detail screen as its orderId
        // extra.
        assertEquals("O9008", next(projects, MallOrderDetailActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void carCheckUpFromTheRepairMenuHandsOnTheTypedMileage() throws Exception {
        // With type "3", the home item screen shows the repair menu, whose row at index 2 is
        // expected to be the car check-up entry.
        HomeItemActivity repair = Robolectric.buildActivity(HomeItemActivity.class,
                new Intent().putExtra("title", "汽车维修").putExtra("type", "3")).setup().get();
        RecyclerView menu = repair.findViewById(R.id.rv_home_item_menu);
        View entry = AccountTestKit.rows(menu).get(2);
        assertEquals("[车辆体检]", AccountTestKit.texts(entry).toString());
        entry.performClick();
        CarCheckUpActivity checkUp = next(repair, CarCheckUpActivity.class);
        // Waits for the check-up screen's member-introduce request, then settles so its answer
        // reaches the views before the buy button is pressed.
        AccountTestKit.waitFor(() -> AccountTestKit.last(backend, "/app/goods/getMemberIntroduce") != null);
        AccountTestKit.settle();
        // Without a mileage the buy button only toasts 请输入行驶里程. Once 45000 is typed, the same
        // button opens the project list, and that list's goods request sends the mileage as mile.
        checkUp.findViewById(R.id.buy_goods_view).performClick();
        assertEquals("请输入行驶里程", lastToast());
        ((EditText) checkUp.findViewById(R.id.mileage_et)).setText("45000");
        checkUp.findViewById(R.id.buy_goods_view).performClick();
        next(checkUp, MaintenanceProjectListActivity.class);
        AccountTestKit.settle();
        assertEquals("45000", new JSONObject(AccountTestKit.last(backend, "/community/appGoods/getGoodsInfoByProject").fields.get("params")).getString("mile"));
    }

    /**
     * The window is laid out first so the RecyclerView binds its rows; check buttons exist only
     * inside bound rows.
     */
    private static List<View> checkButtons(MaintenanceProjectListActivity projects) {
        layout(projects.getWindow().getDecorView(), 5000);
        List<View> out = new ArrayList<>();
        collect(projects.findViewById(R.id.recycler_view), out);
        return out;
    }

    /**
     * Depth-first walk that adds v when it carries the check_btn id and then recurses into its
     * children. Buttons therefore come back in view-tree order, which the index-based clicks rely
     * on.
     */
    private static void collect(View v, List<View> out) {
        if (v.getId() == R.id.check_btn) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
