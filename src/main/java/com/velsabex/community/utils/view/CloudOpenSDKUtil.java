/*
 * Initializes the cloud SDK with a token and reports the result through a listener.
 * initCloudOpenSDK stores the listener in a static field and turns on debug logging and encrypted
 * data caching. It then starts init with the application context. Both callbacks log the outcome,
 * clear the static field only if it still holds this call's listener, and then notify that
 * listener.
 */
package com.velsabex.community.utils.view;

import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BaseApplication;

public class CloudOpenSDKUtil {
    public static CloudOpenSDKUtilListener mCloudOpenSDKUtilListener;

    public static void initCloudOpenSDK(String token, final CloudOpenSDKUtilListener listener){
        mCloudOpenSDKUtilListener = listener;
        CloudOpenSDK.getInstance()
                .setLogDebugMode(true)  // 日志调试模式
                .setDataCacheEncrypt(true, "YOUR_CACHE_ENCRYPT_KEY")  // 数据加密
                .init(BaseApplication.getInstance(), token, new OnCommonCallBack() {
                    @Override
                    public void onSuccess() {
                        //海康初始化成功
                        Logger.i("海康","海康初始化成功");
                        // A later call may already have replaced the static field, so the identity
                        // check keeps this callback from clearing a newer call's listener.
                        if (mCloudOpenSDKUtilListener == listener) {
                            mCloudOpenSDKUtilListener = null;
                        }
                        listener.onSuccess();
                    }

                    @Override
                    public void onFailed(Exception e) {
                        //海康初始化失败
                        Logger.i("海康","海康初始化失败");
                        if (mCloudOpenSDKUtilListener == listener) {
                            mCloudOpenSDKUtilListener = null;
                        }
                        listener.onFailed();
                    }
                });
    }

    /**
     * 海康云SDK监听
     */
    public interface CloudOpenSDKUtilListener{

        void onSuccess();

        void onFailed();
    }
}
