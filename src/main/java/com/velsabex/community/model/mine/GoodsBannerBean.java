/*
 * Wraps one url string in a Serializable bean; the value is null until set.
 */
package com.velsabex.community.model.mine;

import java.io.Serializable;

/**
 * 商品轮播图
 */
public class GoodsBannerBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
