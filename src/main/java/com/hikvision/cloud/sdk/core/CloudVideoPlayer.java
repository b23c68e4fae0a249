/*
 * Wraps one EZPlayer for a single device serial and channel, forwarding playback, recording, sound
 * and voice-talk calls to it and turning the player's Handler messages into calls on three
 * optional listeners. The constructor needs EZOpenSDK to be initialised, creates the player and
 * attaches a Handler built on mMsgCallback. Voice-talk state is shared between the two callbacks:
 * message 113 sets it ON, and 115 sets it OFF and cancels the 10-second timeout that
 * stopVoiceTalk() queues on a lazily made delay Handler. After release() clears the player, the
 * forwarding methods return false or null.
 */
package com.hikvision.cloud.sdk.core;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.hikvision.cloud.sdk.cst.enums.CloudErrorCode;
import com.hikvision.cloud.sdk.util.LogUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

/**
 * Description: 播放管理类
 */
public class CloudVideoPlayer implements IPlayerControl {

    /**
     * Becomes null in release(), which is why every forwarding method checks it before use.
     */
    private EZPlayer mEzPlayer;
    private String mDeviceSerial; //设备序列号
    private int mChannelNo; //通道号

    private CloudOpenSDKListener.OnRealPlayListener mRealPlayListener;
    private CloudOpenSDKListener.OnBackPlayListener mBackPlayListener;
    private CloudOpenSDKListener.OnVoiceTalkListener mVoicTalkListener;

    /**
     * Handler given to the player in the constructor; release() empties its queue.
     */
    private Handler mMsgHandler;
    /**
     * The what code of the delayed stop-talk message; it is only posted to and removed from
     * mDelayHandler.
     */
    private static final int PLAYER_FUNCTION_STOP_VOICE_TALK = 0x1001;
    private Handler mDelayHandler;

    /**
     * True only while the timeout failure is being delivered, so that a 115 message handled during
     * that call does not also report stop success.
     */
    private volatile boolean isInterceptVoiceTalkCallback = false; //是否拦截语言对讲回调
    /**
     * Starts OFF; set to ON by message 113 and back to OFF by message 115, and the timeout reports
     * a failure only while it is still ON.
     */
    private volatile int mVoicTalkStatus = VoicTalkStatus.OFF;

    /**
     * Fires 10 s after stopVoiceTalk(). If stop success (115) has not yet set the status to OFF,
     * it reports a timeout failure instead. If 115 came first, the pending message is removed.
     */
    private Handler.Callback mDelayCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PLAYER_FUNCTION_STOP_VOICE_TALK:
                    if (mVoicTalkListener != null && mVoicTalkStatus == VoicTalkStatus.ON) {
                        isInterceptVoiceTalkCallback = true;
                        mVoicTalkListener.onVoiceTalkFail(CloudErrorCode.OPERATION_TIME_OUT.getCode(), null,
                                CloudErrorCode.OPERATION_TIME_OUT.getMsg(), null);
                        isInterceptVoiceTalkCallback = false;
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback, as
            // Android's Handler contract specifies.
            return false;
        }
    };

    /**
     * Two distinct int values for mVoicTalkStatus; only equality with ON is ever tested.
     */
    public static class VoicTalkStatus {
        public static final int OFF = 0x101;
        public static final int ON = 0x102;
    }

    /**
     * Throws IllegalStateException when the SDK singleton is missing. new Handler(callback) binds
     * to the calling thread's Looper, so the player must be built on a thread that has one, such
     * as the main thread.
     */
    public CloudVideoPlayer(String deviceSerial, int channelNo) {
        EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
        if (ezOpenSDK == null) {
            throw new IllegalStateException("请初始化CloudOpenSDK");
        }
        mDeviceSerial = deviceSerial;
        mChannelNo = channelNo;
        mEzPlayer = ezOpenSDK.createPlayer(deviceSerial, channelNo);
        mMsgHandler = new Handler(mMsgCallback);
        mEzPlayer.setHandler(mMsgHandler);
    }

    /**
     * Only replaces the field: the player keeps the Handler set in the constructor, so its
     * messages still reach mMsgCallback, and the new Handler is just the one release() will clear.
     */
    public void setMsgHandler(Handler handler) {
        this.mMsgHandler = handler;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        if (mEzPlayer != null) {
            mEzPlayer.setSurfaceHold(holder);
        }
    }

    public void setSurfaceTexture(SurfaceTexture texture) {
        if (mEzPlayer != null) {
            mEzPlayer.setSurfaceEx(texture);
        }
    }

    public EZPlayer getEzPlayer() {
        return mEzPlayer;
    }

    public void setPlayVerifyCode(String verifyCode) {
        if (mEzPlayer != null) {
            mEzPlayer.setPlayVerifyCode(verifyCode);
        }
    }

    /**
     * A true result only means the request was accepted; success or failure arrives later as
     * message 102 or 103.
     */
    @Override
    public boolean startRealPlay() {
        return mEzPlayer != null && mEzPlayer.startRealPlay();
    }

    @Override
    public boolean stopRealPlay() {
        return mEzPlayer != null && mEzPlayer.stopRealPlay();
    }

    /**
     * Goes through the SDK singleton rather than mEzPlayer, so it still works after release() and
     * can throw BaseException.
     */
    @Override
    public boolean setVideoLevel(int videoLevel) throws BaseException {
        return EZOpenSDK.getInstance().setVideoLevel(mDeviceSerial, mChannelNo, videoLevel);
    }

    /**
     * The null check runs before the player check, so a null path throws even after release().
     */
    @Override
    public boolean startLocalRecordWithFile(String recordFile) {
        if (recordFile == null) {
            throw new NullPointerException("recordFile参数不能为空");
        }

        return mEzPlayer != null && mEzPlayer.startLocalRecordWithFile(recordFile);
    }

    @Override
    public boolean stopLocalRecord() {
        return mEzPlayer != null && mEzPlayer.stopLocalRecord();
    }

    /**
     * Returns true whenever a player exists, without checking whether the rate took effect.
     */
    @Override
    public boolean setPlaybackRate(EZConstants.EZPlaybackRate rate) {
        if (mEzPlayer != null) {
            mEzPlayer.setPlaybackRate(rate);
            return true;
        }
        return false;
    }

    /**
     * The result of the playback arrives later as message 205 or 206, and a finished file as 201.
     */
    @Override
    public boolean startPlayback(EZCloudRecordFile cloudFile) {
        if (cloudFile == null) {
            throw new NullPointerException("cloudFile参数不能为空");
        }

        return mEzPlayer != null && mEzPlayer.startPlayback(cloudFile);
    }

    @Override
    public boolean startPlayback(EZDeviceRecordFile deviceFile) {
        if (deviceFile == null) {
            throw new NullPointerException("deviceFile参数不能为空");
        }

        return mEzPlayer != null && mEzPlayer.startPlayback(deviceFile);
    }

    /**
     * Both bounds are required; the range is passed to the player without checking that start
     * comes before stop.
     */
    @Override
    public boolean startPlayback(Calendar startTime, Calendar stopTime) {
        if (startTime == null || stopTime == null) {
            throw new NullPointerException("startTime或stopTime不能为空");
        }

        return mEzPlayer != null && mEzPlayer.startPlayback(startTime, stopTime);
    }

    @Override
    public boolean seekPlayback(Calendar offsetTime) {
        if (offsetTime == null) {
            throw new NullPointerException("offsetTime参数不能为空");
        }

        return mEzPlayer != null && mEzPlayer.seekPlayback(offsetTime);
    }

    @Override
    public boolean stopPlayback() {
        return mEzPlayer != null && mEzPlayer.stopPlayback();
    }

    @Override
    public boolean startVoiceTalk() {
        return mEzPlayer != null && mEzPlayer.startVoiceTalk();
    }

    @Override
    public void setVoiceTalkStatus(boolean isTalk) {
        if (mEzPlayer != null) {
            mEzPlayer.setVoiceTalkStatus(isTalk);
        }
    }

    @Override
    public boolean stopVoiceTalk() {
        boolean result = false;
        if (mEzPlayer != null) {
            // The 10-second timeout is queued whether or not the stop call returned true, and each
            // call queues another one; message 115 removes every pending one with that code.
            result = mEzPlayer.stopVoiceTalk();

            //防止监听不回调
            getDelayHandler().sendEmptyMessageDelayed(PLAYER_FUNCTION_STOP_VOICE_TALK, 10000);
        }

        return result;
    }

    @Override
    public Bitmap capturePicture() {
        // Returns null after release() or when the player returns no image.
        return mEzPlayer == null ? null : mEzPlayer.capturePicture();
    }

    @Override
    public void setSpeakerphoneOn(boolean isOn) {
        if (mEzPlayer != null) {
            mEzPlayer.setSpeakerphoneOn(isOn);
        }
    }

    @Override
    public boolean openSound() {
        return mEzPlayer != null && mEzPlayer.openSound();
    }

    @Override
    public boolean closeSound() {
        return mEzPlayer != null && mEzPlayer.closeSound();
    }

    /**
     * Surfaces and the handler are detached before the player is released; clearing
     * mDelayHandler's queue also discards any pending stop-talk timeout, so no timeout failure
     * fires after release.
     */
    @Override
    public void release() {
        if (mEzPlayer != null) {
            mEzPlayer.setSurfaceEx(null);
            mEzPlayer.setSurfaceHold(null);
            mEzPlayer.setHandler(null);
            mEzPlayer.release();
            mEzPlayer = null;
        }

        if (mMsgHandler != null) {
            mMsgHandler.removeCallbacksAndMessages(null);
        }

        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created on first use, bound to the Looper of the thread that first calls it (normally via
     * stopVoiceTalk()).
     */
    public Handler getDelayHandler() {
        if (mDelayHandler == null) {
            mDelayHandler = new Handler(mDelayCallback);
        }

        return mDelayHandler;
    }

    /**
     * Any listener may stay null; every dispatch case checks for null before calling.
     */
    public void setOnRealPlayListener(CloudOpenSDKListener.OnRealPlayListener listener) {
        mRealPlayListener = listener;
    }

    public void setOnBackPlayListener(CloudOpenSDKListener.OnBackPlayListener listener) {
        mBackPlayListener = listener;
    }

    public void setOnVoicTalkListener(CloudOpenSDKListener.OnVoiceTalkListener listener) {
        mVoicTalkListener = listener;
    }

    /**
     * 消息回调
     */
    private Handler.Callback mMsgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 102: // 直播成功
                    if (mRealPlayListener != null) {
                        mRealPlayListener.onRealPlaySuccess();
                    }

                    break;
                case 103: // 直播失败
                    // msg.obj is cast straight to ErrorInfo, and its fields are forwarded
                    // unchanged to the listener, nulls included.
                    ErrorInfo rErrorinfo = (ErrorInfo) msg.obj;
                    int rErrorCode = rErrorinfo.errorCode;
                    String rEoduleCode = rErrorinfo.moduleCode;
                    String rDescription = rErrorinfo.description;
                    String rSulution = rErrorinfo.sulution;
                    if (mRealPlayListener != null) {
                        mRealPlayListener.onRealPlayFailed(rErrorCode, rEoduleCode, rDescription, rSulution);
                    }
                    break;
                // For an obj of "1920:1080", split gives ["1920","1080"], so width 1920 and height
                // 1080 go to both the live and the playback listener; a string that is not two
                // integers throws NumberFormatException or ArrayIndexOutOfBoundsException.
                case 134: // 视频宽高改变，obj 为 "宽:高"
                    String temp = (String) msg.obj;
                    String[] strings = temp.split(":");
                    int videoWidth = Integer.parseInt(strings[0]);
                    int videoHeight = Integer.parseInt(strings[1]);
                    if (mRealPlayListener != null) {
                        mRealPlayListener.onVideoSizeChanged(videoWidth, videoHeight);
                    }
                    if (mBackPlayListener != null) {
                        mBackPlayListener.onVideoSizeChanged(videoWidth, videoHeight);
                    }

                    break;
                case 133: // 直播停止成功

                    if (mRealPlayListener != null) {
                        mRealPlayListener.onStopRealPlaySuccess();
                    }
                    break;
                case 205: // 回放成功
                    if (mBackPlayListener != null) {
                        mBackPlayListener.onBackPlaySuccess();
                    }
                    break;
                case 206: // 回放失败
                    ErrorInfo bErrorinfo = (ErrorInfo) msg.obj;
                    int bErrorCode = bErrorinfo.errorCode;
                    String bModuleCode = bErrorinfo.moduleCode;
                    String bDescription = bErrorinfo.description;
                    String bSulution = bErrorinfo.sulution;

                    if (mBackPlayListener != null) {
                        mBackPlayListener.onBackPlayFailed(bErrorCode, bModuleCode, bDescription, bSulution);
                    }
                    break;
                case 221: // 回放停止成功

                    if (mBackPlayListener != null) {
                        mBackPlayListener.onStopBackPlaySuccess();
                    }
                    break;
                // Separate from 221: this reports that the playback reached its end rather than
                // that a stop request succeeded.
                case 201: // 回放完成
                    if (mBackPlayListener != null) {
                        mBackPlayListener.onBackPlayFinish();
                    }
                    LogUtils.deBug("EZCallBack:MSG_REMOTEPLAYBACK_PLAY_FINISH");
                    break;
                case 113: // 对讲开启成功
                    // The status is set before and apart from the listener, so the stop timeout
                    // sees ON even when no listener is registered.
                    mVoicTalkStatus = VoicTalkStatus.ON;
                    if (mVoicTalkListener != null) {
                        mVoicTalkListener.onStartVoiceTalkSuccess();
                    }

                    break;
                case 114: // 对讲失败
                    // Only reported to the listener; mVoicTalkStatus is left as it was.
                    ErrorInfo tErrorinfo = (ErrorInfo) msg.obj;
                    int tErrorCode = tErrorinfo.errorCode;
                    String tModuleCode = tErrorinfo.moduleCode;
                    String tDescription = tErrorinfo.description;
                    String tSulution = tErrorinfo.sulution;

                    if (mVoicTalkListener != null) {
                        mVoicTalkListener.onVoiceTalkFail(tErrorCode, tModuleCode, tDescription, tSulution);
                    }

                    break;
                case 115: // 对讲停止成功
                    // The status is cleared and the pending timeout removed before the listener
                    // runs, even when no listener is set, so a late timeout cannot report failure
                    // after a stop that succeeded.
                    mVoicTalkStatus = VoicTalkStatus.OFF;
                    if (mDelayHandler != null) {
                        mDelayHandler.removeMessages(PLAYER_FUNCTION_STOP_VOICE_TALK);
                    }
                    if (mVoicTalkListener != null && !isInterceptVoiceTalkCallback) {
                        mVoicTalkListener.onStopVoiceTalkSuccess();
                    }
                    break;
                default:
                    break;
            }

            // Every message is logged, including codes no case handles.
            Log.d("CloudVideoPlayer", "msg.what=" + msg.what + ",msg.arg1=" + msg.arg1);
            return false;
        }
    };

}
