/*
 * Holds one order for a list: identifying and display text, a numeric status with a separate
 * label, an item count, and the order's goods as a list of OrderGoodsBean. Every accessor stores
 * or returns its value unchanged, and no field is checked against another.
 */
package com.velsabex.community.model.mine.order;

import java.util.List;

/**
 * 订单
 */
public class OrderBean {
    private String id;
    private String shopName;
    private String date;
    private String totalAmount;
    /**
     * status and statusName are set independently, so nothing here keeps the label in step with
     * the code. An unset status reads as 0.
     */
    private int status;
    private String statusName;
    private String type;
    private String scanCode;
    /**
     * count is stored rather than computed from orderGoodsBeanList, so it can differ from the list
     * size.
     */
    private int count; //商品总数
    /**
     * The setter keeps the caller's list object and the getter returns that same object, so
     * changes made through either reference show in both. It is null until set.
     */
    private List<OrderGoodsBean> orderGoodsBeanList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public List<OrderGoodsBean> getOrderGoodsBeanList() {
        return orderGoodsBeanList;
    }

    public void setOrderGoodsBeanList(List<OrderGoodsBean> orderGoodsBeanList) {
        this.orderGoodsBeanList = orderGoodsBeanList;
    }
}
