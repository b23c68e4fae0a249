/*
 * Runs the goods-comment screen against a fresh local backend that records each request, with a
 * user id saved before the test and the backend stopped after it. The test first taps send with no
 * text and expects only a toast and no request. It then types a comment and checks how the
 * intent's goods item is spread over the params JSON: the item's id goes out as id, its spec id as
 * specId and its goods id as goodsId, next to the orderId and commentType extras.
 */
package com.velsabex.community.ui.mall.activity;

import static com.velsabex.community.ui.login.AccountTestKit.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.host.Backend;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Commenting on a bought item, opened from the order list with the order's goods, orderId and the
 * goods type as commentType: without pictures it sends the text and the default five stars, then
 * closes with result 6.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGoodsCommentActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new Backend per test means index 0 below is this test's own first request, with
        // nothing left over from another test.
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void sendsTheCommentAndReturnsResult6() throws Exception {
        OrderGoodsBean goods = new OrderGoodsBean();
        goods.setId("D1");
        goods.setGoodsId("G100");
        goods.setGoodsSpecId("SP1");
        goods.setGoodsName("全合成机油 5W-30");
        goods.setGoodsPrice("299.00");
        goods.setGoodsType("0");
        // commentType is copied from the goods type, so the "0" set above is the value expected
        // later in the sent params.
        Intent intent = new Intent().putExtra("orderGoodsBean", goods).putExtra("orderId", "O9001")
                .putExtra("commentType", goods.getGoodsType());
        SendGoodsCommentActivity activity = Robolectric.buildActivity(SendGoodsCommentActivity.class, intent).setup().get();
        assertEquals("全合成机油 5W-30", ((TextView) activity.findViewById(R.id.goods_item_name)).getText().toString());
        assertEquals("299.00", ((TextView) activity.findViewById(R.id.goods_item_price)).getText().toString());

        activity.findViewById(R.id.send_comment).performClick();
        assertEquals("请输入评价内容", lastToast());
        // Zero requests shows the empty-content check stops the send before any request is built.
        assertEquals(0, backend.requests().size());

        ((EditText) activity.findViewById(R.id.comment_content)).setText("很好用");
        activity.findViewById(R.id.send_comment).performClick();
        // Sending does not finish within the click, so the test waits until the activity is
        // finishing before it reads the recorded request.
        AccountTestKit.waitFor(() -> !(!activity.isFinishing()));
        assertEquals("/app/goods/commitTGoodsComment", backend.requests().get(0).path);
        // The body travels as one form field named params that holds a JSON object, so it is
        // parsed before its keys are checked.
        JSONObject sent = new JSONObject(backend.requests().get(0).fields.get("params"));
        assertEquals("D1", sent.getString("id"));
        assertEquals("SP1", sent.getString("specId"));
        assertEquals("G100", sent.getString("goodsId"));
        assertEquals("O9001", sent.getString("orderId"));
        assertEquals("很好用", sent.getString("content"));
        // No star was touched, so the 5 sent is the screen's default rating.
        assertEquals(5, sent.getInt("level"));
        // With no pictures picked, imgs is still sent as a key; getString would throw if the key
        // were missing.
        assertEquals("", sent.getString("imgs"));
        assertEquals("0", sent.getString("commentType"));
        assertTrue(activity.isFinishing());
        // The result code is what the opener receives, and the last toast must now be the success
        // text rather than the empty-content warning.
        assertEquals(6, shadowOf(activity).getResultCode());
        assertEquals("评价成功", lastToast());
    }
}
