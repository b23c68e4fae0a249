/*
 * Holds one string, one boolean and two int codes, each behind a getter and setter that store or
 * return the value unchanged with no checks; unset fields keep the Java defaults of null, false
 * and 0.
 */
package com.velsabex.community.model.mine.appointment;

public class AppointmentKeyPicBean {

    private String picUrl;
    private boolean all;
    private int picType;
    private int showType;


    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
