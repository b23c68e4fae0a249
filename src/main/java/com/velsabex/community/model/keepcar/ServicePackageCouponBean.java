/*
 * Holds one coupon, insurance or card row of a service package. Each row carries names, counts,
 * start and end times, a scan code, a money amount and type, status, descriptions, insurance data,
 * card type fields and a selection flag. It extends the adapter library's MultiItemEntity, so rows
 * of different kinds can share one list; three int constants, 0 to 2, are named for the coupon,
 * insurance and card kinds. Accessors are plain, except that setSelected returns the bean.
 */
package com.velsabex.community.model.keepcar;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ServicePackageCouponBean extends MultiItemEntity {
    private String couponName;
    /**
     * cnt and received are ints defaulting to 0, so an unset count cannot be told apart from a
     * real zero.
     */
    private int cnt;
    private String endtime;
    private int received;
    private String starttime;
    private String scanCode;
    private int infoSource;
    private String number;
    private String desc2;
    private String couponMoneyType;
    /**
     * money is a double, while couponMoneyType and cardMoneyType are strings; this class neither
     * converts between them nor formats the amount.
     */
    private double money;
    private String couponType;
    private String couponStatus;
    private String couponDesc;
    private String display;
    /**
     * The insurance data is held as a single string; any parsing of it into structured objects
     * happens outside this class.
     */
    private String insuranceListData;
    private String insuranceContent;
    private String keepCardType;
    private String cardServiceType;
    private String moduleTitle;
    private String cardType;
    /**
     * The selection flag is false by default, and isSelected reads it.
     */
    private boolean isSelected;
    /**
     * Spelled cardMoneyDisplay here but cardMoneyDisPlay in ServicePackageCouponTypeBean, so
     * copying between the two beans needs the exact names.
     */
    private String cardMoneyDisplay;
    private String cardMoneyType;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public int getInfoSource() {
        return infoSource;
    }

    public void setInfoSource(int infoSource) {
        this.infoSource = infoSource;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getCouponMoneyType() {
        return couponMoneyType;
    }

    public void setCouponMoneyType(String couponMoneyType) {
        this.couponMoneyType = couponMoneyType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getInsuranceListData() {
        return insuranceListData;
    }

    public void setInsuranceListData(String insuranceListData) {
        this.insuranceListData = insuranceListData;
    }

    public String getInsuranceContent() {
        return insuranceContent;
    }

    public void setInsuranceContent(String insuranceContent) {
        this.insuranceContent = insuranceContent;
    }

    public String getKeepCardType() {
        return keepCardType;
    }

    public void setKeepCardType(String keepCardType) {
        this.keepCardType = keepCardType;
    }

    public String getCardServiceType() {
        return cardServiceType;
    }

    public void setCardServiceType(String cardServiceType) {
        this.cardServiceType = cardServiceType;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns this, so a caller can set the flag inline, as in list.add(bean.setSelected(true)).
     * Because it does not return void, JavaBean introspection, which looks for void setters, does
     * not treat selected as a writable property.
     */
    public ServicePackageCouponBean setSelected(boolean selected) {
        isSelected = selected;
        return this;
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

    /**
     * These kinds start at 0, unlike the codes in ServicePackageBean and ServicePackageInfoBean,
     * which start at 1, so values from different classes must not be mixed.
     */
    public static final int ServicePackageCouponType=0;
    public static final int ServicePackageInsuranceType=1;
    public static final int ServicePackageCardType=2;
}
