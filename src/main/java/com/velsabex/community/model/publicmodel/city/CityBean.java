/*
 * Pairs a city name with a Baidu map LatLng coordinate.
 */
package com.velsabex.community.model.publicmodel.city;

import com.baidu.mapapi.model.LatLng;

/**
 * 城市
 */
public class CityBean {
    private String name;
    /**
     * The LatLng object is stored and returned by reference, and it is null until set.
     */
    private LatLng latLng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
