/*
 * Holds one drop-down option as a key and value string pair, plus an int type that defaults to 0.
 */
package com.velsabex.community.model.homepage.insured;

/**
 * 下拉选项
 */
public class InsuredXiaLaBean {
    private String key;
    private String value;
    /**
     * An int, not a string as in the other beans here, so it can never be null.
     */
    private int type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
