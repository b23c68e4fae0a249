// Stand-in for the Baidu search SDK's DrivingRouteLine: one driving route (metres, seconds).
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
    private int distance;
    private int duration;

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
