/*
 * Holds one vehicle candidate: brand and vehicle names, the vehicle id, and a selection flag for a
 * pick list.
 */
package com.velsabex.community.model.mine.userinfo;

/**
 * 行驶证识别出的车型
 */
public class ScanDrivingCardResultBean {
    private String brandName;
    private String vehicleName;
    private String vehicleId;
    /**
     * selected reads false until set. Nothing here stops several candidates from being marked at
     * once, so any single choice must be kept by the caller.
     */
    private boolean selected;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
