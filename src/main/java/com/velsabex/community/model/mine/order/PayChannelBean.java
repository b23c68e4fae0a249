/*
 * Holds one payment channel entry: channel id text, a name, an int icon value and a selection
 * flag, all behind plain accessors.
 */
package com.velsabex.community.model.mine.order;

/**
 * 支付渠道
 */
public class PayChannelBean {
    private String channelId; //微信APP支付：WX_APP  银联支付：CCB_H5
    private String name;
    private int icon;
    /**
     * select reads false until set. Nothing in this class keeps only one channel selected, so
     * callers must clear the others.
     */
    private boolean select;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
