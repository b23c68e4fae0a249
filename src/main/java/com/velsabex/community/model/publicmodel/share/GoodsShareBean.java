/*
 * Holds share data for one product: goods id, display title and content, a separate share title,
 * content, image and link, a reward amount as text, and an int bind flag.
 */
package com.velsabex.community.model.publicmodel.share;

/**
 * 商品分享信息
 */
public class GoodsShareBean {
    private String goodsId;
    /**
     * title/content and shareTitle/shareContent are independent pairs. Nothing here copies one
     * into the other when one is missing.
     */
    private String title;
    private String content;
    private String shareTitle;
    private String shareContent;
    private String shareImg;
    private String shareUrl;
    /**
     * rewardMoney is text, so it must be parsed before any arithmetic.
     */
    private String rewardMoney;
    /**
     * isBind is an int here and reads 0 until set, while ThirdAccountNumberBean keeps its isBind
     * as a String.
     */
    private int isBind;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
}
