/*
 * Represents one goods category: a name, an id, a position, a selection flag and two lists of
 * GoodsProjectBean. The two lists, projectList and projectBeanList, are stored and returned
 * independently, so setting one leaves the other as it was. Both are null until set, and their
 * setters keep the caller's list rather than a copy.
 */
package com.velsabex.community.model.mall;

import java.util.List;

/**
 * 商品类别实体
 */
public class GoodsClassBean {

    private String goodsClassName;
    private String goodsClassId;
    private int position;// 点击品牌项目对应品牌下标的position
    /**
     * isSelected defaults to false. Its accessors drop the is prefix, so bean tools see a property
     * named selected.
     */
    private boolean isSelected;
    private List<GoodsProjectBean> projectList;
    private List<GoodsProjectBean> projectBeanList;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getGoodsClassName() {
        return goodsClassName;
    }

    public void setGoodsClassName(String goodsClassName) {
        this.goodsClassName = goodsClassName;
    }

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public List<GoodsProjectBean> getProjectBeanList() {
        return projectBeanList;
    }

    public void setProjectBeanList(List<GoodsProjectBean> projectBeanList) {
        this.projectBeanList = projectBeanList;
    }

    public List<GoodsProjectBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<GoodsProjectBean> projectList) {
        this.projectList = projectList;
    }
}
