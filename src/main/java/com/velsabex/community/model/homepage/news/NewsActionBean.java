/*
 * Pairs a content string with a type held twice, once as an int code and once as a display name;
 * nothing keeps the two in step.
 */
package com.velsabex.community.model.homepage.news;

/**
 * 资讯动态
 */
public class NewsActionBean {
    private String content;
    private String typeName;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
