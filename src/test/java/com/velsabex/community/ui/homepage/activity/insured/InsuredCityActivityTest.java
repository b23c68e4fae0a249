/*
 * Robolectric tests for InsuredCityActivity against a local Backend that is started before each
 * test and stopped after it. The first test waits for the provinces, grouped by initial, to load.
 * It walks from a group to a province, opens that province's city popup, picks a city and checks
 * the finished activity's result. The second test lays out and draws the letter side bar, presses
 * at its bottom edge and checks that the letter mask stays hidden.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mine.view.LetterSideBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The city picker of the insurance entry: provinces grouped by initial come from the backend, a
 * province offers its cities, and the picked city goes back with result code 3.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuredCityActivityTest {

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
    public void picksACityOfAProvince() throws Exception {
        // The activity is built with an empty intent. The list fills only after the backend
        // answers, so the adapter count is polled rather than read right after setup.
        InsuredCityActivity cities = Robolectric.buildActivity(InsuredCityActivity.class, new Intent()).setup().get();
        RecyclerView groups = cities.findViewById(R.id.rv_insured_city);
        waitFor(() -> groups.getAdapter().getItemCount() > 0);
        // The city request is the first one logged. Three initial groups come back, and the first,
        // L, holds a nested province list that starts with 辽宁省.
        assertEquals("/app/insurance/getCitys", backend.requests().get(0).path);
        assertEquals(3, groups.getAdapter().getItemCount());
        View first = AccountTestKit.rows(groups).get(0);
        assertEquals("L", AccountTestKit.text(first, R.id.head_char));
        RecyclerView provinces = first.findViewById(R.id.name_recycler_view);
        View liaoning = AccountTestKit.rows(provinces).get(0);
        assertEquals("辽宁省", AccountTestKit.text(liaoning, R.id.province_item_name));

        // Clicking a province shows its cities in a popup. Picking the second one, 大连, finishes
        // the picker with result code 3 and puts the name under cityName.
        liaoning.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView names = popup.getContentView().findViewById(R.id.city_name_recycler_view);
        AccountTestKit.rows(names).get(1).performClick();
        assertTrue(cities.isFinishing());
        assertEquals(3, shadowOf(cities).getResultCode());
        assertEquals("大连", shadowOf(cities).getResultIntent().getStringExtra("cityName"));
    }

    @Test
    public void aPressOnTheBottomEdgeOfTheLetterBarPicksNoLetter() throws Exception {
        InsuredCityActivity cities = Robolectric.buildActivity(InsuredCityActivity.class, new Intent()).setup().get();
        RecyclerView groups = cities.findViewById(R.id.rv_insured_city);
        waitFor(() -> groups.getAdapter().getItemCount() > 0);
        LetterSideBar bar = cities.findViewById(R.id.sb_insured_city);
        // The whole window is laid out and the bar is drawn once onto a bitmap of its own size, so
        // the bar has real dimensions and has been drawn before any touch reaches it.
        AccountTestKit.layout(cities.getWindow().getDecorView());
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));

        // Down and up both land at y equal to the bar's height, just past its last pixel row,
        // since rows run from 0 to height minus 1. The mask that shows a touched letter must stay
        // GONE, meaning this touch selects no letter.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, bar.getHeight(), 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, bar.getHeight(), 0));
        assertEquals(View.GONE, cities.findViewById(R.id.tv_insured_mask).getVisibility());
    }
}
