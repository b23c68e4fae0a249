/*
 * Holds one message with id, title, content, time, an addition string and a read state, all
 * strings set one by one.
 */
package com.velsabex.community.model.mine;

/**
 * 我的消息
 */
public class MyMessBean {
    private String id;
    private String title;
    private String content;
    private String time;
    private String addition;
    /**
     * The read state is a string, not a boolean, so callers compare its value with equals and must
     * treat null, the unset default, explicitly.
     */
    private String isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
