/*
 * Plain holder for one home menu entry: a string id and name, an int image value, an int activity
 * value and an int verification value, each read and written through its own getter and setter.
 */
package com.velsabex.community.model.homepage.main;

public class HomeMeunBtnBean {

    private String id;
    private int imageSrc;
    private int activityScr;
    private String name;
    private int verification;

    public HomeMeunBtnBean() {
    }

    /**
     * Fills every field except activityScr, which stays 0 until setActivityScr is called.
     */
    public HomeMeunBtnBean(String id, int imageSrc, String name, int verification) {
        this.id = id;
        this.imageSrc = imageSrc;
        this.name = name;
        this.verification = verification;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }

    public int getActivityScr() {
        return activityScr;
    }

    public void setActivityScr(int activityScr) {
        this.activityScr = activityScr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVerification() {
        return verification;
    }

    public void setVerification(int verification) {
        this.verification = verification;
    }

}
