/*
 * Holds one plate province key and its name as two plain strings with getters and setters.
 */
package com.velsabex.community.model.publicmodel.city;

/**
 * 车牌省份简称
 */
public class CarNumberProvinceBean {
    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
