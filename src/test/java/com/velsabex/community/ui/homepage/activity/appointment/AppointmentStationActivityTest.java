/*
 * Builds the station picker with two beans passed as a serializable extra and lays out its
 * RecyclerView by hand. It checks that the second row shows the second bean, then taps that row
 * and reads back the result the activity set before finishing.
 */
package com.velsabex.community.ui.homepage.activity.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.homepage.appointment.AppointmentCommunityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The booking form hands over its community's service stations; the list shows each name and
 * address, and the picked one goes back with result 108.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentStationActivityTest {

    /**
     * Builds a bean with only id, name and address set, which is all the rows and the result check
     * read.
     */
    private static AppointmentCommunityBean station(String id, String name, String address) {
        AppointmentCommunityBean b = new AppointmentCommunityBean();
        b.setId(id);
        b.setName(name);
        b.setAddress(address);
        return b;
    }

    @Test
    public void listsStationsAndReturnsThePickedOne() {
        ArrayList<AppointmentCommunityBean> list = new ArrayList<>();
        list.add(station("S01", "望京服务站", "朝阳区望京街10号"));
        list.add(station("S02", "酒仙桥服务站", "朝阳区酒仙桥路4号"));
        Bundle bundle = new Bundle();
        // The picker reads its stations from this key in the intent extras.
        bundle.putSerializable("appointmentStationList", list);
        AppointmentStationActivity a = Robolectric.buildActivity(AppointmentStationActivity.class, new Intent().putExtras(bundle)).setup().get();

        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView creates no child views and getChildAt
        // returns null; 720 by 1280 leaves room for both rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Child 1 is the second row, so its texts must come from the second bean, S02.
        ViewGroup row = (ViewGroup) rv.getChildAt(1);
        assertEquals("酒仙桥服务站", ((TextView) row.findViewById(R.id.tv_item_appointment_station_name)).getText().toString());
        assertEquals("朝阳区酒仙桥路4号", ((TextView) row.findViewById(R.id.tv_item_appointment_station_address)).getText().toString());

        row.performClick();
        assertTrue(a.isFinishing());
        assertEquals(108, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        // The string extra carries the fixed word 成功 rather than a name; the picked station itself
        // travels as the bean under appointmentStationBean.
        assertEquals("成功", result.getStringExtra("appointmentStation"));
        assertEquals("S02", ((AppointmentCommunityBean) result.getSerializableExtra("appointmentStationBean")).getId());
    }
}
