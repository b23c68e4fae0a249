// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: a user's profile.
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String nickName;

    public TIMUserProfile(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
