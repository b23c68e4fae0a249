// Stand-in for Umeng share (com.umeng.socialize): WeChat sign-in, a service that can't be had here.
// getPlatformInfo answers with the WeChat profile that the settings give (system properties wx.openid,
// wx.unionid, wx.name, wx.iconurl, wx.gender), in Umeng's keys (openid, unionid, uid, name, screen_name,
// iconurl, profile_image_url, gender). Without wx.openid it declines as the SDK does when WeChat is not
// installed: onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String openid = System.getProperty("wx.openid");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (openid == null || openid.isEmpty()) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable("没有安装应用"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("openid", openid);
            put(data, System.getProperty("wx.unionid"), "unionid", "uid");
            put(data, System.getProperty("wx.name"), "name", "screen_name");
            put(data, System.getProperty("wx.iconurl"), "iconurl", "profile_image_url");
            put(data, System.getProperty("wx.gender"), "gender");
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
        });
    }

    private static void put(Map<String, String> data, String value, String... keys) {
        if (value != null) {
            for (String key : keys) {
                data.put(key, value);
            }
        }
    }
}
