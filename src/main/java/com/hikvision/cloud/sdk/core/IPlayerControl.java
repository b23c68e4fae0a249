/*
 * Declares the player operations for live view, local recording, playback, voice talk, snapshots
 * and sound. Implementations supply the behaviour, and most methods report success through their
 * boolean result.
 */
package com.hikvision.cloud.sdk.core;

import android.graphics.Bitmap;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

/**
 * Description: 播放控制接口
 */
public interface IPlayerControl {

    boolean startRealPlay(); // 开始直播

    boolean stopRealPlay(); // 停止直播

    /**
     * This is the only method that declares a checked exception, so callers must catch or rethrow
     * BaseException here.
     */
    boolean setVideoLevel(int videoLevel) throws BaseException; // 设置清晰度

    boolean startLocalRecordWithFile(String recordFile); // 开始本地录像

    boolean stopLocalRecord(); // 停止本地录像

    boolean setPlaybackRate(EZConstants.EZPlaybackRate rate); // 设置回放倍速

    boolean startPlayback(EZCloudRecordFile cloudFile); // 回放云存储录像

    boolean startPlayback(EZDeviceRecordFile deviceFile); // 回放设备录像

    /**
     * The three startPlayback overloads differ only in their source: a cloud file, a device file,
     * or a start and stop time.
     */
    boolean startPlayback(Calendar startTime, Calendar stopTime); // 按时间段回放

    boolean seekPlayback(Calendar offsetTime); // 回放定位

    boolean stopPlayback(); // 停止回放

    boolean startVoiceTalk(); // 开始语音对讲

    void setVoiceTalkStatus(boolean isTalk); // 半双工对讲:说或听

    boolean stopVoiceTalk(); // 停止语音对讲

    Bitmap capturePicture(); // 截图

    void setSpeakerphoneOn(boolean isOn); // 扬声器开关

    boolean openSound(); // 打开声音

    boolean closeSound(); // 关闭声音

    void release(); // 释放播放器
}
