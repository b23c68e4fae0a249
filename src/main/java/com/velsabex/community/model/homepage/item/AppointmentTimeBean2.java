/*
 * Holds one maintenance booking time slot: an id, the slot label such as 08:00-09:00, and its
 * start and end bounds as separate strings.
 */
package com.velsabex.community.model.homepage.item;

/**
 * 保养预约时段
 */
public class AppointmentTimeBean2 {
    private String logicid;
    private String timeSlot; //时段，如 08:00-09:00
    /**
     * minTime and maxTime are strings, so ordering them as text only works at a fixed width; as
     * text, 8:00 sorts after 10:00.
     */
    private String minTime;
    private String maxTime;

    public String getLogicid() {
        return logicid;
    }

    public void setLogicid(String logicid) {
        this.logicid = logicid;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }
}
