/*
 * Serializable holder for one insurance order: the parties, the vehicle, the premiums, and the
 * payment link and status. Every field is a String, including prices, premiums, counts and the
 * year. Nothing here checks format or range, so callers must parse numbers themselves. Accessors
 * only store and return values and set no defaults, so any field that is never set stays null.
 */
package com.velsabex.community.model.homepage.insured;

import java.io.Serializable;

public class InsuranceOrderBean implements Serializable {

    private String holdername;
    private String insuredname;
    /**
     * Held as text; parsing it to a number, and handling a value that does not parse, is left to
     * the caller.
     */
    private String purchasePrice;
    private String orderId;
    /**
     * Stored as given; this class neither builds nor checks the address.
     */
    private String payUrl;
    private String brandName; //品牌
    private String licenseNo; //牌照号码
    /**
     * Kept as a string even though it is a sum. It is not recomputed here from tciPremium,
     * vciPremium or vehicleTax and may disagree with them.
     */
    private String totalPremium;//保费总额
    private String companyName;//公司名称
    /**
     * A free-form string; this class enforces no allowed values.
     */
    private String type;

    //支付状态
    private String policyStatus;

    /**
     * The tax sits alone, and tci and vci each get a premium and a loss-occurred count below. All
     * are strings, and this class does not link them.
     */
    private String vehicleTax;
    private String vciDiscount;
    private String tciPremium;
    private String tciLossOccurredCount;
    private String vciPremium;
    private String vciLossOccurredCount;

    /**
     * Carried alongside orderId as a separate identifier; neither is derived from the other here.
     */
    private String fiId;

    /**
     * These three vehicle details are strings too, so a year or a seat count cannot be compared
     * numerically without parsing.
     */
    private String issueYear; //型号年份
    private String seatCount; //座位数
    private String displacement; //排量

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFiId() {
        return fiId;
    }

    public void setFiId(String fiId) {
        this.fiId = fiId;
    }

    public String getTciLossOccurredCount() {
        return tciLossOccurredCount;
    }

    public void setTciLossOccurredCount(String tciLossOccurredCount) {
        this.tciLossOccurredCount = tciLossOccurredCount;
    }

    public String getVciLossOccurredCount() {
        return vciLossOccurredCount;
    }

    public void setVciLossOccurredCount(String vciLossOccurredCount) {
        this.vciLossOccurredCount = vciLossOccurredCount;
    }

    public String getVciDiscount() {
        return vciDiscount;
    }

    public void setVciDiscount(String vciDiscount) {
        this.vciDiscount = vciDiscount;
    }

    public String getVehicleTax() {
        return vehicleTax;
    }

    public void setVehicleTax(String vehicleTax) {
        this.vehicleTax = vehicleTax;
    }

    public String getTciPremium() {
        return tciPremium;
    }

    public void setTciPremium(String tciPremium) {
        this.tciPremium = tciPremium;
    }

    public String getVciPremium() {
        return vciPremium;
    }

    public void setVciPremium(String vciPremium) {
        this.vciPremium = vciPremium;
    }

    public String getHoldername() {
        return holdername;
    }

    public void setHoldername(String holdername) {
        this.holdername = holdername;
    }

    public String getInsuredname() {
        return insuredname;
    }

    public void setInsuredname(String insuredname) {
        this.insuredname = insuredname;
    }

    public String getIssueYear() {
        return issueYear;
    }

    public void setIssueYear(String issueYear) {
        this.issueYear = issueYear;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTotalPremium() {
        return totalPremium;
    }

    public void setTotalPremium(String totalPremium) {
        this.totalPremium = totalPremium;
    }
}
