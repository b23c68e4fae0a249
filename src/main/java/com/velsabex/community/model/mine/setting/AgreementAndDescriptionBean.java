/*
 * Holds a title and content text pair, filled at construction and changeable afterwards through
 * the setters.
 */
package com.velsabex.community.model.mine.setting;

/**
 * 协议与说明
 */
public class AgreementAndDescriptionBean {
    private String title;
    private String content;

    /**
     * This is the only constructor, so the class has no no-arg constructor, and reflective
     * creation through one cannot build it.
     */
    public AgreementAndDescriptionBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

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
}
