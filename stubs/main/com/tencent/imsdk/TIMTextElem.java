// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: a message element of text.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
