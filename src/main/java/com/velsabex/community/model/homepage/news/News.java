/*
 * Carries one news entry: ids, text, media links, timestamps, the viewer's like state and
 * counters, all as mutable fields set one by one. Two extra getters expose the comment and like
 * counters under second names without adding fields, so each pair of names returns the same value.
 */
package com.velsabex.community.model.homepage.news;

/**
 * 资讯
 */
public class News {
    private String logicid;
    private String title;
    private String type;
    private String tname;
    /**
     * Kept as one raw string; nothing here splits it, so callers split on commas and must cope
     * with null or empty values.
     */
    private String images; //图片地址，逗号分隔
    private String videoimg;
    private String video;
    private String weburl;
    private String content;
    /**
     * Both timestamps are plain strings with no parsing or format check.
     */
    private String createtime;
    private String updatetime;
    private boolean praise; //是否点赞
    private int commentsNum; //评论数
    private int praiseNum; //点赞数
    /**
     * Separate from commentsNum: no method copies one into the other, so setting commentsNum
     * leaves this at 0 unless it is set itself.
     */
    private int countComment;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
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

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCountComment() {
        return countComment;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    /**
     * 评论数（与 getCommentsNum 相同）
     */
    public int getCommentnum() {
        // Reads commentsNum directly and has no setter of its own; e.g. after setCommentsNum(5)
        // this returns 5, while getCountComment still returns 0 if never set.
        return commentsNum;
    }

    /**
     * 点赞数（与 getPraiseNum 相同）
     */
    public int getLaudnum() {
        // Has no setter; the value changes only through setPraiseNum.
        return praiseNum;
    }
}
