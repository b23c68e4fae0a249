/*
 * Plain two-field holder pairing an erpkey with a name. Unlike several sibling beans, it is not
 * Serializable.
 */
package com.velsabex.community.model.mine;

public class ShopDepartmentBean {

    private String erpkey;
    private String name;

    public String getErpkey() {
        return erpkey;
    }

    public void setErpkey(String erpkey) {
        this.erpkey = erpkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
