/*
 * Holds thirteen private String values as a Serializable bean with plain getters and setters. It
 * does no parsing or checking of its own. No serialVersionUID is declared, so the runtime derives
 * one from the class shape, and changing the fields changes that id.
 */
package com.velsabex.community.model.mine;

import java.io.Serializable;

/**
 * 新车顾问
 */
public class NewCarAdviserBean implements Serializable {

    /**
     * erpkey, personErpkey and shopErpkey are independent; nothing here ties one to another.
     */
    private String erpkey;
    private String name;
    private String img;
    private String mobile;
    private String personErpkey;
    private String email;
    private String personUser;
    private String userId;
    /**
     * Kept as text, like isUpdate and scheduleOrder. Nothing in this class converts or compares
     * these values, so callers choose how to interpret them.
     */
    private String adviserStatus;
    private String isUpdate;
    /**
     * Any ordering by scheduleOrder would compare strings unless the caller parses them first,
     * because the class stores raw text.
     */
    private String scheduleOrder;
    private String type;
    private String shopErpkey;


    public String getErpkey() {
        return erpkey;
    }

    public void setErpkey(String erpkey) {
        this.erpkey = erpkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPersonErpkey() {
        return personErpkey;
    }

    public void setPersonErpkey(String personErpkey) {
        this.personErpkey = personErpkey;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPersonUser() {
        return personUser;
    }

    public void setPersonUser(String personUser) {
        this.personUser = personUser;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAdviserStatus() {
        return adviserStatus;
    }

    public void setAdviserStatus(String adviserStatus) {
        this.adviserStatus = adviserStatus;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getScheduleOrder() {
        return scheduleOrder;
    }

    public void setScheduleOrder(String scheduleOrder) {
        this.scheduleOrder = scheduleOrder;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShopErpkey() {
        return shopErpkey;
    }

    public void setShopErpkey(String shopErpkey) {
        this.shopErpkey = shopErpkey;
    }
}
