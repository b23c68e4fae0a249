/*
 * Holds one rating item as a name and a score, both strings.
 */
package com.velsabex.community.model.homepage.item;

/**
 * 评价项
 */
public class EvaluateItemBean {
    private String name;
    /**
     * Text, so it must be parsed before any average is taken.
     */
    private String score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
