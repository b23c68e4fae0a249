/*
 * Shares a web link through the Umeng share board and reports the outcome through
 * OnShareCallBackListen. The constructor does all the work: if storage permission is granted, it
 * builds the UMWeb link, stores the activity and listener, and opens the board at once. Otherwise
 * it shows a rationale dialog and builds nothing. Picking a platform on the board calls shareData,
 * which sends the stored UMWeb and turns the four Umeng callbacks into toasts and listener calls.
 */
package com.velsabex.community.utils.tools;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.yanzhenjie.permission.AndPermission;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;

public class ShareUtils {

    /**
     * Set only on the permission-granted path; getShareAction and shareData build their
     * ShareAction objects from it.
     */
    private Activity activity;
    /**
     * The link built once in the constructor and reused by every board click; it carries the url,
     * title, description and thumbnail.
     */
    private UMWeb umWeb;

    private OnShareCallBackListen listen;

    public ShareUtils(Activity activity, String url, String title, String shareText, Object sharePic, OnShareCallBackListen listen) {
        String shareTitle;
        // When MyStringUtil.isEmpty reports the title as empty, a single space is used as the
        // title instead.
        if (MyStringUtil.isEmpty(title)) {
            shareTitle = " ";
        } else {
            shareTitle = title;
        }
        // The whole share runs only when WRITE_EXTERNAL_STORAGE is already granted; this
        // constructor never requests the permission itself.
        if (AndPermission.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            this.activity = activity;
            // The runtime type of sharePic picks the thumbnail source: a Bitmap is used directly,
            // a String goes through MyStringUtil.checkUrl, and an Integer is used as a drawable
            // resource id. Anything else, null included, falls back to R.drawable.icon.
            if (sharePic instanceof Bitmap) {
                umWeb = getUMWeb(activity, url, shareTitle, shareText, (Bitmap) sharePic);
            } else if (sharePic instanceof String) {
                umWeb = getUMWeb(activity, url, shareTitle, shareText, (String) sharePic);
            } else if (sharePic instanceof Integer) {
                umWeb = getUMWeb(activity, url, shareTitle, shareText, (Integer) sharePic);
            } else {
                umWeb = getUMWeb(activity, url, shareTitle, shareText, R.drawable.icon);
            }
            // Stored before openShareBoard, so the listener is in place before any share callback
            // can reach shareData.
            this.listen = listen;
            openShareBoard();
        } else {
            // On this path no board opens and no listener method is ever called; 1003 is the
            // request code passed to the rationale dialog.
            AndPermissionUtils.showRationaleDialog(activity, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void openShareBoard() {
        getShareAction().open(getShareBoardConfig());
    }

    private ShareAction getShareAction() {
        ShareAction shareAction = new ShareAction(activity);
        // Only the two WEIXIN targets appear on the board.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        // The board click does not share anything itself; each click starts a separate ShareAction
        // in shareData for the chosen platform.
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                shareData(share_media);
            }
        });
        return shareAction;
    }

    private void shareData(SHARE_MEDIA share_media) {
        new ShareAction(activity).withMedia(umWeb).setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        listen.onStart();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The platform is matched by its enum name. A favorite result shows its
                        // own toast and does not notify the listener.
                        if (share_media.name().equals("WEIXIN_FAVORITE")) {
                            MyToast.showToastSHORT("收藏成功啦");
                        } else {
                            // Success results from the platforms listed here are ignored: no toast
                            // is shown and onResult is not called. Every other platform gets the
                            // success toast and onResult.
                            if (share_media == SHARE_MEDIA.MORE || share_media == SHARE_MEDIA.SMS
                                    || share_media == SHARE_MEDIA.EMAIL || share_media == SHARE_MEDIA.FLICKR
                                    || share_media == SHARE_MEDIA.FOURSQUARE || share_media == SHARE_MEDIA.TUMBLR
                                    || share_media == SHARE_MEDIA.POCKET || share_media == SHARE_MEDIA.PINTEREST
                                    || share_media == SHARE_MEDIA.INSTAGRAM || share_media == SHARE_MEDIA.GOOGLEPLUS
                                    || share_media == SHARE_MEDIA.YNOTE || share_media == SHARE_MEDIA.EVERNOTE) {

                            } else {
                                MyToast.showToastSHORT("分享成功啦");
                                listen.onResult();
                            }
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Errors from the same platform list are ignored. For any other platform,
                        // the listener hears onError only when a Throwable is supplied, so an
                        // error with a null throwable produces no callback.
                        if (share_media == SHARE_MEDIA.MORE || share_media == SHARE_MEDIA.SMS
                                || share_media == SHARE_MEDIA.EMAIL || share_media == SHARE_MEDIA.FLICKR
                                || share_media == SHARE_MEDIA.FOURSQUARE || share_media == SHARE_MEDIA.TUMBLR
                                || share_media == SHARE_MEDIA.POCKET || share_media == SHARE_MEDIA.PINTEREST
                                || share_media == SHARE_MEDIA.INSTAGRAM || share_media == SHARE_MEDIA.GOOGLEPLUS
                                || share_media == SHARE_MEDIA.YNOTE || share_media == SHARE_MEDIA.EVERNOTE) {

                        } else {
                            if (throwable != null) {
                                LogUtil.i("dev+分享", share_media + " 分享失败啦" + throwable.getMessage());
                                listen.onError();
                            }
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // Cancel is handled the same way for every platform: a toast is shown,
                        // then onCancel is called.
                        MyToast.showToastSHORT("分享取消了");
                        listen.onCancel();
                    }
                })
                .share();
    }

    /**
     * The three getUMWeb overloads differ only in how the UMImage thumbnail is built: from a
     * Bitmap, from a URL string, or from a resource id.
     */
    private UMWeb getUMWeb(Activity activity, String url, String title, String shareText, Bitmap sharePic) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(shareText);
        web.setThumb(new UMImage(activity, sharePic));
        return web;
    }

    private UMWeb getUMWeb(Activity activity, String url, String title, String shareText, String sharePic) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(shareText);
        web.setThumb(new UMImage(activity, MyStringUtil.checkUrl(sharePic)));
        return web;
    }

    private UMWeb getUMWeb(Activity activity, String url, String title, String shareText, int sharePic) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(shareText);
        web.setThumb(new UMImage(activity, sharePic));
        return web;
    }

    /**
     * The board title is read through the application's resources, not the activity's.
     */
    private ShareBoardConfig getShareBoardConfig() {
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setTitleText(BaseApplication.getInstance().getResources().getString(R.string.share_to));
        return shareBoardConfig;
    }


    /**
     * onResult and onError fire only for the platforms shareData does not filter out, and onError
     * only when a Throwable came with the error.
     */
    public interface OnShareCallBackListen {
        void onStart();

        void onResult();

        void onCancel();

        void onError();
    }
}
