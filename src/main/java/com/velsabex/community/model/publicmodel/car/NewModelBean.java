/*
 * Pairs a model name with its key text, both plain strings behind unchecked getters and setters.
 */
package com.velsabex.community.model.publicmodel.car;

/**
 * 车型
 */
public class NewModelBean {
    private String modelName;
    private String modelErpkey;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelErpkey() {
        return modelErpkey;
    }

    public void setModelErpkey(String modelErpkey) {
        this.modelErpkey = modelErpkey;
    }
}
