package com.hikvision.cloud.sdk.core;

/**
 * Description: 视频播放回调接口
 */
public class CloudOpenSDKListener {

    /**
     * 回放回调接口
     */
    private interface BackPlayCallback {
        /**
         * 播放成功
         */
        void onBackPlaySuccess();

        /**
         * 播放失败
         * @param errorCode 错误码
         * @param moduleCode 内部模块码
         * @param description 错误描述
         * @param solution 解决方案
         */
        void onBackPlayFailed(int errorCode, String moduleCode, String description, String solution);

        /**
         * 视频宽高值改变回调
         * @param videoWidth 视频实际宽度
         * @param videoHeight 视频实际高度
         */
        void onVideoSizeChanged(int videoWidth, int videoHeight);
    }

    /**
     * 直播回调接口
     */
    public interface OnRealPlayListener {

        /**
         * 播放成功
         */
        void onRealPlaySuccess();

        /**
         * 播放失败
         * @param errorCode 错误码
         * @param moduleCode 内部模块码
         * @param description 错误描述
         * @param solution 解决方案
         */
        void onRealPlayFailed(int errorCode, String moduleCode, String description, String solution);

        /**
         * 结束播放成功
         */
        void onStopRealPlaySuccess();

        /**
         * 视频宽高值改变回调
         * @param videoWidth 视频实际宽度
         * @param videoHeight 视频实际高度
         */
        void onVideoSizeChanged(int videoWidth, int videoHeight);

    }

    /**
     * 回放回调适配
     */
    public static class OnBackPlayListener implements BackPlayCallback {

        /**
         * 播放成功
         */
        @Override
        public void onBackPlaySuccess() {

        }

        /**
         * 播放完成
         */
        public void onBackPlayFinish() {

        }

        /**
         * 视频宽高值改变回调
         * @param videoWidth 视频实际宽度
         * @param videoHeight 视频实际高度
         */
        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {

        }

        /**
         * 播放失败
         * @param errorCode 错误码
         * @param moduleCode 内部模块码
         * @param description 错误描述
         * @param solution 解决方案
         */
        @Override
        public void onBackPlayFailed(int errorCode, String moduleCode, String description, String solution) {

        }

        /**
         * 停止回放成功
         */
        public void onStopBackPlaySuccess() {

        }
    }

    /**
     * 语音对讲回调接口
     */
    public interface OnVoiceTalkListener {

        /**
         * 语音对讲开启成功
         */
        void onStartVoiceTalkSuccess();

        /**
         * 语音对讲失败
         * @param errorCode 错误码
         * @param moduleCode 内部模块码
         * @param description 错误描述
         * @param solution 解决方案
         */
        void onVoiceTalkFail(int errorCode, String moduleCode, String description, String solution);

        /**
         * 语音对讲停止成功
         */
        void onStopVoiceTalkSuccess();
    }


}
