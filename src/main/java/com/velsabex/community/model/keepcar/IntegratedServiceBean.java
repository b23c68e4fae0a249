/*
 * Describes one service item with its id, name, owning order id, a total, a frequency and a
 * remark, all stored as strings with no parsing or checks.
 */
package com.velsabex.community.model.keepcar;

/**
 * 综合服务
 */
public class IntegratedServiceBean {
    private String itemId;
    private String itemName;
    private String orderId;
    /**
     * totalNum and frequency are strings, not numbers, so any arithmetic or comparison needs
     * parsing by the caller, which must handle null or non-numeric text.
     */
    private String totalNum;
    private String remark;
    private String frequency;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
