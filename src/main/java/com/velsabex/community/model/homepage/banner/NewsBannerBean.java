/*
 * Carries one news carousel slide for the home page as fourteen string fields with plain getters
 * and setters. It has the same fields as BannerBean, but it does not extend the XBanner info
 * class, so it cannot be given to the carousel directly and must be mapped by the caller first.
 */
package com.velsabex.community.model.homepage.banner;

/**
 * 首页（资讯）轮播图
 */
public class NewsBannerBean {
    /**
     * Spelled in lower case, unlike logicId in BannerBean, so a mapper that binds by property name
     * fills the two beans from different keys; copying between them has to map this field by hand.
     */
    private String logicid;
    private String title;
    private String content;
    private String url;
    private String type;
    private String videoimg; //视频前视图
    private String video; //视频
    /**
     * Unlike BannerBean, nothing here picks img as the picture to show, so the caller chooses
     * between img, videoimg and video.
     */
    private String img;
    private String position;
    private String createtime;
    private String deleted;
    private String scrollType;
    private String params;
    /**
     * Held as text, so null, empty and any other flag value all pass through unchecked.
     */
    private String isJump; //是否跳转

    public String getLogicid() {
        return logicid;
    }

    public void setLogicid(String logicid) {
        this.logicid = logicid;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getScrollType() {
        return scrollType;
    }

    public void setScrollType(String scrollType) {
        this.scrollType = scrollType;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getIsJump() {
        return isJump;
    }

    public void setIsJump(String isJump) {
        this.isJump = isJump;
    }
}
