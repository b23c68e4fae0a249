// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: a message element carrying app data.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
