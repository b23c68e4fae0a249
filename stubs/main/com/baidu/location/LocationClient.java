// Stand-in for the Baidu location SDK's LocationClient (location is a device): on start() it reports
// one fix read from the system properties location.lat, location.lng, location.province,
// location.city, location.district, location.street, location.streetNumber and location.address,
// posted to the main looper; an unset street or street number is empty text, as the SDK gives.
// Without location.lat and location.lng the fix fails (TypeCriteriaException, 62).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = readFix();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public void restart() {
        stop();
        start();
    }

    private static BDLocation readFix() {
        String lat = System.getProperty("location.lat");
        String lng = System.getProperty("location.lng");
        if (lat == null || lng == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE,
                    null, null, null, null, null, null);
        }
        return new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(lat), Double.parseDouble(lng),
                System.getProperty("location.province"), System.getProperty("location.city"),
                System.getProperty("location.district"), System.getProperty("location.street", ""),
                System.getProperty("location.streetNumber", ""), System.getProperty("location.address"));
    }
}
