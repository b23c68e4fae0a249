/*
 * Bundles a policy name, a description and a list of OnlyHaveTextBean entries as a Serializable
 * bean. Serializing it also serializes every entry in policyList.
 */
package com.velsabex.community.model.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 新车政策
 */
public class NewCarPolicyBean implements Serializable {

    private String policyName; //政策名称
    private String policyDesc;//政策简介
    private List<OnlyHaveTextBean> policyList;//政策列表

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    /**
     * Returns the stored list reference, which may be null if the setter was never called.
     */
    public List<OnlyHaveTextBean> getPolicyList() {
        return policyList;
    }

    public void setPolicyList(List<OnlyHaveTextBean> policyList) {
        this.policyList = policyList;
    }

    public String getPolicyDesc() {
        return policyDesc;
    }

    public void setPolicyDesc(String policyDesc) {
        this.policyDesc = policyDesc;
    }
}
