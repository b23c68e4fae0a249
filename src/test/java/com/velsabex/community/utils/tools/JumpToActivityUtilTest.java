/*
 * Drives JumpToActivityUtil, whose constructor starts a screen at once from a title, a label and a
 * JSON extras string. It also drives MyToolsUtil.goToCommonWebActivity for banners. Each started
 * intent is read off the application's shadow queue, and each start must be read exactly once, or
 * later reads get a stale intent. The login and member keys are set per test where a screen
 * depends on them.
 */
package com.velsabex.community.utils.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velsabex.community.model.homepage.banner.NewsBannerBean;
import com.velsabex.community.ui.mall.activity.CareFreeGoodsDetailActivity;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening a screen by label (push messages, service cards): the label picks the screen and its
 * extras.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpToActivityUtilTest {

    /**
     * The application context, so each start is recorded on its shadow and carries
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the oldest started intent that has not been read; it gives null if nothing was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aLabelOpensItsScreenWithItsExtras() {
        // An empty user id, so carbind is checked for a guest, and it still goes to the garage.
        SharedPreferencesUtil.saveUserLogicId("");
        new JumpToActivityUtil(app, "绑定爱车", "carbind", "");
        Intent car = next();
        assertEquals("com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity", car.getComponent().getClassName());
        assertEquals("绑定爱车", car.getStringExtra("title"));
        // The default passed is true, so only an extra explicitly set to false passes; from a
        // label, the garage only browses.
        assertFalse(car.getBooleanExtra("isResule", true));
        assertTrue((car.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The extras string is JSON; its newsLogicid arrives on the news screen as "logicid".
        new JumpToActivityUtil(app, "冬季用车", "A10", "{\"newsLogicid\":\"N1001\"}");
        Intent news = next();
        assertEquals("com.velsabex.community.ui.homepage.activity.news.NewsDetailsActivity", news.getComponent().getClassName());
        assertEquals("N1001", news.getStringExtra("logicid"));
    }

    @Test
    public void aBannerWithoutAJumpOpensItsPage() {
        NewsBannerBean page = new NewsBannerBean();
        // An "isJump" of "0" leads to CommonWebActivity with the banner's url and title.
        page.setIsJump("0");
        page.setTitle("春季保养节");
        page.setUrl("https://example.com/spring");
        MyToolsUtil.goToCommonWebActivity(app, page, "CAR1001");
        Intent web = next();
        assertEquals("com.velsabex.community.ui.publicmodel.activity.CommonWebActivity", web.getComponent().getClassName());
        assertEquals("https://example.com/spring", web.getStringExtra("url"));
        assertEquals("春季保养节", web.getStringExtra("title"));
    }

    /** Each label and the screen it opens (carbind, A10 and A6.7.1.1 are checked with their extras). */
    private static final String[][] LABELS = {
            {"A2", "FastHelpActivity"}, {"A5.3", "LoanCalculatorActivity"},
            {"A8", "TrafficViolationsActivity"}, {"D5", "CouponTypeListActivity"},
            {"D13", "MyMessActivity"}, {"A1", "MemberApproveActivity"},
            {"A5.2", "LoveCarValuationActivity"}, {"A11", "RescueReportActivity"},
            {"D2", "MemberCarListActivity"}, {"A6.7", "MallActivity"},
            {"D4", "MallOrderListActivity"}, {"D14", "ComplaintActivity"},
            {"D15", "MyAttentionActivity2"}, {"D16", "MyAttentionActivity"},
            {"D17", "MineAppointmentActivity"}, {"D18", "RecommendActivity"},
            {"D20", "ServicePackageActivity"}, {"A", "MainActivity"},
            {"A6.2", "MainActivity"}, {"D21", "MainActivity"}, {"X9", "MainActivity"},
    };

    /**
     * Cuts the class name after its last dot, e.g. "com.x.MainActivity" gives "MainActivity", to
     * match the LABELS table.
     */
    private static String screen(Intent started) {
        String name = started.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * Passes empty extras, so only the label chooses the screen.
     */
    private Intent open(String label) {
        new JumpToActivityUtil(app, "标题", label, "");
        return next();
    }

    @Test
    public void eachLabelOpensItsScreenForAMember() {
        // Signed in with a member key, so guarded labels such as A1 or D2 reach their own screen.
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
        for (String[] row : LABELS) {
            Intent opened = open(row[0]);
            // The label is the assertion message, so a failure names the row; A, A6.2, D21 and the
            // unlisted X9 all land on MainActivity.
            assertEquals(row[0], row[1], screen(opened));
            assertEquals(row[0], "标题", opened.getStringExtra("title"));
        }
    }

    @Test
    public void aGoodsLabelOpensTheDetailOfItsGoodsType() {
        new JumpToActivityUtil(app, "机油", "A6.7.1.1", "{\"goodsId\":\"G11\",\"goodsType\":\"0\",\"carErpkey\":\"CAR1001\"}");
        Intent goods = next();
        assertEquals(MallDefaultGoodsDetailNewActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G11", goods.getStringExtra("goodsId"));
        assertEquals("0", goods.getStringExtra("orderType"));
        assertEquals("CAR1001", goods.getStringExtra("carErpkey"));

        new JumpToActivityUtil(app, "年卡", "A6.7.1.1", "{\"goodsId\":\"G12\",\"goodsType\":\"1\"}");
        goods = next();
        assertEquals(CareFreeGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("orderType"));
    }
}
