// Stand-in for the Baidu map SDK's Marker: a marker's position and extra data (nothing draws it).
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final LatLng position;
    private Bundle extraInfo;
    private boolean perspective;

    Marker(LatLng position) {
        this.position = position;
    }

    public void setPerspective(boolean perspective) {
        this.perspective = perspective;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
