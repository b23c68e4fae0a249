/*
 * Holds the detail view of one order: the same identifying, status and count fields as the list
 * entry, plus orderType and a list of OrderDetailShopBean entries. All values pass through the
 * plain accessors unchanged.
 */
package com.velsabex.community.model.mine.order;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean {
    private String id;
    private String date;
    private String totalAmount;
    /**
     * An unset status reads as 0. statusName is a separate string and is never derived from it
     * here.
     */
    private int status;
    private String statusName;
    private String orderType;
    private String scanCode;
    /**
     * count is held apart from orderDetailShopBeanList, so it is not guaranteed to match any total
     * over that list.
     */
    private int count; //商品总数
    /**
     * The list is kept by reference: the setter stores the given object and the getter returns it.
     * It is null until set.
     */
    private List<OrderDetailShopBean> orderDetailShopBeanList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OrderDetailShopBean> getOrderDetailShopBeanList() {
        return orderDetailShopBeanList;
    }

    public void setOrderDetailShopBeanList(List<OrderDetailShopBean> orderDetailShopBeanList) {
        this.orderDetailShopBeanList = orderDetailShopBeanList;
    }
}
