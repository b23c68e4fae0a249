/*
 * Plain holder for five String values describing a card balance. It does no conversion or
 * checking.
 */
package com.velsabex.community.model.mine;

public class StoreValueBean {

    private String carNumber;
    /**
     * The amount is kept as text, so any sum or comparison requires parsing by the caller. A null
     * or non-numeric value passes through unchanged.
     */
    private String availableAmount;
    private String cardNum;
    /**
     * Stored as an opaque string; no date or range rule is applied here.
     */
    private String term;
    private String cardType;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
