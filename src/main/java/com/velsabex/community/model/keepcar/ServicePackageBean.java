/*
 * Holds one service package entry: its model, brand, plate, VIN, mileage limit, order id, package
 * type, validity, year, tag and version as strings, two header texts, and an org.json JSONArray of
 * detail data. It extends the adapter library's MultiItemEntity, so it can share a multi-type list
 * with other entry types. It also declares two int constants, 1 and 2.
 */
package com.velsabex.community.model.keepcar;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONArray;

public class ServicePackageBean extends MultiItemEntity{

    private String modelName;
    private String brandName;
    /**
     * limitMileage and pkgYear are strings, so any numeric comparison needs parsing by the caller,
     * and that parsing fails on null or non-digit text.
     */
    private String limitMileage;
    private String orderId;
    private String pkgType;
    private String validTime;
    private String tag;
    private String plateNum;
    private String pkgYear;
    /**
     * Kept as a raw org.json JSONArray, not parsed into beans. Callers read its elements by index:
     * the getX methods throw JSONException on a missing or mistyped entry, while the optX methods
     * return defaults.
     */
    private JSONArray infoData;
    private String headStr;
    private String vin;
    private String secondHeadStr;
    private String versionNumber;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLimitMileage() {
        return limitMileage;
    }

    public void setLimitMileage(String limitMileage) {
        this.limitMileage = limitMileage;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPkgType() {
        return pkgType;
    }

    public void setPkgType(String pkgType) {
        this.pkgType = pkgType;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getPkgYear() {
        return pkgYear;
    }

    public void setPkgYear(String pkgYear) {
        this.pkgYear = pkgYear;
    }

    public JSONArray getInfoData() {
        return infoData;
    }

    public void setInfoData(JSONArray infoData) {
        this.infoData = infoData;
    }

    /**
     * These values overlap the constants in ServicePackageInfoBean, where 1 is KeepCouponType and
     * IntegratedServiceType is 4, so a code must be read against the class it came from.
     */
    public static final int KeepCarType=1;//保养卡套餐
    public static final int IntegratedServiceType=2;//集团服务卡

    public String getHeadStr() {
        return headStr;
    }

    public void setHeadStr(String headStr) {
        this.headStr = headStr;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getSecondHeadStr() {
        return secondHeadStr;
    }

    public void setSecondHeadStr(String secondHeadStr) {
        this.secondHeadStr = secondHeadStr;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
