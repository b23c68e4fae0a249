// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: profiles need an
// IM log-in; a user's nickname is the setting im.nickname.<user id> (empty when unset: nobody set one).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            callback.onError(6014, "not logged in");
            return;
        }
        List<TIMUserProfile> profiles = new ArrayList<>();
        for (String user : users) profiles.add(new TIMUserProfile(System.getProperty("im.nickname." + user, "")));
        callback.onSuccess(profiles);
    }
}
