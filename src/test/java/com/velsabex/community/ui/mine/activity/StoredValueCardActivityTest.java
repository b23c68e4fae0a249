/*
 * Walks from the main screen's mine tab to the stored-value card list and then to one card's
 * voucher, against a kit backend with a user id saved. The list request must carry only that user
 * id. The first card row's shown texts are checked in order, and a tap on the row starts the
 * voucher screen with the card number. The test then builds that screen from the captured intent
 * and waits for its scan code before checking the request and the validity and rule texts.
 */
package com.velsabex.community.ui.mine.activity;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mian.MainActivity;
import com.velsabex.community.ui.mine.activity.storedvalue.StoredValueCardInfoActivity;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Stored-value cards from the mine tab's 储值卡 entry: the member's cards with amounts and car; a
 * card opens its payment voucher (scan code, rules, validity "start至end").
 */
@RunWith(RobolectricTestRunner.class)
public class StoredValueCardActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("L-808631");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    @Test
    public void cardsAndVoucher() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_mine).performClick();
        AccountTestKit.settle();
        RecyclerView menu = main.findViewById(R.id.btn_recyclerview);
        // The third row of the mine menu, at index 2, is the 储值卡 entry.
        View entry = AccountTestKit.rows(menu).get(2);
        assertEquals("[储值卡]", AccountTestKit.texts(entry).toString());
        entry.performClick();
        // The card list activity is taken from what the menu tap started.
        StoredValueCardActivity a = AccountTestKit.next(main, StoredValueCardActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Cards arrive after the screen opens, so the test waits for rows before checking the
        // title and the request.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("储值卡", AccountTestKit.text(a, R.id.common_title));
        Backend.Request cards = AccountTestKit.last(backend, "/app/tCardInfo/getUserCardInfoList");
        assertEquals("{\"userLogicid\":\"L-808631\"}", cards.fields.get("params"));
        layout(list);
        // The 1200 shown matches the 1000 stored value plus the 200 bonus, and the car, plate and
        // VIN follow the card name.
        assertEquals("[V2026, 大众 朗逸, ¥1200元, 储值额度：1000元, 赠送额度：200元, 保养储值卡, 适用于：辽A·3K721, LSVNV2189E2100001]",
                shownTexts(list.getChildAt(0)).toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StoredValueCardInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8801", next.getStringExtra("cardNo"));
        // The voucher screen is built from the captured intent, so it receives the same cardNo
        // extra.
        StoredValueCardInfoActivity info = Robolectric.buildActivity(StoredValueCardInfoActivity.class, next).setup().get();
        TextView code = info.findViewById(R.id.card_code);
        // The scan code loads after setup; waiting for non-empty text makes sure its request has
        // been made.
        waitFor(() -> code.getText().length() > 0);
        assertEquals("{\"cardNo\":\"8801\"}", AccountTestKit.last(backend, "/app/tCardInfo/getScanCode").fields.get("params"));
        // The validity line joins the start and end dates with 至, after the 生效日期： label.
        assertEquals("生效日期：2026-01-01至2027-01-01", ((TextView) info.findViewById(R.id.valid_start_date)).getText().toString());
        assertEquals("仅限保养项目使用", ((TextView) info.findViewById(R.id.desc_view)).getText().toString());
    }
}
