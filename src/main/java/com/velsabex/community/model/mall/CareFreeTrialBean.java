/*
 * Groups a named list of CareFreeTrialItemBean results under a string type, with two constants for
 * the type values.
 */
package com.velsabex.community.model.mall;

import java.util.List;

/**
 * 无忧试算结果分组
 */
public class CareFreeTrialBean {
    /**
     * Compare with careType.equals(type), not ==; a "1" read from parsed text is equal by value
     * but may be a different object. Nothing stops type from holding other values.
     */
    public static final String careType = "1"; //保养服务
    public static final String giftType = "2"; //出行服务
    private String name;
    private String type;
    private List<CareFreeTrialItemBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CareFreeTrialItemBean> getList() {
        return list;
    }

    public void setList(List<CareFreeTrialItemBean> list) {
        this.list = list;
    }
}
