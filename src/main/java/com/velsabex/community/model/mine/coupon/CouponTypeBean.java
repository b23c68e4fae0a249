/*
 * Pairs a coupon type code and display name with a count; the count is a string, so callers parse
 * it and handle null or non-numeric text.
 */
package com.velsabex.community.model.mine.coupon;

/**
 * 优惠券类型
 */
public class CouponTypeBean {
    private String typeName;
    private String couponType;
    private String num;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
