// Stand-in for Umeng share (com.umeng.socialize): "sends to other apps", which can't be had here.
// open() shows the share board as a dialog with one button per platform (android:id/button1, button3);
// a tap reports the platform to the board listener. share() never reaches WeChat: it reports onStart,
// then the outcome named by the setting share.result ("success" -> onResult, "error" -> onError),
// by default onCancel (the user came back without sharing).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardlistener;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardlistener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open(ShareBoardConfig config) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (config != null && config.getTitleText() != null) {
            builder.setTitle(config.getTitleText());
        }
        if (displayList.length > 0) {
            final SHARE_MEDIA first = displayList[0];
            builder.setPositiveButton(first.toSnsPlatformName(), (d, w) -> boardClick(first));
        }
        if (displayList.length > 1) {
            final SHARE_MEDIA second = displayList[1];
            builder.setNeutralButton(second.toSnsPlatformName(), (d, w) -> boardClick(second));
        }
        builder.show();
    }

    public void open() {
        open(null);
    }

    private void boardClick(SHARE_MEDIA media) {
        if (boardlistener != null) {
            boardlistener.onclick(new SnsPlatform(media), media);
        }
    }

    public void share() {
        if (callback == null) {
            return;
        }
        final SHARE_MEDIA media = platform;
        final String outcome = System.getProperty("share.result", "cancel");
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            callback.onStart(media);
            if ("success".equals(outcome)) {
                callback.onResult(media);
            } else if ("error".equals(outcome)) {
                callback.onError(media, new Throwable("分享失败"));
            } else {
                callback.onCancel(media);
            }
        });
    }
}
