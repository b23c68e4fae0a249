/*
 * Builds the violations form from a MemberCarBean extra. It checks the fields the form fills, the
 * popup letter keyboard that edits the engine number, and the intent the query button starts. No
 * backend is involved: the query intent is read from the activity shadow, not launched, so
 * QueryResultActivity never runs here.
 */
package com.velsabex.community.ui.homepage.activity.trafficViolations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The violations form as the car card opens it: the car's numbers fill the form, the letter
 * keyboard edits them, and the query goes on with the edited numbers and the car's plate.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficViolationsActivityTest {

    @Test
    public void editsTheCarsNumbersAndQueriesThem() {
        MemberCarBean car = new MemberCarBean();
        car.setNumber("京A12345");
        car.setBrand("大众");
        car.setModel("速腾 1.4T");
        car.setVin("LFV2A21K6A3012345");
        car.setEngineNo("EA211");
        car.setCarErpkey("C88");
        TrafficViolationsActivity form = Robolectric.buildActivity(TrafficViolationsActivity.class,
                new Intent().putExtra("title", "违章查询").putExtra("carBean", car)).setup().get();
        assertEquals("违章查询", ((TextView) form.findViewById(R.id.common_title)).getText().toString());
        assertEquals("京A12345", ((TextView) form.findViewById(R.id.car_number)).getText().toString());
        assertEquals("EA211", ((TextView) form.findViewById(R.id.engine_no)).getText().toString());

        // Clicking the engine number field opens the keyboard as a popup, and the application
        // shadow returns the latest popup.
        form.findViewById(R.id.engine_no).performClick();
        PopupWindow keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Delete removes the last character and 8 appends one, so EA211 becomes EA218; done writes
        // the edited value back to the field.
        keys.getContentView().findViewById(R.id.key_board_del).performClick();
        keys.getContentView().findViewById(R.id.key_board_8).performClick();
        keys.getContentView().findViewById(R.id.key_board_done).performClick();
        assertEquals("EA218", ((TextView) form.findViewById(R.id.engine_no)).getText().toString());

        // The query carries the edited engine number EA218 along with the car's own vin, key and
        // plate, under the extra names QueryResultActivity reads.
        form.findViewById(R.id.query_btn).performClick();
        Intent query = shadowOf(form).getNextStartedActivity();
        assertEquals(QueryResultActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("LFV2A21K6A3012345", query.getStringExtra("vin"));
        assertEquals("EA218", query.getStringExtra("engineNo"));
        assertEquals("C88", query.getStringExtra("carErpkey"));
        assertEquals("京A12345", query.getStringExtra("number"));
    }
}
