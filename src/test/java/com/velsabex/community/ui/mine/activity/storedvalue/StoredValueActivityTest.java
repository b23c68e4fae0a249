/*
 * Checks that the stored-value card screen sends one member-rights request built from saved ids
 * and shows the stub's two cards. setUp starts the stub, points the app at it, and saves the user
 * logic id and the member erpkey. These must exist before the activity is built, because the
 * request goes out on open.
 */
package com.velsabex.community.ui.mine.activity.storedvalue;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
 * The stored-value card screen (opened from the card list's right button as "门店储值") asks the
 * backend for the member's cards and shows one card per row.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredValueActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        backend.pointAppHere();
        SharedPreferencesUtil.saveUserLogicId("U100");
        SharedPreferencesUtil.saveMemberErpKey("M200");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheMembersCards() throws Exception {
        StoredValueActivity a = Robolectric.buildActivity(StoredValueActivity.class, new Intent().putExtra("title", "门店储值")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Setup returns before the answer is applied, so the test polls until rows exist.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        Backend.Request r = backend.requests().get(0);
        assertEquals("/community/appMember/getAppMemberRights2", r.path);
        // These are plain form fields, not a JSON params string as on other screens. type 5 comes
        // from the screen; the other two values come from setUp.
        assertEquals("{member_erpkey=M200, type=5, user_logicid=U100}", r.fields.toString());
        // The title shown is the one passed in the intent extra.
        assertEquals("门店储值", ((TextView) a.findViewById(R.id.common_title)).getText().toString());
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row shows, in order, the card name, plate, card number, balance in 元 and expiry.
        assertEquals("[门店储值卡, 辽A·3K721, 卡号 6218 0001 2231, 余额 1280.00元, 有效期至 2027-06-30]", shownTexts(list.getChildAt(0)).toString());
        assertEquals("[洗车储值卡, 辽A·8F065, 卡号 6218 0001 5608, 余额 300.50元, 有效期至 2026-12-31]", shownTexts(list.getChildAt(1)).toString());
    }
}
