/*
 * Holds one goods line of an order: ids, product text and price, spec, quantity, type and class
 * labels, shop and express data, and int and boolean flags. It implements Serializable, and its
 * fields are only String, int and boolean, so default Java serialization writes them all and an
 * instance can travel as a Serializable extra in an Intent or Bundle. No serialVersionUID is
 * declared, so the JVM computes one from the class shape. Any field change then makes copies
 * serialized earlier fail to read.
 */
package com.velsabex.community.model.mine.order;

import java.io.Serializable;

/**
 * 订单商品
 */
public class OrderGoodsBean implements Serializable {
    private String id;
    /**
     * id, goodsOrderId, detailId and goodsId are four independent strings. Nothing here checks
     * that any of them agree with an enclosing OrderBean's id.
     */
    private String goodsOrderId;
    private String detailId;
    private String goodsId;
    private String goodsName;
    private String goodsDes;
    private String goodsImageUrl;
    /**
     * goodsPrice is text, so any total must parse it first, and multiplying by goodsNum is left to
     * callers.
     */
    private String goodsPrice;
    /**
     * The spec id and spec name are set separately and are not kept in step here.
     */
    private String goodsSpecId;
    private String goodsSpecName;
    /**
     * goodsNum reads as 0 until set, and no lower or upper bound is enforced.
     */
    private int goodsNum;
    private String goodsType;
    private String goodsTypeName;
    private String goodsClassName;
    /**
     * shopErpkey and carErpKey differ in the case of the K. Java names are case-sensitive, so any
     * mapping by name must match each spelling exactly.
     */
    private String shopErpkey;
    private String shopName;
    private String shopPicUrl;
    private String carErpKey;
    private String expressNo;
    private String expressType;
    /**
     * type is a String, not a boolean, so checks on it must compare text values.
     */
    private String type; //是否售后
    private String meterialState;
    /**
     * isVerify is an int that reads as 0 until set. Its getter getIsVerify gives a JavaBeans
     * property named isVerify.
     */
    private int isVerify;
    private String careOrderStatus;
    /**
     * Because the field is a boolean, the isComment getter gives a JavaBeans property named
     * comment. It reads false until set.
     */
    private boolean comment; //是否已评价

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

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

    public String getGoodsDes() {
        return goodsDes;
    }

    public void setGoodsDes(String goodsDes) {
        this.goodsDes = goodsDes;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public String getGoodsSpecName() {
        return goodsSpecName;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getGoodsClassName() {
        return goodsClassName;
    }

    public void setGoodsClassName(String goodsClassName) {
        this.goodsClassName = goodsClassName;
    }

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

    public String getShopPicUrl() {
        return shopPicUrl;
    }

    public void setShopPicUrl(String shopPicUrl) {
        this.shopPicUrl = shopPicUrl;
    }

    public String getCarErpKey() {
        return carErpKey;
    }

    public void setCarErpKey(String carErpKey) {
        this.carErpKey = carErpKey;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMeterialState() {
        return meterialState;
    }

    public void setMeterialState(String meterialState) {
        this.meterialState = meterialState;
    }

    public int getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    public String getCareOrderStatus() {
        return careOrderStatus;
    }

    public void setCareOrderStatus(String careOrderStatus) {
        this.careOrderStatus = careOrderStatus;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }
}
