/*
 * Data for one community site offered for booking. Being Serializable lets Java serialization
 * carry it, for example in an Intent extra.
 */
package com.velsabex.community.model.homepage.appointment;

import java.io.Serializable;

/**
 * 预约社区（站点）
 */
public class AppointmentCommunityBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing
     * the fields breaks reading instances serialized earlier.
     */
    private String id;
    private String name;
    private String address;
    /**
     * Distance is kept as text, so comparing or sorting sites by it needs parsing.
     */
    private String distance; //距离(km)
    /**
     * Only 1 marks the default site; any other value, including the unset 0, means it is not the
     * default.
     */
    private int defaultFlag; //1:默认社区
    private boolean activityType;
    /**
     * Selection state for the page, stored next to the server fields and false by default.
     */
    private boolean panDun; //是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public boolean isActivityType() {
        return activityType;
    }

    public void setActivityType(boolean activityType) {
        this.activityType = activityType;
    }

    public boolean isPanDun() {
        return panDun;
    }

    public void setPanDun(boolean panDun) {
        this.panDun = panDun;
    }
}
