/*
 * Describes one shop: key, name, address, introduction, two image values, coordinates, city,
 * province, a distance, an attached NewCarGoodsBean and a chosen flag. It implements Serializable,
 * so serializing writes the attached bean too. NewCarGoodsBean is used without an import, so it
 * resolves to this same package.
 */
package com.velsabex.community.model.mine;

import java.io.Serializable;

/**
 * 门店
 */
public class ShopBean implements Serializable {
    private String shopErpkey;
    private String shopName;
    private String shopAddress;
    private String shopIntroduce;
    private String shopPicUrl;
    private String shopShowImg;
    /**
     * Latitude and longitude are strings; they must be parsed before any math, and nothing here
     * checks their range.
     */
    private String shopLat;
    private String shopLng;
    /**
     * Stored as given, not computed from shopLat and shopLng, and reads 0.0 until set.
     */
    private double distance;
    private String city;
    private String province;
    /**
     * Serializing a ShopBean throws NotSerializableException unless the object held here is
     * serializable or null.
     */
    private NewCarGoodsBean newCarGoodsBean;
    /**
     * Defaults to false; choosing one shop does not unset others.
     */
    private boolean choose; //是否选中

    public String getShopErpkey() {
        return shopErpkey;
    }

    public void setShopErpkey(String shopErpkey) {
        this.shopErpkey = shopErpkey;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopIntroduce() {
        return shopIntroduce;
    }

    public void setShopIntroduce(String shopIntroduce) {
        this.shopIntroduce = shopIntroduce;
    }

    public String getShopPicUrl() {
        return shopPicUrl;
    }

    public void setShopPicUrl(String shopPicUrl) {
        this.shopPicUrl = shopPicUrl;
    }

    public String getShopShowImg() {
        return shopShowImg;
    }

    public void setShopShowImg(String shopShowImg) {
        this.shopShowImg = shopShowImg;
    }

    public String getShopLat() {
        return shopLat;
    }

    public void setShopLat(String shopLat) {
        this.shopLat = shopLat;
    }

    public String getShopLng() {
        return shopLng;
    }

    public void setShopLng(String shopLng) {
        this.shopLng = shopLng;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public NewCarGoodsBean getNewCarGoodsBean() {
        return newCarGoodsBean;
    }

    public void setNewCarGoodsBean(NewCarGoodsBean newCarGoodsBean) {
        this.newCarGoodsBean = newCarGoodsBean;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
