/*
 * Groups provinces under one initial letter. The list is stored and returned by reference, and no
 * ProvinceBean's own headChar is checked against this group's.
 */
package com.velsabex.community.model.publicmodel.city;

import java.util.List;

/**
 * 按首字母分组的省份
 */
public class ProvinceChooseBean {
    private String headChar;
    private List<ProvinceBean> provinceList;

    public String getHeadChar() {
        return headChar;
    }

    public void setHeadChar(String headChar) {
        this.headChar = headChar;
    }

    public List<ProvinceBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<ProvinceBean> provinceList) {
        this.provinceList = provinceList;
    }
}
