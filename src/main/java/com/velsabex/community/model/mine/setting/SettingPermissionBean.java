/*
 * Holds one settings row: title and content text plus a boolean state.
 */
package com.velsabex.community.model.mine.setting;

/**
 * 权限设置
 */
public class SettingPermissionBean {
    private String title;
    private String content;
    /**
     * The getter isType gives a JavaBeans property named type, and the flag reads false until set.
     */
    private boolean type; //是否已开启

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
