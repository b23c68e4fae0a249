/*
 * Mutable data holder with fourteen string fields and two int fields, each behind a plain getter
 * and setter that store or return the value unchanged. commentnum, laudnum and looknum are strings
 * while isclick and is_follow are ints, so callers must convert the string ones before doing any
 * arithmetic. Unset strings stay null and unset ints stay 0.
 */
package com.velsabex.community.model.mine.fansandconcern;

public class FabiaoBean {

    private String id2;
    private String commentnum;
    private String createtime;
    private String content;
    /**
     * imgs is a single String, not a list; any splitting into several items happens outside this
     * class.
     */
    private String imgs;
    private String laudnum;
    /**
     * logicid and user_logicid are separate fields that no accessor links.
     */
    private String logicid;
    private String looknum;
    private String type;
    private String video;
    private String videoimg;
    private String head;
    private String user_name;
    private String user_logicid;
    /**
     * An int that defaults to 0, so a value of 0 cannot be told apart from one that was never set.
     */
    private int isclick;


    public void setId2(String id2) {
        this.id2 = id2;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    /**
     * Takes any text; nothing checks that the value is numeric.
     */
    public void setLaudnum(String laudnum) {
        this.laudnum = laudnum;
    }

    public void setLogicid(String logicid) {
        this.logicid = logicid;
    }

    public void setLooknum(String looknum) {
        this.looknum = looknum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_logicid(String user_logicid) {
        this.user_logicid = user_logicid;
    }

    public String getId2() {
        return id2;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }

    public String getLaudnum() {
        return laudnum;
    }

    public String getLogicid() {
        return logicid;
    }

    public String getLooknum() {
        return looknum;
    }

    public String getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoimg() {
        return videoimg;
    }

    public String getHead() {
        return head;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_logicid() {
        return user_logicid;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Declared after its accessors and, like isclick, reads as 0 until it is set.
     */
    private int is_follow;

    public int getIsclick() {
        return isclick;
    }

    public void setIsclick(int isclick) {
        this.isclick = isclick;
    }
}
