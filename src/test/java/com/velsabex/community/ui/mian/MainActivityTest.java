/*
 * Covers the main screen's tabs against a canned backend built through AccountTestKit before each
 * test, with user id u1001 saved. Each test builds MainActivity, made visible, then waits for one
 * particular request before calling settle and reading any views. Requests are looked up by path
 * through request, and a single params key through sent, so a test always reads the latest call to
 * that path. Tab content is found by fragment index: 0 for home, 1 for mall and 2 for chat.
 */
package com.velsabex.community.ui.mian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.chat.activity.ChatWebActivity;
import com.velsabex.community.ui.mall.activity.GoodsListActivity;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The main screen opens on the home tab, which asks for the home info and the news and shows the
 * default car, the six services, the chosen goods, the fast news and the news, loading more news on a pull
 * up and the user's car after a log-in; the tabs switch between home, mall, chat, complaint and mine.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend comes from the shared kit and is stopped through the same kit, so each test
        // uses one backend.
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("u1001");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /**
     * Returns the latest request made to path; a null result means the path has not been called
     * yet, which the waitFor checks below depend on.
     */
    private Backend.Request request(String path) {
        return AccountTestKit.last(backend, path);
    }

    /** The key's value in the params the last request to path sent. */
    private String sent(String path, String key) {
        try {
            return new JSONObject(request(path).fields.get("params")).optString(key);
        } catch (JSONException e) {
            // Turning the checked JSONException into an AssertionError keeps sent free of checked
            // exceptions, so it can be called inside the waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theHomeTabShowsItsData() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The news list request is the one waited on, and settle then lets its response be applied
        // before the views are read.
        AccountTestKit.waitFor(() -> request("/community/appNews/getAppNewsList1") != null);
        AccountTestKit.settle();
        JSONObject home = new JSONObject(request("/community/appFirstPage/getAppFirstPageInfoNew").fields.get("params"));
        assertEquals("u1001", home.optString("userLogicid"));
        // The news list is asked for with type "4".
        assertEquals("4", new JSONObject(request("/community/appNews/getAppNewsList1").fields.get("params")).optString("type"));

        View content = main.findViewById(R.id.main_content);
        // The content is measured 720 wide with up to 4000 of height and then laid out, so the
        // recycler rows exist and their texts can be collected below.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, 4000);
        GridView menu = main.findViewById(R.id.menu_grid_view);
        assertEquals(6, menu.getAdapter().getCount());
        List<String> shown = AccountTestKit.texts(content);
        assertTrue(shown.toString(), shown.contains("汽车美容") && shown.contains("事故救援"));
        assertTrue(shown.toString(), shown.contains("京A12345") && shown.contains("大众 2021款 330TSI 精英版"));
        assertTrue(shown.toString(), shown.contains("冬季用车：胎压要常查") && shown.contains("雪天行车的五个要点"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_jingxuan).getVisibility());
        // The home menu pager is expected to hold two pages.
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.pagemenu)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.news_action_layout).getVisibility());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextNewsPageAndEndsTheLoad() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AccountTestKit.waitFor(() -> request("/community/appNews/getAppNewsList1") != null);
        AccountTestKit.settle();
        ViewGroup spring = main.findViewById(R.id.spring_view);
        View content = null;
        for (int i = 0; i < spring.getChildCount(); i++) {
            // The scroll child is picked by its type rather than by index among the spring view's
            // children.
            if (spring.getChildAt(i) instanceof NestedScrollView) content = spring.getChildAt(i);
        }
        // Scrolling far past the end stops at the bottom, so the upward drag that follows reaches
        // the spring view as a pull at the end of the list.
        content.scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Moves run from y 380 down to 0 in steps of 20, which is twenty moves and a 400-pixel
        // upward drag from the down point at 400.
        for (int y = 380; y >= 0; y -= 20) spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        // The next page is recognised by page "2" in the latest news request.
        AccountTestKit.waitFor(() -> "2".equals(sent("/community/appNews/getAppNewsList1", "page")));
        AccountTestKit.settle();
        // The main looper clock moves on 500 ms, so delayed work posted after the load, such as
        // ending the pull, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The news list holds 12 items once the second page has been handled.
        assertEquals(12, ((RecyclerView) main.findViewById(R.id.news_view)).getAdapter().getItemCount());
        // Translation back at 0 shows the pulled content returned to rest once the load ended.
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    @Test
    public void aLogInReloadsHomeWithTheUsersCar() throws Exception {
        SharedPreferencesUtil.saveUserLogicId("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AccountTestKit.waitFor(() -> request("/community/appNews/getAppNewsList1") != null);
        AccountTestKit.settle();
        // With no user id on the first load, the car plate must not appear in the car view.
        assertTrue(!AccountTestKit.texts(main.findViewById(R.id.mine_car_view)).contains("京A12345"));

        SharedPreferencesUtil.saveUserLogicId("L-808631");
        // The new id is saved before the login broadcast, so the home reload that the broadcast
        // starts sends L-808631.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(main.getString(R.string.login_status_changed)));
        // Waiting on the user id of the latest home request tells the reload apart from the first
        // load, which went to the same path.
        AccountTestKit.waitFor(() -> "L-808631".equals(sent("/community/appFirstPage/getAppFirstPageInfoNew", "userLogicid")));
        AccountTestKit.settle();
        assertTrue(AccountTestKit.texts(main.findViewById(R.id.mine_car_view)).contains("京A12345"));
    }

    @Test
    public void theMallTabListsTheGoodsClassesAndOpensAProjectsGoods() throws Exception {
        // The member key is saved before the activity is built, because the mall loads when its
        // tab is tapped.
        SharedPreferencesUtil.saveMemberErpKey("M2001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_mall).performClick();
        AccountTestKit.waitFor(() -> request("/community/appGoods/getAutoPartsHomePage") != null);
        AccountTestKit.settle();
        // The mall is the fragment at index 1, and isShown shows that the tab tap really brought
        // it forward.
        View mall = main.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(mall.isShown());
        assertEquals("商城", AccountTestKit.text(mall, R.id.common_title));
        List<View> classes = AccountTestKit.rows(mall.findViewById(R.id.left_recyclerview));
        assertEquals("热门推荐", AccountTestKit.text(classes.get(0), R.id.class_name));
        assertEquals("保养配件", AccountTestKit.text(classes.get(1), R.id.class_name));

        // Row 1 of the right list belongs to the second class, 保养配件; the project list nested in
        // that row is laid out and read in the same way.
        View maintenanceParts = AccountTestKit.rows(mall.findViewById(R.id.right_recyclerview)).get(1);
        View brakePads = AccountTestKit.rows(maintenanceParts.findViewById(R.id.project_recyclerview)).get(1);
        assertEquals("刹车片", AccountTestKit.text(brakePads, R.id.project_name));
        brakePads.findViewById(R.id.parst_project_item_root_view).performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // Tapping a project starts the goods list with that project's id, P103 here.
        assertEquals("P103", goods.getStringExtra("goodsProjectId"));
    }

    @Test
    public void theChatTabListsTheQuestionsAndOpensAnAnswer() throws Exception {
        RecyclerView list = openChatTab();
        // type is sent here as a plain form field, not inside params.
        assertEquals("19", request("/app/scroll/getScrollList").fields.get("type"));
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row's only text is the question; the answer does not appear among the row's
        // texts.
        assertEquals("[如何预约保养？]", AccountTestKit.texts(list.getChildAt(0)).toString());

        list.getChildAt(1).performClick();
        // The list's context is the activity that hosts the chat fragment, so that activity's
        // shadow records the started intent.
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ChatWebActivity.class.getName(), next.getComponent().getClassName());
        // The tapped question becomes the title extra and its answer HTML the Html extra.
        assertEquals("储值卡可以退款吗？", next.getStringExtra("title"));
        assertEquals("<p>储值卡余额不支持提现，可在门店消费使用。</p>", next.getStringExtra("Html"));
    }

    /** Opens the main screen, taps the chat tab and returns its question list, laid out. */
    private RecyclerView openChatTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_chat).performClick();
        AccountTestKit.waitFor(() -> request("/community/CustomerQA/getCustomerQAList") != null);
        AccountTestKit.settle();
        // Chat is the fragment at index 2; checking that home at index 0 is not shown confirms the
        // tab really switched.
        View chat = main.getSupportFragmentManager().getFragments().get(2).getView();
        assertTrue(chat.isShown());
        assertTrue(!main.getSupportFragmentManager().getFragments().get(0).getView().isShown());
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // The list is laid out so that callers can use getChildAt on it.
        AccountTestKit.layout(list);
        return list;
    }
}
