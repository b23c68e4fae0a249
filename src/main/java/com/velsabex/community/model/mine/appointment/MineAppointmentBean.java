/*
 * Holds one appointment record: a type, the plate, date and time slot, shop name and address, and
 * an employee name, all as strings with no checks.
 */
package com.velsabex.community.model.mine.appointment;

/**
 * 我的预约
 */
public class MineAppointmentBean {
    /**
     * type is a free string; no allowed values are checked here.
     */
    private String type;
    private String number; //车牌号
    /**
     * Date and time slot are separate unparsed strings, so sorting or comparing appointments needs
     * parsing by the caller.
     */
    private String appointmentDate;
    private String timeSlot;
    private String shopName;
    private String shopAddress;
    /**
     * Stays null when unset; no default text is supplied.
     */
    private String employeeName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
}
