/*
 * Carries one usage record of a stored-value account: account, shop, order, card and business-type
 * details, plus the balance before use, the amount used and what was left. Every field is a String
 * with a plain getter and setter. So amounts and the date come and go as text, and any arithmetic
 * or date handling is done by callers after parsing. It is Serializable, and since all its fields
 * are Strings the whole record can be written with Java serialization.
 */
package com.velsabex.community.model.keepcar;

import java.io.Serializable;

/**
 * Package: com.velsabex.community.model.keepcar
 * <p>
 */
public class StoredValueHistoryBean implements Serializable{

    private String accountId;
    /**
     * beforeUseMoney, useMoney and leftMoney are kept independently. Nothing here checks that,
     * say, 100.00 before and 30.00 used leave 70.00, so a caller shows whatever values were set.
     */
    private String beforeUseMoney;
    /**
     * useDate is free text with no format enforced. Sorting records by it as a string only gives
     * date order if every value uses the same layout.
     */
    private String useDate;
    private String useMoney;
    private String shopName;
    private String leftMoney;
    private String serviceOrderId;
    /**
     * bussinessTypeName and bussinessType keep this spelling in both fields and accessors.
     * Renaming either one changes the accessor names every caller uses.
     */
    private String bussinessTypeName;
    private String cardType;
    private String cardMoneyDisplay;
    private String cardMoneyType;
    private String bussinessType;
    private String serviceType;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBeforeUseMoney() {
        return beforeUseMoney;
    }

    public void setBeforeUseMoney(String beforeUseMoney) {
        this.beforeUseMoney = beforeUseMoney;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(String useMoney) {
        this.useMoney = useMoney;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLeftMoney() {
        return leftMoney;
    }

    public void setLeftMoney(String leftMoney) {
        this.leftMoney = leftMoney;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public String getBussinessTypeName() {
        return bussinessTypeName;
    }

    public void setBussinessTypeName(String bussinessTypeName) {
        this.bussinessTypeName = bussinessTypeName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardMoneyDisplay() {
        return cardMoneyDisplay;
    }

    public void setCardMoneyDisplay(String cardMoneyDisplay) {
        this.cardMoneyDisplay = cardMoneyDisplay;
    }

    public String getCardMoneyType() {
        return cardMoneyType;
    }

    public void setCardMoneyType(String cardMoneyType) {
        this.cardMoneyType = cardMoneyType;
    }

    public String getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(String bussinessType) {
        this.bussinessType = bussinessType;
    }
}
