/*
 * Serializable holder for one car's help record: the car's identity, its driver's contact and
 * position, a status code, and the user's own position. Accessors only store and return values.
 */
package com.velsabex.community.model.homepage.item;

import java.io.Serializable;

public class FastHelpCarBean implements Serializable {

    private String cPlant;
    private String cVin;
    private String cDriver;
    private String cTel;
    /**
     * Doubles default to 0.0, so a position that was never set reads as 0,0 and cannot be told
     * apart here from a real reading at that point.
     */
    private double cLng;
    private double cLat;
    /**
     * No values are listed for cType. Like carStatus below, an unset value reads 0, which for
     * carStatus matches its first listed state.
     */
    private int cType;
    private String carCode;
    //车辆当前状态(0最新上传,1下发工单,2已完结)
    private int carStatus;
    //用户所在经度
    private double uLng;
    //纬度
    private double uLat;

    /**
     * Accessor names mix styles: getCPlant capitalizes the letter after get while getuLng keeps it
     * lower case. JavaBeans introspection therefore reports properties CPlant and uLng.
     */
    public String getCPlant() {
        return cPlant;
    }

    public void setCPlant(String cPlant) {
        this.cPlant = cPlant;
    }

    public String getCVin() {
        return cVin;
    }

    public void setCVin(String cVin) {
        this.cVin = cVin;
    }

    public String getCDriver() {
        return cDriver;
    }

    public void setCDriver(String cDriver) {
        this.cDriver = cDriver;
    }

    public String getCTel() {
        return cTel;
    }

    public void setCTel(String cTel) {
        this.cTel = cTel;
    }

    public double getCLng() {
        return cLng;
    }

    public void setCLng(double cLng) {
        this.cLng = cLng;
    }

    public double getCLat() {
        return cLat;
    }

    public void setCLat(double cLat) {
        this.cLat = cLat;
    }

    public int getCType() {
        return cType;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public double getuLng() {
        return uLng;
    }

    public void setuLng(double uLng) {
        this.uLng = uLng;
    }

    public double getuLat() {
        return uLat;
    }

    public void setuLat(double uLat) {
        this.uLat = uLat;
    }
}
