package com.velsabex.community.ui.homepage.activity.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velsabex.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The booking form opens the service agreement with its title and HTML; agreeing closes it with
 * result 103, which the form takes as the ticked box.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentHeTongDetailsActivityTest {

    @Test
    public void agreeingReturns103() {
        Intent in = new Intent().putExtra("Html", "<p>预约服务协议正文</p>").putExtra("title", "《预约服务协议》");
        AppointmentHeTongDetailsActivity a = Robolectric.buildActivity(AppointmentHeTongDetailsActivity.class, in).setup().get();
        assertEquals("《预约服务协议》", ((TextView) a.findViewById(R.id.common_title)).getText().toString());

        a.findViewById(R.id.ll_appointment_hetong).performClick();
        assertTrue(a.isFinishing());
        assertEquals(103, shadowOf(a).getResultCode());
    }
}
