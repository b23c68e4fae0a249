/*
 * Opens the mine tab of the main screen for a logged-in user and checks the member header against
 * the backend's member info. It then taps every entry in turn, header counts, the main buttons,
 * the four order rows and the service rows, and checks which activity each one starts. Each tap
 * goes through opens, which waits out the menus' 500 ms tap guard and reads the class of the
 * Intent the tap started. The chat service entry needs the IM kit set up and its permissions
 * granted before its row is tapped.
 */
package com.velsabex.community.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qcloud.im.helper.ConfigHelper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mian.MainActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The mine tab of a logged-in user: the header shows the member's name and counts from the member
 * info, and each entry (header counts, orders, services, the three buttons) opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /** Taps v and returns the simple name of the screen it opened. */
    private String opens(View v) throws InterruptedException {
        // the menus take a tap only 500 ms (of the wall clock) after the last one
        long last = System.currentTimeMillis();
        // The wait starts from the clock read just above, so every call costs at least half a
        // second of real time; this test makes 22 calls (9 buttons, 4 orders, 9 services), so at
        // least 11 seconds.
        AccountTestKit.waitFor(() -> System.currentTimeMillis() - last > 500);
        v.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        String name = next.getComponent().getClassName();
        // Keeps the text after the last dot, so the full class name of OwnInfoActivity becomes
        // OwnInfoActivity.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Test
    public void theMemberAndEachEntry() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The header fills from the member-info answer, so the checks wait until that request has
        // been sent and settled.
        AccountTestKit.waitFor(() -> AccountTestKit.last(backend, "/community/appMember/getAppMemberAllInfo") != null);
        AccountTestKit.settle();
        // The mine tab's fragment is the fifth the fragment manager holds, so index 4 is used.
        View mine = main.getSupportFragmentManager().getFragments().get(4).getView();
        assertEquals("[张伟]", AccountTestKit.texts(mine.findViewById(R.id.txt_Name)).toString());
        assertEquals("个人简介:  周末自驾爱好者", AccountTestKit.text(mine, R.id.tv_mine_jianjie));
        // The four header counts are joined by spaces: fans, attention, reservation record and
        // recommend.
        assertEquals("12 2 3 2", AccountTestKit.text(mine, R.id.txt_fans) + " " + AccountTestKit.text(mine, R.id.txt_attention)
                + " " + AccountTestKit.text(mine, R.id.txt_reservation_record) + " " + AccountTestKit.text(mine, R.id.txt_recommend));

        // The two arrays are parallel: ids[i] must open screens[i], so adding an entry means
        // adding to both at the same index.
        int[] ids = {R.id.user_info_layout, R.id.fans_btn, R.id.attention_btn, R.id.reservation_record_btn, R.id.recommend_btn,
                R.id.hptv_my_all_order, R.id.ll_mine_cheku, R.id.ll_mine_baoyang, R.id.ll_mine_setting};
        String[] screens = {"OwnInfoActivity", "MyAttentionActivity2", "MyAttentionActivity", "MineAppointmentActivity",
                "RecommendActivity", "MallOrderListActivity", "MemberCarListActivity", "MineUpKeepHistoryListActivity", "MineSetActivity"};
        for (int i = 0; i < ids.length; i++) assertEquals(screens[i], opens(mine.findViewById(ids[i])));

        // The first four order rows each open the same order list screen.
        List<View> orders = AccountTestKit.rows((RecyclerView) mine.findViewById(R.id.rv_order));
        for (int i = 0; i < 4; i++) {
            assertEquals("MallOrderListActivity", opens(orders.get(i)));
        }
        // the support chat entry asks for these first, through the IM kit the agreement set up
        TUIKit.init(RuntimeEnvironment.getApplication(), 1400352626, new ConfigHelper().getConfigs());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // In order with the service rows; ImMainActivity at index 6 is the support chat entry that
        // needs the kit and permissions set up above.
        String[] services = {"MyAppointmentListActivity", "NewCouponActivity", "StoredValueCardActivity", "InvoiceListActivity", "KeepCarCareFreeContractActivity",
                "MyEvaluateListActivity", "ImMainActivity", "ComplaintActivity", "MyMessActivity"};
        List<View> rows = AccountTestKit.rows((RecyclerView) mine.findViewById(R.id.btn_recyclerview));
        for (int i = 0; i < services.length; i++) assertEquals(services[i], opens(rows.get(i)));
    }
}
