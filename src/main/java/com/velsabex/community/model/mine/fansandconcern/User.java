/*
 * Plain record of four string fields for one user row; each getter and setter passes its value
 * through unchanged, so every field stays null until it is set.
 */
package com.velsabex.community.model.mine.fansandconcern;

/**
 * 关注的用户
 */
public class User {
    /**
     * userLogicId is a plain string, and nothing here checks that it is present or unique.
     */
    private String userLogicId;
    private String userName;
    private String head;
    private String introduce;

    public String getUserLogicId() {
        return userLogicId;
    }

    public void setUserLogicId(String userLogicId) {
        this.userLogicId = userLogicId;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
