/*
 * Pairs a complaint type code with its display name as two strings; nothing ties one to the other.
 */
package com.velsabex.community.model.mine;

/**
 * 投诉类型
 */
public class ComplainTypeBean {
    private String type;
    private String typeName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
