/*
 * Opens the news detail with a logic id, as a home news row does, against a recording Backend, and
 * checks the buy button's picture and what its click starts. open builds the screen and returns
 * once the detail request has reached the backend. assertPicture compares the shown drawable with
 * a resource. The last test swaps in a backend whose detail answer fails, then checks that share
 * and praise send nothing more.
 */
package com.velsabex.community.ui.homepage.activity.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A news detail, opened as a home news row opens it: the buy button shows the buy picture for a
 * goods news and opens its goods, and the show-more picture for any other news.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveMemberErpKey("M-2026-0042");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /**
     * Returns once one request, the detail load, has reached the backend.
     */
    private NewsDetailsActivity open(String logicid) throws Exception {
        Intent in = new Intent().putExtra("logicid", logicid).putExtra("title", "资讯");
        NewsDetailsActivity news = Robolectric.buildActivity(NewsDetailsActivity.class, in).setup().get();
        AccountTestKit.waitForRequests(backend, 1);
        return news;
    }

    /**
     * Drawables loaded separately are distinct objects, so they are compared by ConstantState,
     * which drawables from the same resource share.
     */
    private static void assertPicture(NewsDetailsActivity news, int picture) {
        Drawable shown = ((HavePicTextView) news.findViewById(R.id.buy_goods_btn)).getImageView().getDrawable();
        assertEquals(news.getDrawable(picture).getConstantState(), shown.getConstantState());
    }

    @Test
    public void aGoodsNewsShowsTheBuyPictureAndOpensItsGoods() throws Exception {
        NewsDetailsActivity news = open("N1001");
        assertPicture(news, R.drawable.buy_goods_icon);
        news.findViewById(R.id.buy_goods_btn).performClick();
        // The started intent is taken from the shadow and not launched. It must name the goods
        // detail screen and carry the news's goods id G11.
        Intent goods = shadowOf(news).getNextStartedActivity();
        assertEquals(MallDefaultGoodsDetailNewActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G11", goods.getStringExtra("goodsId"));
    }

    @Test
    public void anotherNewsShowsTheShowMorePicture() throws Exception {
        assertPicture(open("N1002"), R.drawable.show_more_icon);
    }

    @Test
    public void sharingAndPraisingAfterTheDetailFailedDoNothing() throws Exception {
        // The default backend is stopped first and replaced by one that answers this detail path
        // with status 500, so the detail load fails.
        AccountTestKit.stop(backend);
        backend = AccountTestKit.backend("community/appNews/getAppNewsByLogicid/newsLogicid=N1404", "{\"status\":500,\"mes\":\"资讯不存在\"}");
        NewsDetailsActivity news = open("N1404");
        news.findViewById(R.id.share_btn).performClick();
        news.findViewById(R.id.praise_btn).performClick();
        AccountTestKit.settle();
        // Only the failed detail request is counted: share and praise add no request after the
        // failure.
        assertEquals(1, backend.requests().size());
    }
}
