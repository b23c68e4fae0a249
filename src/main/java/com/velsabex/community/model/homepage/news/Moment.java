/*
 * Represents one posted moment: author details, creation time and content as strings, its replies
 * as a list of Reply, and praise state as a flag and a count. Apart from getReplylist, each
 * accessor reads or writes its field directly.
 */
package com.velsabex.community.model.homepage.news;

import java.util.ArrayList;

public class Moment {
    private String id2;
    private String createtime;
    private String content;
    private String logicid;
    private String head;
    private String user_name;
    private String user_logicid;
    private ArrayList<Reply> replylist;
    private boolean isPraise;  //是否点赞
    private int praiseNum;    //赞的数量
    /**
     * Stored as text, unlike the int praiseNum; no code here relates the two values or keeps them
     * in step.
     */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogicid() {
        return this.logicid;
    }

    public void setLogicid(String logicid) {
        this.logicid = logicid;
    }

    public String getHead() {
        return this.head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_logicid() {
        return this.user_logicid;
    }

    public void setUser_logicid(String user_logicid) {
        this.user_logicid = user_logicid;
    }

    public ArrayList<Reply> getReplylist() {
        // Returns a fresh empty list when none was set, so callers never see null. Items added to
        // that fresh list are not kept, though: the field stays null until setReplylist is called.
        return this.replylist == null ? new ArrayList<>() : this.replylist;
    }

    public void setReplylist(ArrayList<Reply> replylist) {
        this.replylist = replylist;
    }

    /**
     * The accessor pair is isPraise/setPraise, and the flag is false by default.
     */
    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
