// Stand-in for the CCB pay SDK (com.ccb.ccbnetpay), billing that can't be had here: the WeChat route of
// CCB pay, which only remembers the app id it is given.
package com.ccb.ccbnetpay.platform;

import android.content.Context;

public class CCBWXPayAPI {
    private static final CCBWXPayAPI INSTANCE = new CCBWXPayAPI();

    public static CCBWXPayAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }
}
