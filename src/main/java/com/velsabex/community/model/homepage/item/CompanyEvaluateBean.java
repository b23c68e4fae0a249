/*
 * Holds one insurance company rating entry: a numeric id, name, picture, remark, total score and
 * company id. It is Serializable, so it can be passed whole.
 */
package com.velsabex.community.model.homepage.item;

import java.io.Serializable;

/**
 * 保险公司评价
 */
public class CompanyEvaluateBean implements Serializable {
    /**
     * An int, while inscompanyid is a string, so the two cannot be compared without converting one
     * of them.
     */
    private int id;
    private String name;
    private String picture;
    private String remark;
    /**
     * A string, so sorting companies by score as text puts 10 before 9; parse it before ordering.
     */
    private String totalpoints; //总评分
    private String inscompanyid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotalpoints() {
        return totalpoints;
    }

    public void setTotalpoints(String totalpoints) {
        this.totalpoints = totalpoints;
    }

    public String getInscompanyid() {
        return inscompanyid;
    }

    public void setInscompanyid(String inscompanyid) {
        this.inscompanyid = inscompanyid;
    }
}
