/*
 * Registers for orientation sensor events at UI rate on start and unregisters on stop. Each
 * event's heading in degrees goes to the listener only when it differs by more than one degree
 * from the last reported value. Without a listener, events are read but nothing is reported.
 */
package com.velsabex.community.utils.baidu;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器：手机朝向（0-360 度）变化时回调，用于地图上定位箭头的方向
 */
public class MyOrientationListener implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    /**
     * Starts at 0, so the first reading is reported only if it is more than 1 degree.
     */
    private float lastX;
    private OnOrientationListener onOrientationListener;

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    /** 开始监听 */
    public void start() {
        // If the service or the orientation sensor is missing, start registers nothing and no
        // callbacks arrive.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    /** 停止监听 */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // For TYPE_ORIENTATION, values[DATA_X] (index 0) is the azimuth in degrees, from 0 to
            // 360.
            float x = event.values[SensorManager.DATA_X];
            // 比上次回调的方向变化超过 1 度才回调，避免频繁刷新
            if (Math.abs(x - lastX) > 1.0 && onOrientationListener != null) {
                // lastX moves only on a report, so slow drift still adds up: 10.0, 10.6, 11.2
                // reports at 11.2. Crossing north counts the full gap: 359.5 to 0.3 differs by
                // 359.2 and is reported.
                onOrientationListener.onOrientationChanged(x);
                lastX = x;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
