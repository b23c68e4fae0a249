/*
 * Pairs one logistics status text with its time text, both held as unparsed strings behind plain
 * getters and setters.
 */
package com.velsabex.community.model.mine.order;

/**
 * 物流信息
 */
public class ExpressBean {
    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
