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
 * extras, and the access level of the label decides whether the user must log in or be a member first.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpToActivityUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aLabelOpensItsScreenWithItsExtras() {
        SharedPreferencesUtil.saveUserLogicId("");
        new JumpToActivityUtil(app, "绑定爱车", "carbind", "");
        Intent car = next();
        assertEquals("com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity", car.getComponent().getClassName());
        assertEquals("绑定爱车", car.getStringExtra("title"));
        assertFalse(car.getBooleanExtra("isResule", true));
        assertTrue((car.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        new JumpToActivityUtil(app, "冬季用车", "A10", "{\"newsLogicid\":\"N1001\"}");
        Intent news = next();
        assertEquals("com.velsabex.community.ui.homepage.activity.news.NewsDetailsActivity", news.getComponent().getClassName());
        assertEquals("N1001", news.getStringExtra("logicid"));
    }

    @Test
    public void aBannerJumpsByItsLabelOrOpensItsPage() {
        SharedPreferencesUtil.saveUserLogicId("");
        NewsBannerBean jump = new NewsBannerBean();
        jump.setIsJump("1");
        jump.setTitle("绑定爱车");
        jump.setUrl("carbind");
        MyToolsUtil.goToCommonWebActivity(app, jump, "CAR1001");
        assertEquals("com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity", next().getComponent().getClassName());

        NewsBannerBean page = new NewsBannerBean();
        page.setIsJump("0");
        page.setTitle("春季保养节");
        page.setUrl("https://example.com/spring");
        MyToolsUtil.goToCommonWebActivity(app, page, "CAR1001");
        Intent web = next();
        assertEquals("com.velsabex.community.ui.publicmodel.activity.CommonWebActivity", web.getComponent().getClassName());
        assertEquals("https://example.com/spring", web.getStringExtra("url"));
        assertEquals("春季保养节", web.getStringExtra("title"));
    }

    /** Each label, the screen it opens and its access level (0 open, 1 login, 2 member). */
    private static final Object[][] LABELS = {
            {"A2", "FastHelpActivity", 1}, {"A5.3", "LoanCalculatorActivity", 0},
            {"A8", "TrafficViolationsActivity", 2}, {"D5", "CouponTypeListActivity", 1},
            {"D13", "MyMessActivity", 1}, {"A1", "MemberApproveActivity", 0},
            {"A5.2", "LoveCarValuationActivity", 1}, {"A11", "RescueReportActivity", 1},
            {"A10", "NewsDetailsActivity", 0}, {"D2", "MemberCarListActivity", 2},
            {"A6.7", "MallActivity", 0}, {"A6.7.1.1", "MallDefaultGoodsDetailNewActivity", 0},
            {"D4", "MallOrderListActivity", 2}, {"D14", "ComplaintActivity", 2},
            {"D15", "MyAttentionActivity2", 1}, {"D16", "MyAttentionActivity", 1},
            {"D17", "MineAppointmentActivity", 1}, {"D18", "RecommendActivity", 1},
            {"D20", "ServicePackageActivity", 1}, {"carbind", "MemberCarListActivity", 0},
            {"A", "MainActivity", 0}, {"A6.2", "MainActivity", 2}, {"D21", "MainActivity", 1},
            {"X9", "MainActivity", 0},
    };

    private static String screen(Intent started) {
        String name = started.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private Intent open(String label) {
        new JumpToActivityUtil(app, "标题", label, "");
        return next();
    }

    @Test
    public void eachLabelOpensItsScreenAtItsAccessLevel() {
        for (Object[] row : LABELS) {
            String label = (String) row[0], screen = (String) row[1];
            int level = (Integer) row[2];
            SharedPreferencesUtil.saveUserLogicId("");
            SharedPreferencesUtil.saveMemberErpKey("");
            assertEquals(label, level == 0 ? screen : "LoginActivity", screen(open(label)));
            SharedPreferencesUtil.saveUserLogicId("L-808631");
            assertEquals(label, level == 2 ? "MemberApproveActivity" : screen, screen(open(label)));
            SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
            Intent opened = open(label);
            assertEquals(label, screen, screen(opened));
            assertEquals(label, "标题", opened.getStringExtra("title"));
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
