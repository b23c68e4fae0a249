/*
 * Opens the key-cabinet list with a communityId extra and checks that the request carries that id
 * as cCommunityId. It then reads both rows and follows the first row's map link. The map screen is
 * built from the captured intent, which shows that the extra alone is enough to open it.
 */
package com.velsabex.community.ui.mine.activity.appointment;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Nearby key cabinets (from the key deposit screen with its "communityId"): one row per cabinet;
 * "查看地图" opens the cabinet's map picture, whose address sits in the cabinet's cImg JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentGuiHaoActivityTest {

    /**
     * Started and pointed at in setUp, then stopped in tearDown, so each test reads only its own
     * requests.
     */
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
    public void listsCabinetsAndOpensTheMap() throws Exception {
        // CM1001 is the only input to the screen. The request body must equal
        // {"cCommunityId":"CM1001"} exactly, because it is compared as a string, so key order and
        // spacing both matter.
        MyAppointmentGuiHaoActivity a = Robolectric.buildActivity(MyAppointmentGuiHaoActivity.class, new Intent().putExtra("communityId", "CM1001")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("/community/organization/findTCboServiceStationByCommunityid", backend.requests().get(0).path);
        assertEquals("{\"cCommunityId\":\"CM1001\"}", backend.requests().get(0).fields.get("params"));
        // The rows have no child views until a layout pass, so this must come before getChildAt.
        layout(list);
        // Each row shows three texts in order: the cabinet name, its location and the link text.
        assertEquals("[1号智能钥匙柜, 锦绣花园小区北门物业旁, 查看地图]", shownTexts(list.getChildAt(0)).toString());
        assertEquals("[2号智能钥匙柜, 锦绣花园小区地下车库B2入口, 查看地图]", shownTexts(list.getChildAt(1)).toString());

        // The map link inside the first row is tapped, not the row itself.
        list.getChildAt(0).findViewById(R.id.hptv_item_guihao_see).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAppointmentGuiHaoSeeActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds the relative path img/cabinet/c1.png that belongs to the first cabinet.
        assertEquals("img/cabinet/c1.png", next.getStringExtra("imgUrl"));
        MyAppointmentGuiHaoSeeActivity see = Robolectric.buildActivity(MyAppointmentGuiHaoSeeActivity.class, next).setup().get();
        // The map screen sets its title to 查看地图 from the extra it was opened with.
        assertEquals("查看地图", ((TextView) see.findViewById(R.id.common_title)).getText().toString());
    }
}
