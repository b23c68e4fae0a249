/*
 * Holds one map service point: key, name, image and address text plus coordinates. It is marked
 * Serializable so it can be passed as a Serializable extra.
 */
package com.velsabex.community.model.publicmodel;

import java.io.Serializable;

/**
 * 地图上的门店（服务点）
 */
public class HelpBean implements Serializable {
    /**
     * erpkey is the only identifier field, and nothing checks that it is set or unique.
     */
    private String erpkey;
    private String name;
    private String img;
    private String address;
    /**
     * Latitude and longitude are strings, so callers must parse them into numbers before using
     * them on a map. A non-numeric value fails there rather than here.
     */
    private String lat;
    private String lng;
    private String type;

    public String getErpkey() {
        return erpkey;
    }

    public void setErpkey(String erpkey) {
        this.erpkey = erpkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
