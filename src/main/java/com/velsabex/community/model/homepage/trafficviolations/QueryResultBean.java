/*
 * Holds one traffic-violation query record for a user's car. Its string keys link the record to
 * the user, car, brand, series and model. It also carries the date, area, act, code, an int cFen,
 * a money amount, handling status and city, mostly as strings. Each field has a plain getter and
 * setter, with no parsing or validation.
 */
package com.velsabex.community.model.homepage.trafficviolations;

public class QueryResultBean {

    /**
     * id is an int and defaults to 0 when never set, whereas every string field defaults to null.
     */
    private int id;
    private String userLogicid;
    private String carErpkey;
    private String cNumber;
    private String brandErpkey;
    private String seriseErpkey;
    private String modelErpkey;
    private String cDate;
    private String cArea;
    private String cArchiveno;
    private String cAct;
    private String cHpzl;
    private String cCode;
    private int cFen;
    private double cMoney;
    private String cHandledName;
    private String cHandled;
    private String cWzcity;
    /**
     * createTime and cDate are kept as raw strings; no date parsing or format check happens here.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserLogicid() {
        return userLogicid;
    }

    public void setUserLogicid(String userLogicid) {
        this.userLogicid = userLogicid;
    }

    public String getCarErpkey() {
        return carErpkey;
    }

    public void setCarErpkey(String carErpkey) {
        this.carErpkey = carErpkey;
    }

    public String getCNumber() {
        return cNumber;
    }

    public void setCNumber(String cNumber) {
        this.cNumber = cNumber;
    }

    public String getBrandErpkey() {
        return brandErpkey;
    }

    public void setBrandErpkey(String brandErpkey) {
        this.brandErpkey = brandErpkey;
    }

    public String getSeriseErpkey() {
        return seriseErpkey;
    }

    public void setSeriseErpkey(String seriseErpkey) {
        this.seriseErpkey = seriseErpkey;
    }

    public String getModelErpkey() {
        return modelErpkey;
    }

    public void setModelErpkey(String modelErpkey) {
        this.modelErpkey = modelErpkey;
    }

    public String getCDate() {
        return cDate;
    }

    public void setCDate(String cDate) {
        this.cDate = cDate;
    }

    public String getCArea() {
        return cArea;
    }

    public void setCArea(String cArea) {
        this.cArea = cArea;
    }

    public String getCArchiveno() {
        return cArchiveno;
    }

    public void setCArchiveno(String cArchiveno) {
        this.cArchiveno = cArchiveno;
    }

    public String getCAct() {
        return cAct;
    }

    public void setCAct(String cAct) {
        this.cAct = cAct;
    }

    public String getCCode() {
        return cCode;
    }

    public void setCCode(String cCode) {
        this.cCode = cCode;
    }

    public int getCFen() {
        return cFen;
    }

    public void setCFen(int cFen) {
        this.cFen = cFen;
    }

    /**
     * Returns the primitive field boxed as a Double, so the result is never null. Because boxing
     * happens on each call, comparing two results with == compares objects, not values: two 200.0
     * amounts may not be ==, so use equals or unbox first.
     */
    public Double getCMoney() {
        return cMoney;
    }

    /**
     * Takes a primitive double, so passing a null Double auto-unboxes and throws
     * NullPointerException before the field is touched.
     */
    public void setCMoney(double cMoney) {
        this.cMoney = cMoney;
    }

    public String getCHandled() {
        return cHandled;
    }

    public void setCHandled(String cHandled) {
        this.cHandled = cHandled;
    }

    public String getCHpzl() {
        return cHpzl;
    }

    public void setCHpzl(String cHpzl) {
        this.cHpzl = cHpzl;
    }

    public String getCWzcity() {
        return cWzcity;
    }

    public void setCWzcity(String cWzcity) {
        this.cWzcity = cWzcity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Spelled getcHandledName/setcHandledName with a lower-case c, unlike the other getC
     * accessors; callers must use this exact spelling.
     */
    public String getcHandledName() {
        return cHandledName;
    }

    public void setcHandledName(String cHandledName) {
        this.cHandledName = cHandledName;
    }
}
