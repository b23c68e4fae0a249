/*
 * Holds one shopping-cart line. It carries the cart id, goods identity and display details, spec,
 * quantity, price and discount text, shop and brand keys, promotion details, and a cart key and
 * order type. Two flags, isSelected and isDel, sit beside the data. goodsAlterNum is kept apart
 * from goodsNum, so a changed quantity can be stored without overwriting the current one. It is
 * Serializable, and since all fields are Strings, ints or booleans it works with Java
 * serialization. Every accessor is a plain read or write with no checks.
 */
package com.velsabex.community.model.mall;

import java.io.Serializable;

/**
 * 购物车商品实体
 */
public class ShoppingCarGoodsBean implements Serializable {
    /**
     * The field name starts with a capital S, but the accessors are getShoppingCarId and
     * setShoppingCarId. Accessor-based tools therefore see shoppingCarId, while field-based ones
     * see ShoppingCarId. The setter can assign without this because its parameter name differs in
     * case.
     */
    private String ShoppingCarId;
    /**
     * 商品图片地址
     */
    private String goodsImageUrl;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品ID
     */
    private String goodsId;
    /**
     * 商品描述
     */
    private String goodsDes;
    /**
     * 商品规格名称
     */
    private String goodsSpecName;
    /**
     * 商品数量
     */
    private int goodsNum;
    /**
     * 购物车商品选择状态
     */
    private boolean isSelected;
    /**
     * 商品所属的商家名称
     */
    private String goodsShopName;
    /**
     * 购物车商品所属的商品商家erpkey
     */
    private String goodsShopErpkey;
    /**
     * 商品单价
     */
    private String goodsPrice;
    /**
     * 购物车修改商品的数量
     */
    private int goodsAlterNum;
    /**
     * 是否有效
     */
    private String valid;
    /**
     * 判断是否是删除状态
     */
    private boolean isDel;

    /**
     * 商品参数
     */
    private String goodsParams;


    /**
     * 折扣价格
     */
    private String discountPrice;

    //品牌id
    private String brandId;


    /**
     * 商品规格id
     */
    private String goodsSpecId;

    /**
     * These promotion fields share names with GoodsPromoteBean fields, so a cart line can hold the
     * chosen promotion's details. Copying them over is done outside this class.
     */
    private String promoteId;
    private String promoteTypeName;
    private String activityTag;
    private String slogan;


    /**
     * carErpkey and goodsShopErpkey are independent strings; setting one does not touch the other.
     */
    private String carErpkey;//购物车信息的erpkey

    private String promoteType;//活动类型
    private String orderType;//订单类型

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getGoodsParams() {
        return goodsParams;
    }

    public void setGoodsParams(String goodsParams) {
        this.goodsParams = goodsParams;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsDes() {
        return goodsDes;
    }

    public void setGoodsDes(String goodsDes) {
        this.goodsDes = goodsDes;
    }

    public String getGoodsSpecName() {
        return goodsSpecName;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    /**
     * goodsNum is a primitive int defaulting to 0. Nothing here limits its range, so a zero or
     * negative quantity passes through unchanged.
     */
    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsShopName() {
        return goodsShopName;
    }

    public void setGoodsShopName(String goodsShopName) {
        this.goodsShopName = goodsShopName;
    }

    public String getGoodsShopErpkey() {
        return goodsShopErpkey;
    }

    public void setGoodsShopErpkey(String goodsShopErpkey) {
        this.goodsShopErpkey = goodsShopErpkey;
    }

    /**
     * goodsPrice and discountPrice are text. A line total such as 2 × 19.90 = 39.80 needs the
     * price parsed and multiplied by goodsNum by the caller.
     */
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * valid is a String rather than a boolean, so callers compare its text to decide whether the
     * line counts.
     */
    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public int getGoodsAlterNum() {
        return goodsAlterNum;
    }

    /**
     * Setting goodsAlterNum leaves goodsNum untouched. For example, goodsNum 2 with goodsAlterNum
     * 3 stays that way until a caller runs setGoodsNum(3).
     */
    public void setGoodsAlterNum(int goodsAlterNum) {
        this.goodsAlterNum = goodsAlterNum;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    /**
     * isDel defaults to false. The getter keeps the field name while the setter is setDel, so bean
     * tools see a property named del.
     */
    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public String getShoppingCarId() {
        return ShoppingCarId;
    }

    public void setShoppingCarId(String shoppingCarId) {
        ShoppingCarId = shoppingCarId;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getPromoteTypeName() {
        return promoteTypeName;
    }

    public void setPromoteTypeName(String promoteTypeName) {
        this.promoteTypeName = promoteTypeName;
    }

    public String getPromoteId() {
        return promoteId;
    }

    public void setPromoteId(String promoteId) {
        this.promoteId = promoteId;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getCarErpkey() {
        return carErpkey;
    }

    public void setCarErpkey(String carErpkey) {
        this.carErpkey = carErpkey;
    }

    public String getPromoteType() {
        return promoteType;
    }

    public void setPromoteType(String promoteType) {
        this.promoteType = promoteType;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
