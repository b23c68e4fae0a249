/*
 * Holds one review entry mixing product fields (goods, spec, price, order time) with c-prefixed
 * order fields and a list of nested item names. It extends MultiItemEntity and implements
 * Serializable, and the nested class is Serializable too, so list elements serialize with the
 * parent.
 */
package com.velsabex.community.model.mine.evaluate;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluateBean extends MultiItemEntity implements Serializable {
    /**
     * Fields inherited from MultiItemEntity are serialized only if that class is itself
     * Serializable; otherwise reading runs its no-argument constructor and they take those values.
     */
    private String detailId;
    private String goodsName;
    private String specName;
    private String specImg;
    private String orderTime;
    /**
     * A binary double, so round before display or comparison.
     */
    private double price;
    /**
     * The accessors capitalize the c, so under the JavaBeans rule getCOrderId names a property
     * COrderId while the field is cOrderId; getter-based and field-based mapping see different
     * names, and the same holds for the other c fields.
     */
    private String cOrderId;
    private String cNumber; //车牌号
    private String cAppointmentTime;
    private String cContext; //评价内容
    /**
     * The rating is text with no range or numeric check.
     */
    private String cRating; //评分
    private String mediaPath;
    /**
     * Serializing writes this list, so its concrete type must be serializable, as ArrayList is;
     * null is written as null.
     */
    private List<CareOrderDetailListBean> careOrderDetailList;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecImg() {
        return specImg;
    }

    public void setSpecImg(String specImg) {
        this.specImg = specImg;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCOrderId() {
        return cOrderId;
    }

    public void setCOrderId(String cOrderId) {
        this.cOrderId = cOrderId;
    }

    public String getCNumber() {
        return cNumber;
    }

    public void setCNumber(String cNumber) {
        this.cNumber = cNumber;
    }

    public String getCAppointmentTime() {
        return cAppointmentTime;
    }

    public void setCAppointmentTime(String cAppointmentTime) {
        this.cAppointmentTime = cAppointmentTime;
    }

    public String getCContext() {
        return cContext;
    }

    public void setCContext(String cContext) {
        this.cContext = cContext;
    }

    public String getCRating() {
        return cRating;
    }

    public void setCRating(String cRating) {
        this.cRating = cRating;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public List<CareOrderDetailListBean> getCareOrderDetailList() {
        return careOrderDetailList;
    }

    public void setCareOrderDetailList(List<CareOrderDetailListBean> careOrderDetailList) {
        this.careOrderDetailList = careOrderDetailList;
    }

    /**
     * 保养项目
     */
    public static class CareOrderDetailListBean implements Serializable {
        /**
         * The class is static, so it is built and serialized without any outer MyEvaluateBean
         * instance.
         */
        private String cName;

        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }
    }
}
