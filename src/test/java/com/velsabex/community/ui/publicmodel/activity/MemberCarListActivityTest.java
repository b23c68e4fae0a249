/*
 * Walks the garage screen opened for a result ("isResule" true) against the stub backend. The
 * member's cars load, and the second car is made the default. The same car is then edited and
 * saved on EditCarActivity, and tapping its row finishes the garage with that car as the result.
 * Every step reads the request log by index, so the steps must run in this order. Each new request
 * shifts the indexes that the later assertions use.
 */
package com.velsabex.community.ui.publicmodel.activity;

import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.rows;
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
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's garage as a form opens it to pick a car: the member's cars come from the backend, one
 * is made the default, another is edited and saved, and a tapped car goes back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCarListActivityTest {

    /**
     * A fresh loopback server for each test; it answers each path from its data file and records
     * the requests oldest first.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // Redirects the app's hosts, which are set as system properties, to this server, so no
        // real backend is reached.
        backend.pointAppHere();
        // Stored keys that the list and set-default requests read: the member key goes out as
        // member_erpkey, and the user id as user_logicid inside params.
        SharedPreferencesUtil.saveMemberErpKey("M2001");
        SharedPreferencesUtil.saveUserLogicId("U1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void setsTheDefaultEditsACarAndHandsOneBack() throws Exception {
        // "isResule" true makes a row tap hand the car back through setResult rather than only
        // browsing.
        MemberCarListActivity garage = Robolectric.buildActivity(MemberCarListActivity.class,
                new Intent().putExtra("isResule", true)).setup().get();
        RecyclerView list = garage.findViewById(R.id.recycler_view);
        // The list fills asynchronously once the backend replies, so rows can't be read before the
        // adapter has items.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("/app/memberCar/getMemberCarList", backend.requests().get(0).path);
        assertEquals("M2001", backend.requests().get(0).fields.get("member_erpkey"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("辽B67890", text(rows(list).get(1), R.id.car_number));
        // Row 0 comes back as the current default, so its button reads as the default label, and
        // row 1 offers to become it.
        assertEquals("默认车辆", text(rows(list).get(0), R.id.set_default_btn));
        assertEquals("设为默认", text(rows(list).get(1), R.id.set_default_btn));

        rows(list).get(1).findViewById(R.id.set_default_btn).performClick();
        // The tap triggers more traffic than the single setDefaultCar call, so the test waits for
        // three requests in all before reading index 1.
        waitForRequests(backend, 3);
        assertEquals("/app/memberCar/setDefaultCar", backend.requests().get(1).path);
        // The app sends the set-default data as one form field, "params", holding a JSON object,
        // not as separate fields.
        JSONObject made = new JSONObject(backend.requests().get(1).fields.get("params"));
        assertEquals("CAR02", made.getString("carErpkey"));
        assertEquals("U1001", made.getString("user_logicid"));

        rows(list).get(1).findViewById(R.id.edit_car_btn).performClick();
        // The edit button only starts an activity, so the test builds EditCarActivity by hand from
        // the captured intent.
        Intent toEdit = shadowOf(garage).getNextStartedActivity();
        EditCarActivity edit = Robolectric.buildActivity(EditCarActivity.class, toEdit).setup().get();
        // The edit screen loads the car by key (request 3, key spelled carErpKey), and its VIN and
        // register date come from that reply.
        waitForRequests(backend, 4);
        assertEquals("CAR02", new JSONObject(backend.requests().get(3).fields.get("params")).getString("carErpKey"));
        assertEquals("LHGCV1658K8012345", text(edit.getWindow().getDecorView(), R.id.car_vin));
        assertEquals("2021-03-18", text(edit.getWindow().getDecorView(), R.id.register_date));
        ((EditText) edit.findViewById(R.id.mileage_et)).setText("15600");
        edit.findViewById(R.id.submit_edit_info).performClick();
        // Saving finishes the edit screen; after that the save request is request 4.
        waitFor(edit::isFinishing);
        assertEquals("/app/memberCar/saveMemberCar", backend.requests().get(4).path);
        JSONObject saved = new JSONObject(backend.requests().get(4).fields.get("params"));
        // Only mileage was typed, so number and numberDate in the save come from the loaded car.
        assertEquals("辽B67890", saved.getString("number"));
        assertEquals("15600", saved.getString("mileage"));
        assertEquals("2021-03-18", saved.getString("numberDate"));

        rows(list).get(1).findViewById(R.id.ll_item_member_car_bg).performClick();
        assertTrue(garage.isFinishing());
        // The result code is 1, and the extra "memberCarBean" carries the tapped row's car.
        assertEquals(1, shadowOf(garage).getResultCode());
        assertEquals("辽B67890", ((MemberCarBean) shadowOf(garage).getResultIntent().getSerializableExtra("memberCarBean")).getNumber());
    }
}
