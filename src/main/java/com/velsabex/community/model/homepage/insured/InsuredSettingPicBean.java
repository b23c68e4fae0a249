/*
 * Describes one photo the car insurance flow asks for, with a title, a type string and a picture
 * url; it is Serializable, so a list of them can be passed whole.
 */
package com.velsabex.community.model.homepage.insured;

import java.io.Serializable;

/**
 * 车险需上传的照片
 */
public class InsuredSettingPicBean implements Serializable {
    private String title;
    private String type;
    /**
     * Null until set; nothing here checks its form.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
