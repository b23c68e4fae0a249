// Stand-in for Umeng share (com.umeng.socialize.shareboard): the share board's settings (its title).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    private String titleText;

    public ShareBoardConfig setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }
}
