/*
 * Holds an insurance card's coupon name, a show-picture flag and up to five per-year limit
 * strings, with Gson filling each limit from a numbered JSON key.
 */
package com.velsabex.community.model.keepcar;

import com.google.gson.annotations.SerializedName;

public class InsuranceCardBean {

    private String couponName;
    private boolean isShowPic;
    /**
     * Gson reads the JSON member named "1" into this field, and likewise "2" to "5" into the next
     * four fields. A key missing from the JSON leaves its field null, and by default Gson ignores
     * keys beyond "5".
     */
    @SerializedName("1")
    private String firstYearLimit;
    @SerializedName("2")
    private String secondYearLimit;
    @SerializedName("3")
    private String thirdYearLimit;
    @SerializedName("4")
    private String fourthYearLimit;
    @SerializedName("5")
    private String fifthYearLimit;

    public String getFirstYearLimit() {
        return firstYearLimit;
    }

    public void setFirstYearLimit(String firstYearLimit) {
        this.firstYearLimit = firstYearLimit;
    }

    public String getSecondYearLimit() {
        return secondYearLimit;
    }

    public void setSecondYearLimit(String secondYearLimit) {
        this.secondYearLimit = secondYearLimit;
    }

    public String getThirdYearLimit() {
        return thirdYearLimit;
    }

    public void setThirdYearLimit(String thirdYearLimit) {
        this.thirdYearLimit = thirdYearLimit;
    }

    public String getFourthYearLimit() {
        return fourthYearLimit;
    }

    public void setFourthYearLimit(String fourthYearLimit) {
        this.fourthYearLimit = fourthYearLimit;
    }

    public String getFifthYearLimit() {
        return fifthYearLimit;
    }

    public void setFifthYearLimit(String fifthYearLimit) {
        this.fifthYearLimit = fifthYearLimit;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public boolean isShowPic() {
        return isShowPic;
    }

    public void setShowPic(boolean showPic) {
        isShowPic = showPic;
    }
}
