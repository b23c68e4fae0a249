/*
 * Builds GoodsEvaluateListActivity against a local Backend and checks both the first request it
 * sends and the rows it renders from the reply. The single test waits on the adapter count rather
 * than on a request path. It then lays the RecyclerView out by hand so that the rows exist as
 * child views that can be read.
 */
package com.velsabex.community.ui.mall.activity;

import static com.velsabex.community.ui.login.AccountTestKit.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.host.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A goods item's comment list, opened from the goods detail's "all comments" with goodsId and the
 * detail's orderType as commentType: it asks for page 1 and shows one row per comment.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsEvaluateListActivityTest {

    /**
     * Started before and stopped after each test. Its recorded requests are read in order, where
     * index 0 is the first request the activity sent.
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
    public void listsTheGoodsComments() throws Exception {
        Intent intent = new Intent().putExtra("goodsId", "G100").putExtra("commentType", "0");
        GoodsEvaluateListActivity activity = Robolectric.buildActivity(GoodsEvaluateListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waiting on the adapter count rather than on the request means the reply has already been
        // parsed into rows before the request checks run.
        AccountTestKit.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("/app/goods/getTGoodsComment", backend.requests().get(0).path);
        JSONObject sent = new JSONObject(backend.requests().get(0).fields.get("params"));
        assertEquals("G100", sent.getString("goodsId"));
        assertEquals("0", sent.getString("commentType"));
        assertEquals(1, sent.getInt("page"));

        // Measuring and laying out at an exact 720 by 1280 makes the RecyclerView bind its rows as
        // children. getChildAt below can read them only after this.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> first = texts(list.getChildAt(0));
        // Each row shows the commenter, the comment text and the spec bought, and all three are
        // checked in the first row.
        assertEquals(true, first.contains("张三") && first.contains("很好用") && first.contains("4L装"));
        assertEquals(true, texts(list.getChildAt(1)).contains("发货快"));
        assertEquals("商品评价", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());
        // With rows present, the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
