/*
 * Plain holder for one common customer-service question: its title and answer text, both null
 * until set.
 */
package com.velsabex.community.model.chat.question;

/**
 * 客服常见问题
 */
public class ChatQuestionBean {
    private String title; //问题标题
    private String content; //问题答案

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
}
