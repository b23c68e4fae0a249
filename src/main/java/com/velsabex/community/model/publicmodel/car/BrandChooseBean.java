/*
 * Groups brands under one heading: headChar holds the heading string and brandList the
 * NewBrandBean entries listed under it, both stored and returned as given.
 */
package com.velsabex.community.model.publicmodel.car;

import java.util.List;

/**
 * 品牌选择实体类
 */
public class BrandChooseBean {

    private String headChar;

    /**
     * The getter hands back this same list object, so changes made through it show up here; it is
     * null until setBrandList is called.
     */
    private List<NewBrandBean> brandList;

    public String getHeadChar() {
        return headChar;
    }

    public void setHeadChar(String headChar) {
        this.headChar = headChar;
    }

    public List<NewBrandBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<NewBrandBean> brandList) {
        this.brandList = brandList;
    }
}
