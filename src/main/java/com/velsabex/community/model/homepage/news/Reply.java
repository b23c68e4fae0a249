/*
 * Holds one reply: text, author name, avatar value, time and the viewer's like state, as plain
 * settable fields.
 */
package com.velsabex.community.model.homepage.news;

/**
 * 评论回复
 */
public class Reply {
    private String content;
    /**
     * The accessors keep the underscore, getUser_name and setUser_name, matching the field name.
     */
    private String user_name;
    private String createtime;
    private String head;
    /**
     * Defaults to false, and praiseNum to 0, until set; flipping praise never changes praiseNum,
     * so callers adjust both.
     */
    private boolean praise; //是否点赞
    private int praiseNum; //赞的数量

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
