/*
 * Holds one coupon's id, type, name, description, status, two number strings, price, validity
 * text, source, remark, two further type strings and a selection flag. It extends MultiItemEntity
 * and inherits whatever state that class declares.
 */
package com.velsabex.community.model.mine.coupon;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 优惠券
 */
public class CouponBean extends MultiItemEntity {
    private String id;
    private String type;
    private String name;
    private String desc;
    /**
     * status is a free string; no allowed set is checked here.
     */
    private String status;
    /**
     * carNumber and cardNumber differ by one letter but are separate fields; setCarNumber never
     * touches cardNumber.
     */
    private String carNumber;
    private String cardNumber; //券码
    /**
     * A binary double, so values such as 0.1 are held approximately; round when formatting or
     * comparing amounts.
     */
    private double price;
    private String time; //有效期
    private String infoSource;
    private String remark;
    private String couponMoneyType;
    private String sendCouponType;
    /**
     * Starts false; selecting one coupon leaves others unchanged, so single selection is handled
     * by the caller.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getInfoSource() {
        return infoSource;
    }

    public void setInfoSource(String infoSource) {
        this.infoSource = infoSource;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCouponMoneyType() {
        return couponMoneyType;
    }

    public void setCouponMoneyType(String couponMoneyType) {
        this.couponMoneyType = couponMoneyType;
    }

    public String getSendCouponType() {
        return sendCouponType;
    }

    public void setSendCouponType(String sendCouponType) {
        this.sendCouponType = sendCouponType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
