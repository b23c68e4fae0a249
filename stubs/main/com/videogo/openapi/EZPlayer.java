// Stand-in for the EZVIZ (videogo) SDK's EZPlayer, a device's video player (plain stand-in: no
// camera and no stream here). Every start of a stream (live, playback, voice talk) fails: it
// returns false and posts the SDK's failure message (103 live, 206 playback, 114 talk) with an
// ErrorInfo to the handler set; the rest returns false or null and draws nothing.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

public class EZPlayer {

    /** The error the stand-in reports: the device is not online, so no stream can be had. */
    public static final int ERROR_NO_STREAM = 20007;

    private Handler handler;

    EZPlayer() {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
    }

    public void setSurfaceEx(SurfaceTexture texture) {
    }

    public void setPlayVerifyCode(String verifyCode) {
    }

    public boolean startRealPlay() {
        return fail(103);
    }

    public boolean stopRealPlay() {
        return false;
    }

    public boolean startLocalRecordWithFile(String recordFile) {
        return false;
    }

    public boolean stopLocalRecord() {
        return false;
    }

    public void setPlaybackRate(EZConstants.EZPlaybackRate rate) {
    }

    public boolean startPlayback(EZCloudRecordFile cloudFile) {
        return fail(206);
    }

    public boolean startPlayback(EZDeviceRecordFile deviceFile) {
        return fail(206);
    }

    public boolean startPlayback(Calendar startTime, Calendar stopTime) {
        return fail(206);
    }

    public boolean seekPlayback(Calendar offsetTime) {
        return false;
    }

    public boolean stopPlayback() {
        return false;
    }

    public boolean startVoiceTalk() {
        return fail(114);
    }

    public void setVoiceTalkStatus(boolean isTalk) {
    }

    public boolean stopVoiceTalk() {
        return false;
    }

    public Bitmap capturePicture() {
        return null;
    }

    public void setSpeakerphoneOn(boolean isOn) {
    }

    public boolean openSound() {
        return false;
    }

    public boolean closeSound() {
        return false;
    }

    public void release() {
        handler = null;
    }

    private boolean fail(int what) {
        if (handler != null) {
            ErrorInfo info = new ErrorInfo();
            info.errorCode = ERROR_NO_STREAM;
            info.description = "设备不在线，无法取流";
            handler.obtainMessage(what, info).sendToTarget();
        }
        return false;
    }
}
