/*
 * Checks the orientation listener's change filter, which sends the first sensor value to the
 * callback only when the value differs by more than one degree from the value last reported.
 */
package com.velsabex.community.utils.baidu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's direction for the map arrow: a turn is reported once it is more than 1 degree from
 * the direction reported last.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrientationListenerTest {

    @Test
    public void aSlowTurnIsReportedOnceItIsMoreThanOneDegreeFromTheLastReport() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric has no orientation sensor by default; one is registered on the shadow
        // SensorManager so that start() can find it.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        List<Float> reported = new ArrayList<>();
        MyOrientationListener listener = new MyOrientationListener(app);
        listener.setOnOrientationListener(reported::add);
        listener.start();

        // Trace: 0.6 is not reported; 1.2 is reported; 1.8 is only 0.6 from the reported 1.2, so
        // it is dropped.
        for (float x : new float[]{0.6f, 1.2f, 1.8f}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{x, 0, 0}).build());
        }
        assertEquals("[1.2]", reported.toString());
    }
}
