package com.velsabex.community.ui.mian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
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
 * The main screen opens on the home tab, which asks for the home info and the news and shows the
 * default car, the six services, the chosen goods and the news; the tabs switch between home, mall, chat and mine.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("u1001");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    private Backend.Request request(String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).findFirst().orElse(null);
    }

    @Test
    public void theHomeTabShowsItsData() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AccountTestKit.waitFor(() -> request("/community/appNews/getAppNewsList1") != null);
        AccountTestKit.idle(300);
        JSONObject home = new JSONObject(request("/community/appFirstPage/getAppFirstPageInfoNew").fields.get("params"));
        assertEquals("u1001", home.optString("userLogicid"));
        assertEquals("4", new JSONObject(request("/community/appNews/getAppNewsList1").fields.get("params")).optString("type"));

        View content = main.findViewById(R.id.main_content);
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, 4000);
        GridView menu = main.findViewById(R.id.menu_grid_view);
        assertEquals(6, menu.getAdapter().getCount());
        List<String> shown = AccountTestKit.texts(content);
        assertTrue(shown.toString(), shown.contains("汽车美容") && shown.contains("事故救援"));
        assertTrue(shown.toString(), shown.contains("京A12345") && shown.contains("大众 2021款 330TSI 精英版"));
        assertTrue(shown.toString(), shown.contains("冬季用车：胎压要常查") && shown.contains("雪天行车的五个要点"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_jingxuan).getVisibility());
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.pagemenu)).getAdapter().getCount());
    }

    @Test
    public void theChatTabShowsTheQuestions() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_chat).performClick();
        AccountTestKit.waitFor(() -> request("/community/CustomerQA/getCustomerQAList") != null);
        AccountTestKit.idle(300);
        View chat = main.getSupportFragmentManager().getFragments().get(2).getView();
        assertTrue(chat.isShown());
        assertTrue(!main.getSupportFragmentManager().getFragments().get(0).getView().isShown());
        assertEquals(2, ((android.support.v7.widget.RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
