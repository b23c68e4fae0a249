/*
 * Holds one third-party account row: channel name, channel type and bind state, all as strings.
 */
package com.velsabex.community.model.mine.userinfo;

/**
 * 第三方账号
 */
public class ThirdAccountNumberBean {
    private String channelName;
    private String channelType;
    /**
     * isBind is a String here, unlike the int isBind in GoodsShareBean. Tests on it are therefore
     * text comparisons, and it is null until set.
     */
    private String isBind;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }
}
