/*
 * Groups an id and a name with a list of MaintenanceGoodsBean entries, all as plain mutable fields
 * with no checks; MaintenanceGoodsBean is used without an import, so it resolves to this same
 * package.
 */
package com.velsabex.community.model.homepage.maintenance;

import java.util.List;

/**
 * 保养项目
 */
public class MaintenanceProjectBean {
    private String projectId;
    private String projectName;
    private List<MaintenanceGoodsBean> goodsList;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<MaintenanceGoodsBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getGoodsList; a null list stays null.
     */
    public void setGoodsList(List<MaintenanceGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
