// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: what the app reports when it goes to the background.
package com.tencent.imsdk;

public class TIMBackgroundParam {
    private int c2cUnread;

    public void setC2cUnread(int c2cUnread) {
        this.c2cUnread = c2cUnread;
    }
}
