/*
 * Describes one car model offered for car insurance: its name, code, displacement, new car price,
 * seat count and model year, plus a type flag used to mark the selected row. It is Serializable,
 * so it can be passed as a whole, and its numeric and boolean fields default to zero and false
 * when the source leaves them out.
 */
package com.velsabex.community.model.homepage.insured;

import java.io.Serializable;

/**
 * 车险车型
 */
public class InsuredCarModelBean implements Serializable {
    private String modelName;
    private String modelNum; //车型编码
    private double paiLiang; //排量
    /**
     * Kept as text, while paiLiang is a double, so any sum or comparison needs a parse first.
     */
    private String price; //新车购置价
    private int seat; //座位数
    private String year; //年款
    private String jyModelCode;
    /**
     * Starts false on each new bean; setting it on one item does not clear the others.
     */
    private boolean type; //是否选中

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public double getPaiLiang() {
        return paiLiang;
    }

    public void setPaiLiang(double paiLiang) {
        this.paiLiang = paiLiang;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getJyModelCode() {
        return jyModelCode;
    }

    public void setJyModelCode(String jyModelCode) {
        this.jyModelCode = jyModelCode;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
