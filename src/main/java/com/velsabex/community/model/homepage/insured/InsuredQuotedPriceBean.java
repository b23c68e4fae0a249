/*
 * Holds one quoted car insurance line: an id, a title, text, a double price and a selected flag.
 */
package com.velsabex.community.model.homepage.insured;

/**
 * 车险报价行
 */
public class InsuredQuotedPriceBean {
    private String id;
    private String title;
    private String content;
    /**
     * A double, so sums of several lines can pick up binary rounding; for example, 0.1 plus 0.2
     * gives 0.30000000000000004.
     */
    private double price;
    /**
     * Starts false; nothing here links this flag to other lines.
     */
    private boolean type; //是否选中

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
