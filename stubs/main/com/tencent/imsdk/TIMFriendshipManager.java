// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: profiles can't be fetched without an IM log-in, so every request answers "not logged in".
package com.tencent.imsdk;

import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        callback.onError(6014, "not logged in");
    }
}
