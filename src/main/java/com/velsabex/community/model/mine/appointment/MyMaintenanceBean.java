/*
 * Mutable data holder with ten string fields and a list of nested two-string entries, all behind
 * plain getters and setters that store or return values unchanged with no checks. The nested
 * static class stands alone, so entries can be built without an outer instance and then handed
 * over in a list. Fields that are never set stay null.
 */
package com.velsabex.community.model.mine.appointment;

import java.util.List;

public class MyMaintenanceBean {

    private String cServiceSiteName;
    private String cCommunityName;
    /**
     * Held only as text; the bean never parses or formats it.
     */
    private String cAppointmentTimeStr;
    /**
     * cOrderStatusDisp and cOrderStatus are separate fields, and setting one never updates the
     * other, so callers must keep them consistent.
     */
    private String cOrderStatusDisp;
    private String cOrderStatus;
    private String cNumber;
    private String cOrderId;
    private String title;
    private String cId;

    /**
     * Stored by reference: the setter keeps the caller's list and the getter returns that same
     * list, so changes made through either side are seen by both.
     */
    private List<MyMaintenancePicBean> mMyMaintenancePicList ;

    /**
     * The accessor names keep the lower-case c prefix (getcCommunityadd), so tools that derive
     * property names from accessors see cCommunityadd, the same as the field.
     */
    public String getcCommunityadd() {
        return cCommunityadd;
    }

    public void setcCommunityadd(String cCommunityadd) {
        this.cCommunityadd = cCommunityadd;
    }

    /**
     * Declared after its accessors; where a field sits in the source does not change behaviour.
     */
    private String cCommunityadd;


    /**
     * These accessors drop the field's m prefix, so tools that read accessors and tools that read
     * fields see different names for this list.
     */
    public List<MyMaintenancePicBean> getMyMaintenancePicList() {
        return mMyMaintenancePicList;
    }

    public void setMyMaintenancePicList(List<MyMaintenancePicBean> myMaintenancePicList) {
        mMyMaintenancePicList = myMaintenancePicList;
    }

    public String getcOrderStatusDisp() {
        return cOrderStatusDisp;
    }

    public void setcOrderStatusDisp(String cOrderStatusDisp) {
        this.cOrderStatusDisp = cOrderStatusDisp;
    }

    public String getcAppointmentTimeStr() {
        return cAppointmentTimeStr;
    }

    public void setcAppointmentTimeStr(String cAppointmentTimeStr) {
        this.cAppointmentTimeStr = cAppointmentTimeStr;
    }

    public String getcCommunityName() {
        return cCommunityName;
    }

    public void setcCommunityName(String cCommunityName) {
        this.cCommunityName = cCommunityName;
    }

    public String getcServiceSiteName() {
        return cServiceSiteName;
    }

    public void setcServiceSiteName(String cServiceSiteName) {
        this.cServiceSiteName = cServiceSiteName;
    }

    public String getcOrderStatus() {
        return cOrderStatus;
    }

    public void setcOrderStatus(String cOrderStatus) {
        this.cOrderStatus = cOrderStatus;
    }

    public String getcNumber() {
        return cNumber;
    }

    public void setcNumber(String cNumber) {
        this.cNumber = cNumber;
    }

    public String getcOrderId() {
        return cOrderId;
    }

    public void setcOrderId(String cOrderId) {
        this.cOrderId = cOrderId;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested type with no link to an outer instance, so entries can be created on their own
     * before they are put in the list.
     */
    public static class MyMaintenancePicBean {
        private String title;
        private String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
