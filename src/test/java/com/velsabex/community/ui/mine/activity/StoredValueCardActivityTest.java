package com.velsabex.community.ui.mine.activity;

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
import com.velsabex.community.ui.mine.activity.storedvalue.StoredValueCardInfoActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Stored-value cards: the member's cards with amounts and car; a card opens its payment voucher
 * (scan code, rules, validity "start至end").
 */
@RunWith(RobolectricTestRunner.class)
public class StoredValueCardActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U100");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void cardsAndVoucher() throws Exception {
        StoredValueCardActivity a = Robolectric.buildActivity(StoredValueCardActivity.class, new Intent().putExtra("title", "储值卡")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("/app/tCardInfo/getUserCardInfoList", backend.requests().get(0).path);
        assertEquals("{\"userLogicid\":\"U100\"}", backend.requests().get(0).fields.get("params"));
        layout(list);
        assertEquals("[V2026, 大众 朗逸, ¥1200元, 储值额度：1000元, 赠送额度：200元, 保养储值卡, 适用于：辽A·3K721, LSVNV2189E2100001]",
                shownTexts(list.getChildAt(0)).toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StoredValueCardInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8801", next.getStringExtra("cardNo"));
        StoredValueCardInfoActivity info = Robolectric.buildActivity(StoredValueCardInfoActivity.class, next).setup().get();
        TextView code = info.findViewById(R.id.card_code);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("{\"cardNo\":\"8801\"}", backend.requests().get(1).fields.get("params"));
        assertEquals("生效日期：2026-01-01至2027-01-01", ((TextView) info.findViewById(R.id.valid_start_date)).getText().toString());
        assertEquals("仅限保养项目使用", ((TextView) info.findViewById(R.id.desc_view)).getText().toString());
    }
}
