package com.velsabex.community.utils.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velsabex.community.model.homepage.banner.NewsBannerBean;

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
        jump.setScrollType("carbind");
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

    @Test
    public void loginLabelsSendALoggedOutUserToLogin() {
        SharedPreferencesUtil.saveUserLogicId("");
        new JumpToActivityUtil(app, "我的消息", "D13", "");
        assertTrue(next().getComponent().getClassName().endsWith(".LoginActivity"));
    }

    @Test
    public void memberLabelsNeedLoginThenMembership() {
        SharedPreferencesUtil.saveUserLogicId("");
        new JumpToActivityUtil(app, "我的爱车", "D2", "");
        assertTrue(next().getComponent().getClassName().endsWith(".LoginActivity"));

        SharedPreferencesUtil.saveUserLogicId("u1001");
        SharedPreferencesUtil.saveMemberErpKey("");
        new JumpToActivityUtil(app, "我的爱车", "D2", "");
        assertTrue(next().getComponent().getClassName().endsWith(".MemberApproveActivity"));
    }
}
