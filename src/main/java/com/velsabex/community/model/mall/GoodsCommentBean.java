/*
 * Holds one product review with author details, rating, image list and nested replies, and
 * implements Serializable so the review and its GoodsReplyBean replies serialize together.
 */
package com.velsabex.community.model.mall;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价
 */
public class GoodsCommentBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing fields changes it and makes older serialized forms unreadable.
     */
    private String logicid;
    private String userName;
    private String head;
    private String createtime;
    private String content;
    /**
     * The rating is a string; the class checks neither its range nor that it is numeric.
     */
    private String level; //评分
    private String imgs; //图片地址，逗号分隔
    private String specName;
    /**
     * Serialization writes this list too, so its concrete type must be serializable, as ArrayList
     * is; a null list is written as null.
     */
    private List<GoodsReplyBean> replyBeanList;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public List<GoodsReplyBean> getReplyBeanList() {
        return replyBeanList;
    }

    public void setReplyBeanList(List<GoodsReplyBean> replyBeanList) {
        this.replyBeanList = replyBeanList;
    }
}
