/*
 * Groups the two lists of an upkeep form, slot time entries and advisers, with no logic. Either
 * list stays null until set and is returned as the same reference.
 */
package com.velsabex.community.model.homepage.item;

import java.util.List;

public class UpKeepFormBean {

    private List<AppointmentTimeBean2> slotTimeList;

    private List<AppointmentAdviserBean> adviserList;


    public List<AppointmentTimeBean2> getSlotTimeList() {
        return slotTimeList;
    }

    public void setSlotTimeList(List<AppointmentTimeBean2> slotTimeList) {
        this.slotTimeList = slotTimeList;
    }

    public List<AppointmentAdviserBean> getAdviserList() {
        return adviserList;
    }

    public void setAdviserList(List<AppointmentAdviserBean> adviserList) {
        this.adviserList = adviserList;
    }
}
