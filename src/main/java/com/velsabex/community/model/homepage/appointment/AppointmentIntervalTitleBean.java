/*
 * Holds one booking time-slot heading and whether it is selected; that flag is named type and read
 * through isType.
 */
package com.velsabex.community.model.homepage.appointment;

/**
 * 预约时段标题（上午、下午、晚上）
 */
public class AppointmentIntervalTitleBean {
    private String title;
    private boolean type; //是否选中

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
