/*
 * Holds one row of the rescue report history: the date, address, car number, status code and
 * display name, a money amount and a key, each with a plain getter and setter.
 */
package com.velsabex.community.model.homepage.item;

/**
 * 救援上报记录
 */
public class ReportHistoryBean {
    private String date;
    private String address;
    private String carNumber;
    private String statusName;
    /**
     * status and statusName are set separately, so nothing keeps them in step; a caller that
     * changes one must change the other.
     */
    private String status;
    /**
     * A double that reads 0.0 when the amount is absent.
     */
    private double money;
    private String erpKey;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getErpKey() {
        return erpKey;
    }

    public void setErpKey(String erpKey) {
        this.erpKey = erpKey;
    }
}
