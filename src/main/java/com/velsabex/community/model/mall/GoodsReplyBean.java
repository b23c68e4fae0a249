/*
 * Holds one reply to a product review: id, author name, avatar value, time and text, all strings;
 * it implements Serializable, which serializing a GoodsCommentBean with replies requires.
 */
package com.velsabex.community.model.mall;

import java.io.Serializable;

/**
 * 商品评价回复
 */
public class GoodsReplyBean implements Serializable {
    /**
     * With no serialVersionUID declared, the derived one changes whenever fields are added or
     * removed.
     */
    private String logicid;
    private String userName;
    private String head;
    private String createtime;
    private String content;

    public String getLogicid() {
        return logicid;
    }

    public void setLogicid(String logicid) {
        this.logicid = logicid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
