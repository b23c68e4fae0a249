/*
 * Data for one bookable service item. It mixes item fields (ids, image, stock, brands) with page
 * state: the chosen count num and the selected flag panduan. Nothing in this class limits num to
 * maxNum or to quantity, so the code that changes num has to keep it within range.
 */
package com.velsabex.community.model.homepage.appointment;

/**
 * 预约服务项目
 */
public class AppointmentServiceBean {
    private String id;
    private String title;
    private String goodsId;
    private String goodsImg;
    private String specId;
    /**
     * Starts at 0, meaning nothing has been chosen until setNum is called.
     */
    private int num; //选择数量
    private int maxNum;
    /**
     * The total is text while num and maxNum are ints, so comparing a selection with it means
     * parsing a string that may be null or not numeric.
     */
    private String quantity; //总数
    private String brandNames;
    private String meterialState;
    /**
     * Both flags default to false, so a new bean counts as not at the store and not selected.
     */
    private boolean arrival; //是否已到店
    private boolean panduan; //是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getBrandNames() {
        return brandNames;
    }

    public void setBrandNames(String brandNames) {
        this.brandNames = brandNames;
    }

    public String getMeterialState() {
        return meterialState;
    }

    public void setMeterialState(String meterialState) {
        this.meterialState = meterialState;
    }

    public boolean isArrival() {
        return arrival;
    }

    public void setArrival(boolean arrival) {
        this.arrival = arrival;
    }

    public boolean isPanduan() {
        return panduan;
    }

    public void setPanduan(boolean panduan) {
        this.panduan = panduan;
    }
}
