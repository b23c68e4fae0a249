// Stand-in for the EZVIZ (videogo) SDK's EZOpenSDK (plain stand-in: the cameras are devices, not
// rebuilt). It keeps the access token it is given; its players report that no stream
// can be had, a record search finds no list (null), and device details fail with BaseException.
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;
import java.util.List;

public class EZOpenSDK {

    private static EZOpenSDK instance;

    private String accessToken;

    public static void showSDKLog(boolean show) {
    }

    public static boolean initLib(Application application, String appKey) {
        instance = new EZOpenSDK();
        return true;
    }

    /** Null until initLib has run, as in the SDK. */
    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZAccessToken getEZAccessToken() {
        return new EZAccessToken(accessToken);
    }

    public EZPlayer createPlayer(String deviceSerial, int channelNo) {
        return new EZPlayer();
    }

    public boolean setVideoLevel(String deviceSerial, int channelNo, int videoLevel) throws BaseException {
        throw new BaseException("设备不在线", EZPlayer.ERROR_NO_STREAM);
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        throw new BaseException("设备不在线", EZPlayer.ERROR_NO_STREAM);
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int channelNo, Calendar startTime,
                                                               Calendar endTime) throws BaseException {
        return null;
    }
}
