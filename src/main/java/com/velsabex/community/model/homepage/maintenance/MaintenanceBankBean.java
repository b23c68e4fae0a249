/*
 * Holds one product-brand option for maintenance goods: an int brand id, a brand name and a
 * description, each read and written through plain accessors; MaintenanceGoodsBean keeps a list of
 * these.
 */
package com.velsabex.community.model.homepage.maintenance;

public class MaintenanceBankBean {
    private int cProductBrandId;
    private String cProductBrandName;
    private String cDesc;

    public int getCProductBrandId() {
        return cProductBrandId;
    }

    public void setCProductBrandId(int cProductBrandId) {
        this.cProductBrandId = cProductBrandId;
    }

    public String getCProductBrandName() {
        return cProductBrandName;
    }

    public void setCProductBrandName(String cProductBrandName) {
        this.cProductBrandName = cProductBrandName;
    }

    public String getCDesc() {
        return cDesc;
    }

    public void setCDesc(String cDesc) {
        this.cDesc = cDesc;
    }
}
