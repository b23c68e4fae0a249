/*
 * Records one promotion gift: goods id and name, the promotion id, a quantity and a spec id and
 * name, all strings, in a Serializable bean.
 */
package com.velsabex.community.model.mall;

import java.io.Serializable;

/**
 * 促销赠品
 */
public class PromoteGiftBean implements Serializable {
    private String goodsId;
    private String goodsName;
    private String promoteId;
    /**
     * quantity is text, not an int, so a caller adding quantities parses first and handles null.
     */
    private String quantity;
    /**
     * specId and specName are set separately, so nothing ensures they describe the same spec.
     */
    private String specId;
    private String specName;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPromoteId() {
        return promoteId;
    }

    public void setPromoteId(String promoteId) {
        this.promoteId = promoteId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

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
}
