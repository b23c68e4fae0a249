/*
 * Checks the complaint progress screen against a local backend while the default time zone is
 * fixed to UTC. The first test reads the steps and then rates a single ticked step. The second
 * swaps in a backend whose two steps carry no rating and rates both through select-all. The third
 * checks that a mix of rated and unrated steps is still shown in full. Ratings are given through a
 * dialog with a grid of options and a commit button, and a commit sends every step's rating.
 */
package com.velsabex.community.ui.mine.activity;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/**
 * A complaint's progress (from the evaluation list with "erpkey" and "logicid"): each handling step
 * with its time; an unrated step can be ticked and rated, or all of them at once, which sends every
 * step's rating and reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class TraceActivityTest {

    private Backend backend;
    /**
     * Keeps the JVM's default zone so that tearDown can put it back for later tests.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        // Step times are formatted in the default zone, so fixing UTC keeps the asserted time
        // strings the same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        backend = new Backend().start();
        backend.pointAppHere();
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(zone);
        AccountTestKit.stop(backend);
    }

    @Test
    public void showsStepsAndRatesTheTickedOne() throws Exception {
        Intent intent = new Intent().putExtra("erpkey", "CP2026110001").putExtra("logicid", "LG778");
        TraceActivity a = Robolectric.buildActivity(TraceActivity.class, intent).setup().get();
        ListView steps = a.findViewById(R.id.lvTrace);
        // The steps load after setup, so the test waits for the adapter before reading views.
        waitFor(() -> steps.getAdapter().getCount() > 0);

        assertEquals("/community/appComplaint/getAppComplainProcess", backend.requests().get(0).path);
        // Only the complaint key goes in the process request; the logicid extra is used when
        // ratings are sent.
        assertEquals("{\"complaintErpkey\":\"CP2026110001\"}", backend.requests().get(0).fields.get("params"));
        assertEquals("更换刹车片后仍有异响", ((TextView) a.findViewById(R.id.complaint_content)).getText().toString());
        // The whole window is laid out, so the list rows and the shown texts exist.
        layout(a.getWindow().getDecorView());
        assertEquals("[, 门店已受理，安排技师复检, 2026-11-05 09:30:00]", shownTexts(steps.getChildAt(0)).toString());
        // The second step already carries a rating and shows 满意, while the first shows none.
        assertEquals("[已重新调整刹车卡钳，异响消除, 2026-11-06 15:20:00, 满意]", shownTexts(steps.getChildAt(1)).toString());

        ((CheckBox) steps.getChildAt(0).findViewById(R.id.trace_check)).setChecked(true);
        a.findViewById(R.id.evaluate).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        GridView options = rating.findViewById(R.id.satisfaction_degree);
        layout(options);
        // The first option in the grid is picked; the sent value below shows that it stands for
        // "5".
        options.getChildAt(0).findViewById(R.id.satisfaction_degree_button).performClick();
        View commit = rating.findViewById(R.id.satisfaction_degree_commit);
        commit.performClick();
        // Three requests are expected: the first load, the rating commit, and a reload of the
        // process.
        waitFor(() -> backend.requests().size() >= 3);

        Backend.Request sent = backend.requests().get(1);
        assertEquals("/community/appComplaint/appCommitEvaluate", sent.path);
        JSONObject p = new JSONObject(sent.fields.get("params"));
        assertEquals("LG778", p.getString("logicid"));
        JSONArray ratings = new JSONArray(p.getString("resultList"));
        assertEquals("5", ratings.getJSONObject(0).getString("evaluation"));
        // The ticked step gets the chosen "5", and the step that was already rated keeps its "4",
        // so every step is sent, not only the ticked one.
        assertEquals("4", ratings.getJSONObject(1).getString("evaluation"));
        assertEquals("/community/appComplaint/getAppComplainProcess", backend.requests().get(2).path);
    }

    @Test
    public void selectAllGivesEveryUnratedStepTheChosenRating() throws Exception {
        // The shared backend is stopped before its replacement starts, so only one backend serves
        // the app.
        backend.stop();
        // The replacement answers the process path with two steps that have no evaluation, so both
        // of them are unrated.
        backend = AccountTestKit.backend("community/appComplaint/getAppComplainProcess", "{\"status\":200,\"mes\":\"成功\",\"data\":{\"issue\":\"空调异味\","
                + "\"resultList\":[{\"processtime\":\"1793871000000\",\"processresult\":\"已受理\"},{\"processtime\":\"1793978400000\",\"processresult\":\"已清洗蒸发箱\"}]}}");
        TraceActivity a = Robolectric.buildActivity(TraceActivity.class, new Intent().putExtra("erpkey", "CP2026110002").putExtra("logicid", "LG778")).setup().get();
        ListView steps = a.findViewById(R.id.lvTrace);
        waitFor(() -> steps.getAdapter().getCount() > 0);

        ((CheckBox) a.findViewById(R.id.all_choose)).setChecked(true);
        a.findViewById(R.id.evaluate).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        GridView options = rating.findViewById(R.id.satisfaction_degree);
        layout(options);
        options.getChildAt(0).findViewById(R.id.satisfaction_degree_button).performClick();
        rating.findViewById(R.id.satisfaction_degree_commit).performClick();
        // Two requests are expected here: the load and the commit.
        AccountTestKit.waitForRequests(backend, 2);

        JSONArray ratings = new JSONArray(new JSONObject(AccountTestKit.last(backend, "/community/appComplaint/appCommitEvaluate").fields.get("params")).getString("resultList"));
        assertEquals("5", ratings.getJSONObject(0).getString("evaluation"));
        // Both unrated steps get the option chosen once, which is "5".
        assertEquals("5", ratings.getJSONObject(1).getString("evaluation"));
    }

    @Test
    public void showsEveryStepWhenOnlySomeCarryARating() throws Exception {
        backend.stop();
        backend = AccountTestKit.backend("community/appComplaint/getAppComplainProcess", "{\"status\":200,\"mes\":\"成功\",\"data\":{\"issue\":\"空调异味\","
                + "\"resultList\":[{\"processtime\":\"1793871000000\",\"processresult\":\"已受理\"},{\"processtime\":\"1793978400000\",\"processresult\":\"已清洗蒸发箱\",\"evaluation\":\"4\"}]}}");
        TraceActivity a = Robolectric.buildActivity(TraceActivity.class, new Intent().putExtra("erpkey", "CP2026110003").putExtra("logicid", "LG778")).setup().get();
        // Only the load request is awaited, since nothing is rated in this test.
        AccountTestKit.waitForRequests(backend, 1);

        ListView steps = a.findViewById(R.id.lvTrace);
        // Both steps are listed even though only the second carries a rating.
        assertEquals(2, steps.getAdapter().getCount());
        // With steps present, tv_tousu_zanwu is GONE.
        assertEquals(View.GONE, a.findViewById(R.id.tv_tousu_zanwu).getVisibility());
    }
}
