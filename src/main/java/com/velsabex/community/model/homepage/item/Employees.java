/*
 * Plain holder for one employee record: name, erpkey, shoperpkey and departmenterpkey, all strings
 * that stay null until set, with no logic and no Serializable marker.
 */
package com.velsabex.community.model.homepage.item;

public class Employees {

    /**
     * Stored as a bare string; nothing here checks that it matches any Departments erpkey.
     */
    private String departmenterpkey;
    private String name;
    private String erpkey;
    private String shoperpkey;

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

    public String getShoperpkey() {
        return shoperpkey;
    }

    public void setShoperpkey(String shoperpkey) {
        this.shoperpkey = shoperpkey;
    }

    public String getDepartmenterpkey() {
        return departmenterpkey;
    }

    public void setDepartmenterpkey(String departmenterpkey) {
        this.departmenterpkey = departmenterpkey;
    }
}
