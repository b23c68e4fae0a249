/*
 * Describes one menu button with a string id and name, an int image value and an int verification
 * level.
 */
package com.velsabex.community.model.mine;

/**
 * 我的页面菜单按钮
 */
public class MineMenuBtnBean {
    private String id;
    private String name;
    private int imageSrc;
    /**
     * Defaults to 0 when unset; the class compares it against no level itself.
     */
    private int verification; //需要的认证级别

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }

    public int getVerification() {
        return verification;
    }

    public void setVerification(int verification) {
        this.verification = verification;
    }
}
