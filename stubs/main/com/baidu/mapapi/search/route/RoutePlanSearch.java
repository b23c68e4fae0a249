// Stand-in for the Baidu search SDK's RoutePlanSearch: no search service can be had, so a driving
// search answers, on the main looper, one route line whose distance is the straight-line distance
// in metres between its two ends and whose duration is that distance at a city speed of 30 km/h.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

public class RoutePlanSearch {
    private static final double EARTH_RADIUS_M = 6371000;
    private static final double CITY_SPEED_M_PER_S = 30 / 3.6;

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final OnGetRoutePlanResultListener target = listener;
        if (target == null) {
            return false;
        }
        LatLng from = option.from.location;
        LatLng to = option.to.location;
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(Math.toRadians(to.longitude - from.longitude) / 2), 2);
        double metres = 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
        final DrivingRouteLine line = new DrivingRouteLine((int) Math.round(metres),
                (int) Math.round(metres / CITY_SPEED_M_PER_S));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetDrivingRouteResult(new DrivingRouteResult(Collections.singletonList(line)));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
