/*
 * Collects the display data for one car model as a Serializable bean. It holds names, keys,
 * prices, media URLs, a banner list, a parameter list and a nested NewCarPolicyBean. Java
 * serialization of an instance also writes the list elements and the policy object, so those must
 * be serializable as well; NewCarPolicyBean is. Every accessor stores or returns its field
 * directly, with no copying or validation.
 */
package com.velsabex.community.model.mine;

import java.io.Serializable;
import java.util.List;

public class NewCarGoodsBean implements Serializable {

    private String brandErpkey;//品牌erpkey
    private String seriesErpkey;//系列erpkey
    /**
     * The list is stored by reference, so a caller that keeps and changes it afterwards changes
     * this bean's contents too. It may be null.
     */
    private List<GoodsBannerBean> goodsBannerList;//图片列表
    /**
     * Prices, the instalment amount and the discount are Strings. No arithmetic or format check
     * happens here, so comparing or adding them needs parsing by the caller.
     */
    private String cSalePrice;//售价
    private String modelName;//车型名称
    private String brandName;//品牌名称
    private String seriesName;//系列名称
    private String cMoney;//分期
    private String cDesc;//标签说明
    private String cPrice;//原价
    private String cImg;//主图
    private String cId;//车型
    private String cInfo;//简介
    private String carClassName;//车辆级别名称
    private String carClassErpKey; //车辆级别ERPKey
    private String cSaleTypeName; //销售属性名称
    private String cSaleType; //销售属性
    /**
     * Holds plain strings, stored as the same list reference given to the setter.
     */
    private List<String> tNewCarParamList; //参数列表
    /**
     * A nested Serializable object, written out together with this bean when it is serialized.
     */
    private NewCarPolicyBean newCarPolicyBean; //政策类
    private String videoUrl;
    private String videoPicUrl;
    private String discount;
    /**
     * A primitive boolean, so it reads false until setTestdrive is called; it is never null.
     */
    private boolean isTestdrive;
    private String cExteriorsUrl;
    private String cInteriorUrl;





    /**
     * Accessor names keep the field's leading lowercase letter, e.g. getcMoney for cMoney and
     * gettNewCarParamList for tNewCarParamList. Renaming a field or its accessor should keep that
     * pairing consistent.
     */
    public String getcMoney() {
        return cMoney;
    }

    public void setcMoney(String cMoney) {
        this.cMoney = cMoney;
    }

    public String getBrandErpkey() {
        return brandErpkey;
    }

    public void setBrandErpkey(String brandErpkey) {
        this.brandErpkey = brandErpkey;
    }

    public String getSeriesErpkey() {
        return seriesErpkey;
    }

    public void setSeriesErpkey(String seriesErpkey) {
        this.seriesErpkey = seriesErpkey;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through the result modify this
     * bean.
     */
    public List<GoodsBannerBean> getGoodsBannerList() {
        return goodsBannerList;
    }

    public void setGoodsBannerList(List<GoodsBannerBean> goodsBannerList) {
        this.goodsBannerList = goodsBannerList;
    }

    public String getcSalePrice() {
        return cSalePrice;
    }

    public void setcSalePrice(String cSalePrice) {
        this.cSalePrice = cSalePrice;
    }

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

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getcDesc() {
        return cDesc;
    }

    public void setcDesc(String cDesc) {
        this.cDesc = cDesc;
    }

    public String getcPrice() {
        return cPrice;
    }

    public void setcPrice(String cPrice) {
        this.cPrice = cPrice;
    }

    public String getcImg() {
        return cImg;
    }

    public void setcImg(String cImg) {
        this.cImg = cImg;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcInfo() {
        return cInfo;
    }

    public void setcInfo(String cInfo) {
        this.cInfo = cInfo;
    }

    public String getCarClassName() {
        return carClassName;
    }

    public void setCarClassName(String carClassName) {
        this.carClassName = carClassName;
    }

    public String getCarClassErpKey() {
        return carClassErpKey;
    }

    public void setCarClassErpKey(String carClassErpKey) {
        this.carClassErpKey = carClassErpKey;
    }

    public String getcSaleTypeName() {
        return cSaleTypeName;
    }

    public void setcSaleTypeName(String cSaleTypeName) {
        this.cSaleTypeName = cSaleTypeName;
    }

    public String getcSaleType() {
        return cSaleType;
    }

    public void setcSaleType(String cSaleType) {
        this.cSaleType = cSaleType;
    }

    public List<String> gettNewCarParamList() {
        return tNewCarParamList;
    }

    public void settNewCarParamList(List<String> tNewCarParamList) {
        this.tNewCarParamList = tNewCarParamList;
    }

    public NewCarPolicyBean getNewCarPolicyBean() {
        return newCarPolicyBean;
    }

    public void setNewCarPolicyBean(NewCarPolicyBean newCarPolicyBean) {
        this.newCarPolicyBean = newCarPolicyBean;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Returns the boolean field directly; the matching setter is setTestdrive, not setIsTestdrive.
     */
    public boolean isTestdrive() {
        return isTestdrive;
    }

    public void setTestdrive(boolean testdrive) {
        isTestdrive = testdrive;
    }

    public String getcExteriorsUrl() {
        return cExteriorsUrl;
    }

    public void setcExteriorsUrl(String cExteriorsUrl) {
        this.cExteriorsUrl = cExteriorsUrl;
    }

    public String getcInteriorUrl() {
        return cInteriorUrl;
    }

    public void setcInteriorUrl(String cInteriorUrl) {
        this.cInteriorUrl = cInteriorUrl;
    }
}
