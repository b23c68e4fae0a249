/*
 * Describes one selectable product spec, with price and info as text, a minimum quantity and a
 * selection flag, in a Serializable bean.
 */
package com.velsabex.community.model.mall;

import java.io.Serializable;

/**
 * 商品规格
 */
public class GoodsSpecBean implements Serializable {
    private String specId;
    private String specName;
    /**
     * The price stays a string; callers parse it and must handle null or non-numeric text.
     */
    private String specPrice;
    private String specInfo;
    private String specPicUrl;
    /**
     * Defaults to 0 when never set; the setter accepts zero or negative values without a check.
     */
    private int minQty; //最小购买数量
    /**
     * Starts false; setting it on one spec does not clear others, so single-choice logic lives
     * with the caller.
     */
    private boolean choosed; //是否选中

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public String getSpecPicUrl() {
        return specPicUrl;
    }

    public void setSpecPicUrl(String specPicUrl) {
        this.specPicUrl = specPicUrl;
    }

    public int getMinQty() {
        return minQty;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
