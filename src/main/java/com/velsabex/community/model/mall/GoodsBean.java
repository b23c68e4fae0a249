/*
 * Describes one item of goods for list and detail display: identity, images, name, description,
 * sales, tags, prices and parameters. It also nests lists of specifications, promotions, banners
 * and gifted-benefit texts. It extends MultiItemEntity so the same object can be a row in a
 * multi-type list. It implements Serializable, which under Java serialization also requires every
 * list element type to be serializable. Prices and sales are Strings that callers parse before
 * comparing. Every accessor is a plain read or write with no checks, and setIsContract is the one
 * setter that returns the object.
 */
package com.velsabex.community.model.mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velsabex.community.model.mine.GoodsBannerBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class GoodsBean extends MultiItemEntity implements Serializable {
    /**
     * Four fixed int codes, 1 to 4, name kinds of goods listing; the class only declares them. The
     * type field below is a String, so a caller comparing the two has to convert one side.
     */
    public static final int SECONDS_KILL_TYPE = 1;
    public static final int HOT_TYPE = 2;
    public static final int GROUP_BUY_TYPE = 3;
    public static final int RECOMMEND_TYPE = 4;
    /**
     * 商品ID
     */
    private String goodsId;
    /**
     * 商品图片地址
     */
    private String goodsImageUrl;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品描述
     */
    private String goodsDes;
    /**
     * 商品销量
     */
    private String sales;

    /**
     * 标签（限时、折扣）
     */
    private String activityTag;

    /**
     * 商品价格
     */
    private String goodsPrice;
    /**
     * 商品项目
     */
    private String goodsProject;
    /**
     * type has no default and stays null until setType is called.
     */
    private String type;
    private String goodsLongImg;
    private String goodsSpecName;

    private String goodsTypeName;

    /**
     * 是否隐藏购物车按钮
     */
    private boolean isHiddenShop;

    /**
     * 发放类型
     */
    private int grantType;

    //商品参数
    private String goodsParams;

    //商品品牌(对应的是品牌项目的名称)
    private String goodsInfo;

    /**
     * 是否为合约商品
     */
    private String isContract;
    private String distribution;

    private String serviceType;
    private String goodsType;
    /**
     * specBeanList, goodsPromoteBeanList and goodsBannerList start as null, not empty, so callers
     * check for null before iterating. Each setter keeps the passed list itself, so later changes
     * to that list are visible through the getters.
     */
    private List<GoodsSpecBean> specBeanList;

    private List<GoodsPromoteBean> goodsPromoteBeanList;
    private List<GoodsBannerBean> goodsBannerList;

    private String promoteTypeName;// 活动类型名称
    /**
     * hasPromotion is stored independently of goodsPromoteBeanList; setting one does not change
     * the other.
     */
    private boolean hasPromotion;//是否包含活动

    private String slogan;//广告词语
    /**
     * promoteType, slogan, promoteTypeName, activityTag and activityPrice share their names with
     * fields of GoodsPromoteBean. Copying a chosen promotion's values into this bean is left to
     * callers.
     */
    private String promoteType;
    private String activityPrice;//活动价格
    private String goodsMarketPrice;//市场价

    /**
     * Each entry is a plain string, and like the other lists this one is null until set.
     */
    private List<String> groupGoodsDescList;//赠送的权益项目集合

    public String getGoodsLongImg() {
        return goodsLongImg;
    }

    public void setGoodsLongImg(String goodsLongImg) {
        this.goodsLongImg = goodsLongImg;
    }

    public String getGoodsParams() {
        return goodsParams;
    }

    public void setGoodsParams(String goodsParams) {
        this.goodsParams = goodsParams;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public String getGoodsDes() {
        return goodsDes;
    }

    public void setGoodsDes(String goodsDes) {
        this.goodsDes = goodsDes;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsProject() {
        return goodsProject;
    }

    public void setGoodsProject(String goodsProject) {
        this.goodsProject = goodsProject;
    }

    public List<GoodsBannerBean> getGoodsBannerList() {
        return goodsBannerList;
    }

    public void setGoodsBannerList(List<GoodsBannerBean> goodsBannerList) {
        this.goodsBannerList = goodsBannerList;
    }

    public List<GoodsSpecBean> getSpecBeanList() {
        return specBeanList;
    }

    public void setSpecBeanList(List<GoodsSpecBean> specBeanList) {
        this.specBeanList = specBeanList;
    }

    public String getGoodsSpecName() {
        return goodsSpecName;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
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

    public List<GoodsPromoteBean> getGoodsPromoteBeanList() {
        return goodsPromoteBeanList;
    }

    public void setGoodsPromoteBeanList(List<GoodsPromoteBean> goodsPromoteBeanList) {
        this.goodsPromoteBeanList = goodsPromoteBeanList;
    }

    /**
     * The getter is named isHasPromotion because the field is hasPromotion. Bean tools therefore
     * read it as a boolean property called hasPromotion.
     */
    public boolean isHasPromotion() {
        return hasPromotion;
    }

    public void setHasPromotion(boolean hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getPromoteType() {
        return promoteType;
    }

    public void setPromoteType(String promoteType) {
        this.promoteType = promoteType;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public void setGoodsMarketPrice(String goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getGroupGoodsDescList() {
        return groupGoodsDescList;
    }

    public void setGroupGoodsDescList(List<String> groupGoodsDescList) {
        this.groupGoodsDescList = groupGoodsDescList;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * The field keeps the is prefix while the getter and setter drop it. Accessor-based tools see
     * a property named hiddenShop, while field-based ones see isHiddenShop, so check both before
     * renaming.
     */
    public boolean isHiddenShop() {
        return isHiddenShop;
    }

    public void setHiddenShop(boolean hiddenShop) {
        isHiddenShop = hiddenShop;
    }

    /**
     * grantType is a primitive int, so an unset value reads as 0 rather than null.
     */
    public int getGrantType() {
        return grantType;
    }

    public void setGrantType(int grantType) {
        this.grantType = grantType;
    }

    public String getIsContract() {
        return isContract;
    }

    /**
     * Unlike every other setter here, this one returns the bean, so a call like
     * bean.setIsContract(flag).getGoodsId() chains. isContract is a String, not a boolean, so
     * callers compare its text.
     */
    public GoodsBean setIsContract(String isContract) {
        this.isContract = isContract;
        return this;
    }

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
