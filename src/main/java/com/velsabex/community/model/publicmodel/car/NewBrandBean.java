/*
 * Holds one brand entry: its key, name, logo and icon strings, two int values and a heading
 * string, each stored and returned unchanged.
 */
package com.velsabex.community.model.publicmodel.car;

public class NewBrandBean {
    private String brandErpkey;
    private String brandName;
    private String logo;
    private String icon;
    /**
     * activityScr and isOwnBrand are ints, so they read 0 when the source never sets them, with no
     * way to tell that from an explicit 0.
     */
    private int activityScr;
    private int isOwnBrand;
    /**
     * headChar is a plain string; nothing here ties it to the heading of the BrandChooseBean that
     * lists this brand.
     */
    private String headChar;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandErpkey() {
        return brandErpkey;
    }

    public void setBrandErpkey(String brandErpkey) {
        this.brandErpkey = brandErpkey;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getActivityScr() {
        return activityScr;
    }

    public void setActivityScr(int activityScr) {
        this.activityScr = activityScr;
    }

    public int getIsOwnBrand() {
        return isOwnBrand;
    }

    public void setIsOwnBrand(int isOwnBrand) {
        this.isOwnBrand = isOwnBrand;
    }


    public String getHeadChar() {
        return headChar;
    }

    public void setHeadChar(String headChar) {
        this.headChar = headChar;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
