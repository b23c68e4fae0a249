/*
 * Summarises one coupon type within a service package order: item and order ids, coupon name,
 * total, used, unused and expired counts and amounts, service year, a card indicator, a rule text
 * and card money fields. Every member is a private field with a plain getter and setter, and no
 * totals are checked or derived here.
 */
package com.velsabex.community.model.keepcar;

public class ServicePackageCouponTypeBean {
    private String itemId;
    private String couponName;
    private String orderId;
    private int totalNum;
    /**
     * Amounts are strings, while totalNum, unusedNum and usedNum are ints. Nothing here checks
     * that usedNum plus unusedNum equals totalNum: 3 used and 2 unused with totalNum 6 is
     * accepted.
     */
    private String unusedMoney;
    private String totalMoney;
    private String usedMoney;
    private int unusedNum;
    private int usedNum;
    /**
     * serviceYear is an int and defaults to 0 when it is never set.
     */
    private int serviceYear;
    /**
     * isCard is a String rather than a boolean, and its accessors are getIsCard/setIsCard, so it
     * does not follow the isX boolean pattern.
     */
    private String isCard;
    private String expiredMoney;
    /**
     * expiredNum is a String, unlike the other counts, so adding it to them needs parsing, which
     * fails on null or non-numeric text.
     */
    private String expiredNum;
    private String rule;
    private String cardMoneyType;
    private String cardMoneyDisPlay;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getUnusedMoney() {
        return unusedMoney;
    }

    public void setUnusedMoney(String unusedMoney) {
        this.unusedMoney = unusedMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getUsedMoney() {
        return usedMoney;
    }

    public void setUsedMoney(String usedMoney) {
        this.usedMoney = usedMoney;
    }

    public int getUnusedNum() {
        return unusedNum;
    }

    public void setUnusedNum(int unusedNum) {
        this.unusedNum = unusedNum;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public int getServiceYear() {
        return serviceYear;
    }

    public void setServiceYear(int serviceYear) {
        this.serviceYear = serviceYear;
    }

    public String getIsCard() {
        return isCard;
    }

    public void setIsCard(String isCard) {
        this.isCard = isCard;
    }

    public String getExpiredMoney() {
        return expiredMoney;
    }

    public void setExpiredMoney(String expiredMoney) {
        this.expiredMoney = expiredMoney;
    }

    public String getExpiredNum() {
        return expiredNum;
    }

    public void setExpiredNum(String expiredNum) {
        this.expiredNum = expiredNum;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getCardMoneyType() {
        return cardMoneyType;
    }

    public void setCardMoneyType(String cardMoneyType) {
        this.cardMoneyType = cardMoneyType;
    }

    public String getCardMoneyDisPlay() {
        return cardMoneyDisPlay;
    }

    public void setCardMoneyDisPlay(String cardMoneyDisPlay) {
        this.cardMoneyDisPlay = cardMoneyDisPlay;
    }
}
