/*
 * Plain holder for one department record with a name, an erpkey and a shoperpkey. All three are
 * strings that stay null until set; the class has no logic and is not Serializable.
 */
package com.velsabex.community.model.homepage.item;

public class Departments {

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
}
