/*
 * Holds a text and key pair with a selection flag, as a Serializable bean.
 */
package com.velsabex.community.model.mine;

import java.io.Serializable;

/**
 * 只有文字和键的选项
 */
public class OnlyHaveTextBean implements Serializable {
    private String text;
    private String key;
    private boolean selected;

    public OnlyHaveTextBean() {
    }

    /**
     * Sets only text and key; selected keeps its default false, as with the no-argument
     * constructor, which also leaves text and key null.
     */
    public OnlyHaveTextBean(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
