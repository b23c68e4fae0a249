/*
 * Checks how the profile screen shows saved user data, then runs three edits in sequence, each
 * answered by the same update request. The nickname and city editors are separate activities,
 * which the test builds from the recorded intent; their results are passed back to the profile by
 * hand. The sex editor is a popup on the profile itself. Every edit sends the whole profile, so
 * later requests must still carry earlier changes, which the final name check confirms.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import static com.velsabex.community.ui.login.AccountTestKit.rows;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.topPopup;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile shows the saved user; each edit (nickname, city, sex) sends the whole profile and
 * shows the new value.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnInfoActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
        // These saved values are what the profile shows on open, and what each update copies for
        // the fields it does not change.
        SharedPreferencesUtil.saveUserLogicId("L-808631");
        SharedPreferencesUtil.saveUserName("小李");
        SharedPreferencesUtil.saveUserSex("1");
        SharedPreferencesUtil.saveUserArea("沈阳市");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    /**
     * Takes the newest recorded request and asserts its path, so it is meaningful only right after
     * waitForRequests has seen the new one.
     */
    private JSONObject lastUpdate() throws Exception {
        Backend.Request r = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/community/appMember/appUpdateUserInfo", r.path);
        return new JSONObject(r.fields.get("params"));
    }

    @Test
    public void editsNicknameCityAndSex() throws Exception {
        OwnInfoActivity profile = Robolectric.buildActivity(OwnInfoActivity.class, new Intent()).setup().get();
        // Waits for the request sent on open before reading the fields.
        waitForRequests(backend, 1);
        assertEquals("小李", text(profile.getWindow().getDecorView(), R.id.name));
        assertEquals("女", text(profile.getWindow().getDecorView(), R.id.sex));
        assertEquals("沈阳市", text(profile.getWindow().getDecorView(), R.id.address));
        // the intro lies below its title, not over it
        AccountTestKit.layout(profile.getWindow().getDecorView());
        int[] title = new int[2], intro = new int[2];
        profile.findViewById(R.id.introduce_title).getLocationOnScreen(title);
        profile.findViewById(R.id.introduce).getLocationOnScreen(intro);
        // Screen Y positions are compared: the intro's top must lie at or below the title's
        // bottom.
        assertTrue(intro[1] >= title[1] + profile.findViewById(R.id.introduce_title).getHeight());

        // nickname: the editor returns the text, the profile sends it with the saved sex (女 = 1)
        profile.findViewById(R.id.name_layout).performClick();
        Intent toEditor = shadowOf(profile).getNextStartedActivity();
        EdittextOwnActivity editor = Robolectric.buildActivity(EdittextOwnActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.info_et)).setText("车友小李");
        editor.findViewById(R.id.right_btn).performClick();
        // The editor's result is delivered by hand. The update is sent only when the profile
        // handles it, so the request count is taken after this call.
        shadowOf(profile).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        int sent = backend.requests().size();
        waitForRequests(backend, sent + 1);
        assertEquals("车友小李", text(profile.getWindow().getDecorView(), R.id.name));
        assertEquals("车友小李", lastUpdate().getString("name"));
        assertEquals(1, lastUpdate().getInt("sex"));
        assertEquals("L-808631", lastUpdate().getString("user_logicid"));

        // city: province, then city in the popup; the picker returns it with 市
        profile.findViewById(R.id.address_layout).performClick();
        Intent toCities = shadowOf(profile).getNextStartedActivity();
        // The picker is opened with isSaveCity set to false. The check's default is true, so the
        // extra must be present and false.
        assertEquals(false, toCities.getBooleanExtra("isSaveCity", true));
        CityChooseActivity cities = Robolectric.buildActivity(CityChooseActivity.class, toCities).setup().get();
        RecyclerView provinces = cities.findViewById(R.id.province_recyclerview);
        // The stub answers with three provinces. The first holds its cities in a nested list, and
        // that list's first row is clicked to raise the city popup.
        waitFor(() -> provinces.getAdapter().getItemCount() == 3);
        rows((RecyclerView) rows(provinces).get(0).findViewById(R.id.name_recycler_view)).get(0).performClick();
        waitFor(() -> topPopup(cities.getWindow().getDecorView()) != null);
        // Index 1 in the popup is the city that the profile later shows and sends.
        rows((RecyclerView) topPopup(cities.getWindow().getDecorView()).findViewById(R.id.city_name_recycler_view)).get(1).performClick();
        shadowOf(profile).receiveResult(toCities, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        sent = backend.requests().size();
        waitForRequests(backend, sent + 1);
        assertEquals("大连市", text(profile.getWindow().getDecorView(), R.id.address));
        assertEquals("大连市", lastUpdate().getString("area"));

        // sex: the picker starts on 男; confirming sends 0
        profile.findViewById(R.id.sex_layout).performClick();
        // The count is taken after opening the popup and before confirming, so the awaited request
        // is the one the confirm sends.
        sent = backend.requests().size();
        topPopup(profile.getWindow().getDecorView()).findViewById(R.id.right_btn).performClick();
        waitForRequests(backend, sent + 1);
        assertEquals("男", text(profile.getWindow().getDecorView(), R.id.sex));
        assertEquals(0, lastUpdate().getInt("sex"));
        // The name set two edits earlier is still sent, showing that each update carries the full
        // profile.
        assertEquals("车友小李", lastUpdate().getString("name"));
    }
}
