/*
 * Holds one complaint with its type, text, date, picture list and a reply with its time, in a
 * Serializable bean.
 */
package com.velsabex.community.model.mine.complaint;

import java.io.Serializable;

/**
 * 投诉
 */
public class ComplaintBean implements Serializable {
    private String type;
    private String content;
    private String date;
    /**
     * One raw string; nothing here splits it, so callers handle null and empty values.
     */
    private String pic; //图片地址，逗号分隔
    /**
     * reply and replyTime stay null until set and are independent, so one can be present without
     * the other.
     */
    private String reply;
    private String replyTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
