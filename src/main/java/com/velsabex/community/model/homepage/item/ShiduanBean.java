/*
 * Holds one maintenance time slot with its discount: an id, the discount, the start and end bounds
 * and the slot label, all as strings.
 */
package com.velsabex.community.model.homepage.item;

/**
 * 保养时段
 */
public class ShiduanBean {
    private String logicid;
    /**
     * Kept as text, so any price calculation must parse it and handle null.
     */
    private String discount;
    /**
     * Named mintime in lower case, while AppointmentTimeBean2 uses minTime, so a mapper that binds
     * by property name fills the two beans from different keys.
     */
    private String mintime;
    private String maxtime;
    private String timeslot;

    public String getLogicid() {
        return logicid;
    }

    public void setLogicid(String logicid) {
        this.logicid = logicid;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMintime() {
        return mintime;
    }

    public void setMintime(String mintime) {
        this.mintime = mintime;
    }

    public String getMaxtime() {
        return maxtime;
    }

    public void setMaxtime(String maxtime) {
        this.maxtime = maxtime;
    }

    public String getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }
}
