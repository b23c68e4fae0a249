/*
 * Drives StoredValueUsedHistoryActivity under Robolectric against a local Backend: the list screen
 * posts the card number, shows a header row followed by one row per record, and a tapped row
 * starts StoredValueUsedHistoryInfoActivity with that record's fields. The Backend is started
 * before and stopped after each test, so requests() holds only this test's calls, and index 0 is
 * the history request.
 */
package com.velsabex.community.ui.keepcar.activity;

import static com.velsabex.community.ui.login.AccountTestKit.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.host.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The stored-value card's usage history: the list asks the backend for the card's records, shows a
 * header and one row per record, and a tapped row opens its detail with the record's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredValueUsedHistoryActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // pointAppHere must follow start, so the app's calls reach this server rather than any
        // other address.
        backend = new Backend().start();
        backend.pointAppHere();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheCardsRecordsAndOpensOneRow() throws Exception {
        Intent intent = new Intent().putExtra("cardNo", "8801");
        // setup() runs create, start and resume, and the history request is sent from there, so it
        // is already under way when the list is looked up.
        StoredValueUsedHistoryActivity activity = Robolectric.buildActivity(StoredValueUsedHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The answer arrives on another thread; waitFor keeps idling the main looper until the
        // adapter has been filled, for up to 30 s.
        AccountTestKit.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The card number is sent as a JSON string in a single form field named params, not as
        // separate fields.
        assertEquals("{\"cardNo\":\"8801\"}", backend.requests().get(0).fields.get("params"));
        assertEquals("/app/tCardInfo/getCardUseRecordList", backend.requests().get(0).path);
        // A RecyclerView creates no child rows until it is measured and laid out; 720 x 1280 is
        // the size AccountTestKit.layout uses, which is tall enough for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Three items: the header plus the two stubbed records.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("[   日期, 类型, 额度, 使用, 余额]", texts(list.getChildAt(0)).toString());
        assertEquals("[2026-11-02, 消费, 1000.00, 350.50, 649.50]", texts(list.getChildAt(1)).toString());
        assertEquals("[2026-12-01, 充值, 649.50, 500.00, 1149.50]", texts(list.getChildAt(2)).toString());

        // Child 0 is the header, so child 1 is the first record, the 2026-11-02 purchase.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoredValueUsedHistoryInfoActivity.class.getName(), next.getComponent().getClassName());
        // Building the detail screen from the intent that was started checks that the record
        // travels in that intent's extras.
        StoredValueUsedHistoryInfoActivity info = Robolectric.buildActivity(StoredValueUsedHistoryInfoActivity.class, next).setup().get();
        List<String> shown = texts(info.findViewById(R.id.content_layout));
        // The detail shows the amount as 350.5元, while the list row for the same record shows
        // 350.50.
        assertEquals("[门店, 朝阳门店, 单号, BY20261102001, 业务类型, 消费, 消费类型, 保养, 金额, 350.5元]", shown.toString());
        assertEquals("2026-11-02", ((TextView) info.findViewById(R.id.used_date)).getText().toString());
    }
}
