/*
 * Fetches a user's profile from a third-party platform through UMShareAPI.getPlatformInfo and
 * reduces the Umeng auth callbacks to two listener outcomes. The profile map is passed to
 * onComplete; failure and cancel both lead to onError, and onStart is ignored.
 */
package com.velsabex.community.utils.tools;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdLoginUtils {
    public static void getUserInfo(Activity activity, SHARE_MEDIA platform, GetUserInfoListener listener) {
        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The whole profile map is logged before it is passed on.
                LogUtil.i("dev+友盟第三方授权", data.toString());
                listener.onComplete(data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                listener.onError();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // On cancel a toast is shown and the listener is told through onError.
                MyToast.showToastSHORT("取消了");
                listener.onError();
            }
        };
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, authListener);
    }

    /**
     * onError takes no argument, so callers cannot tell a failure from a user cancel.
     */
    public interface GetUserInfoListener{
        void onComplete(Map<String, String> data);
        void onError();
    }
}
