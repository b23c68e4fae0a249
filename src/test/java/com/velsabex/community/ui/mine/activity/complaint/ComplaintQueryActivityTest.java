/*
 * Checks the complaint progress screen for both of its states. The first request asks for status
 * 0, and the 已完成 tab sends a second request for status 1. The test then opens the top finished
 * complaint and builds its detail screen from the captured intent. The detail screen is checked
 * for its texts and its two pictures.
 */
package com.velsabex.community.ui.mine.activity.complaint;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Complaint progress (the complaint screen's right button): the user's complaints in handling, or
 * finished ones after the "已完成" tab; a row opens the complaint with its pictures and the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintQueryActivityTest {

    /**
     * setUp starts this stub and calls pointAppHere, and the test reads its requests by index.
     */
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
    public void listsComplaintsByStatusAndOpensOne() throws Exception {
        ComplaintQueryActivity a = Robolectric.buildActivity(ComplaintQueryActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The first page loads asynchronously, so nothing is read before rows appear.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("/community/complain/getComplain", backend.requests().get(0).path);
        // The body is compared as a string, so key order matters. Status 0 is the list shown when
        // the screen opens.
        assertEquals("{\"userLogicid\":\"U100\",\"status\":\"0\"}", backend.requests().get(0).fields.get("params"));
        layout(list);
        assertEquals("[维修质量, 更换刹车片后仍有异响。, 2026-11-10 16:45, 查看详情]", shownTexts(list.getChildAt(0)).toString());

        a.findViewById(R.id.hptv_complaint_query_wancheng).performClick();
        // The tab reloads the list asynchronously, so the test blocks until the stub has recorded
        // two requests.
        waitForRequests(backend, 2);
        assertEquals("{\"userLogicid\":\"U100\",\"status\":\"1\"}", backend.requests().get(1).fields.get("params"));

        // The list is laid out again, so the children now hold the finished complaints and not the
        // ones from the first load.
        layout(list);
        assertEquals("[服务态度, 保养时前台接待未告知等待时间，等了两个小时。, 2026-11-03 10:21, 查看详情]", shownTexts(list.getChildAt(0)).toString());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        ComplaintQueryDetailActivity detail = Robolectric.buildActivity(ComplaintQueryDetailActivity.class, next).setup().get();
        // The parent of the type text holds the whole detail block. Its texts come in order: type,
        // time, complaint, reply, and the reply time.
        assertEquals("[服务态度, 2026-11-03 10:21, 投诉内容:  保养时前台接待未告知等待时间，等了两个小时。, 反馈内容:  已与门店核实并致歉，后续将提前告知等待时间。, 2026-11-04 09:00]",
                shownTexts((View) detail.findViewById(R.id.tv_complaint_detalis_type).getParent()).toString());
        // This complaint carries two pictures, shown as two grid entries.
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_complaint_detalis)).getAdapter().getCount());
    }
}
