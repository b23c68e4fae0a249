package com.tencent.qcloud.im.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.ui.mall.activity.CareFreeGoodsDetailActivity;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods card in a chat opens the goods it shows: care-free goods (type 1) their own detail, any
 * other the default detail, with the goods id, type and car.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageTest {

    private Intent tapCard(String goodsType) {
        CustomMessage card = new CustomMessage();
        card.version = CustomMessage.JSON_VERSION_6;
        card.mesJson = "{\"goodsName\":\"机油\",\"goodsType\":\"" + goodsType + "\",\"goodsId\":\"G1" + goodsType + "\",\"carErpkey\":\"CAR1001\"}";
        List<View> drawn = new ArrayList<>();
        CustomMessage.getInstance().onGoodsDraw(drawn::add, card);
        drawn.get(0).findViewById(R.id.root_view).performClick();
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aGoodsCardOpensTheDetailOfItsGoodsType() {
        Intent careFree = tapCard("1");
        assertEquals(CareFreeGoodsDetailActivity.class.getName(), careFree.getComponent().getClassName());
        assertEquals("G11", careFree.getStringExtra("goodsId"));
        assertEquals("CAR1001", careFree.getStringExtra("carErpkey"));

        Intent goods = tapCard("0");
        assertEquals(MallDefaultGoodsDetailNewActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G10", goods.getStringExtra("goodsId"));
        assertEquals("0", goods.getStringExtra("orderType"));
    }
}
