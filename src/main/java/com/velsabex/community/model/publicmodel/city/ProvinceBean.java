/*
 * Holds one province: its name, an initial letter for grouping, and its cities as a list of
 * CityBean.
 */
package com.velsabex.community.model.publicmodel.city;

import java.util.List;

/**
 * 省份
 */
public class ProvinceBean {
    private String name;
    private String headChar; //首字母
    /**
     * The city list is kept by reference and is null until set, so callers should check it before
     * iterating.
     */
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadChar() {
        return headChar;
    }

    public void setHeadChar(String headChar) {
        this.headChar = headChar;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
