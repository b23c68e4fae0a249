/*
 * Holds a single erpkey string behind a getter and setter; it is null until set.
 */
package com.velsabex.community.model.homepage.item;

/**
 * 门店
 */
public class Shops {
    private String erpkey;

    public String getErpkey() {
        return erpkey;
    }

    public void setErpkey(String erpkey) {
        this.erpkey = erpkey;
    }
}
