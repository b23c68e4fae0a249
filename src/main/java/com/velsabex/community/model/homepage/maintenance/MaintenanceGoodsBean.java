/*
 * Describes one maintenance goods item: its price, name, text fields, image, id, rule and
 * parameters, plus a list of GoodsSpecBean specs and a list of MaintenanceBankBean brand options.
 * It also carries a checked flag and an int bankPosition alongside bankList. Every member is a
 * plain field with a getter and setter, and nothing is validated or derived.
 */
package com.velsabex.community.model.homepage.maintenance;

import com.velsabex.community.model.mall.GoodsSpecBean;

import java.util.List;

public class MaintenanceGoodsBean {
    private double cPrice;
    private String goodsName;
    private String goodsInfo;
    private String goodsDesc;
    private List<GoodsSpecBean> goodsSpecList;
    private String goodsImg;
    private boolean isChecked;
    private String goodsId;
    private int isAdvise;
    private String cRule;
    private String goodsParams;
    /**
     * Nothing here checks bankPosition against the size of bankList. If a caller uses it as an
     * index, that caller must bound-check it, because it defaults to 0 even when bankList is null
     * or empty.
     */
    private int bankPosition;
    /**
     * Both lists are stored and returned by reference with no empty default, so getBankList and
     * getGoodsSpecList return null until they are set.
     */
    private List<MaintenanceBankBean> bankList;

    public int getBankPosition() {
        return bankPosition;
    }

    public void setBankPosition(int bankPosition) {
        this.bankPosition = bankPosition;
    }

    public List<MaintenanceBankBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<MaintenanceBankBean> bankList) {
        this.bankList = bankList;
    }

    public String getGoodsParams() {
        return goodsParams;
    }

    public void setGoodsParams(String goodsParams) {
        this.goodsParams = goodsParams;
    }

    /**
     * The boolean accessor pair follows the isX/setX bean pattern, so the property reads as
     * checked and defaults to false.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The price is stored as the double it was given; no rounding or currency scaling is applied
     * here.
     */
    public double getCPrice() {
        return cPrice;
    }

    public void setCPrice(double cPrice) {
        this.cPrice = cPrice;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getCRule() {
        return cRule;
    }

    public void setCRule(String cRule) {
        this.cRule = cRule;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getIsAdvise() {
        return isAdvise;
    }

    public void setIsAdvise(int isAdvise) {
        this.isAdvise = isAdvise;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public List<GoodsSpecBean> getGoodsSpecList() {
        return goodsSpecList;
    }

    public void setGoodsSpecList(List<GoodsSpecBean> goodsSpecList) {
        this.goodsSpecList = goodsSpecList;
    }

}
