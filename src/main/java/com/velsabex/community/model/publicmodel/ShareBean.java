/*
 * Holds a share payload of title, content text, link and image value, each passed through
 * unchanged by its accessors.
 */
package com.velsabex.community.model.publicmodel;

/**
 * 分享信息
 */
public class ShareBean {
    private String title;
    private String content;
    /**
     * url and shareImg are stored as raw strings with no format check.
     */
    private String url;
    private String shareImg;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
