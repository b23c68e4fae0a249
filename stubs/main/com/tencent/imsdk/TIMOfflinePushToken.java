// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: a vendor push token handed to IM for offline push.
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    private final long buzid;
    private final String token;

    public TIMOfflinePushToken(long buzid, String token) {
        this.buzid = buzid;
        this.token = token;
    }
}
