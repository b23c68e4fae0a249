/*
 * Plays camera video for an on-site repair appointment through the cloud video SDK, in either live
 * or playback mode. The intent supplies a token, device serial, channel number and a type code.
 * setView initialises the SDK with the token, and only on success does setVideo create a player
 * bound to the surface's holder, starting live play for type 1 or attaching a playback listener
 * for type 2. setVideo then searches the device's recordings on a worker thread and starts
 * playback of the first file found on the shared player. onDestroy stops and releases that player
 * in the way its mode requires.
 */
package com.velsabex.community.ui.mine.activity.appointment;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.hikvision.cloud.sdk.core.CloudOpenSDKListener;
import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.CloudOpenSDKUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 现场维修预约 -- 查看和续约页面 -- 视频
 */
public class MyAppointmentDetailsSee extends BaseActivity {

        /**
         * Render target for the video; its holder is handed to the player.
         */
        private SurfaceView mSurFaceView;

        /**
         * Taken from the surface in bindViews and passed to setSurfaceHolder before any play call.
         */
        private SurfaceHolder mHolder;

        /**
         * Stays null unless setVideo runs with type 1 or 2. It is read by both the worker thread
         * and onDestroy, which is why each checks for null.
         */
        private CloudVideoPlayer mPlayer;

        //页面参数
        private String mToken;
        /**
         * Device serial and channel come from the intent as strings. The channel is turned into an
         * int with Integer.parseInt at player creation, so a non-numeric value throws
         * NumberFormatException there.
         */
        private String mDeviceSerial;
        private String mChannelNo;

        // 0是错误状态，1 是直播状态， 2是回放状态
        private int mType;

        @Override
        protected void loadViewLayout() { setContentView(R.layout.activity_my_appointment_detail_see);}

        @Override
        protected void bindViews() {

            // Any missing type extra falls back to 0, and then no player is created.
            mToken = getIntent().getStringExtra("token");
            mDeviceSerial = getIntent().getStringExtra("deviceSerial");
            mChannelNo = getIntent().getStringExtra("channelNo");
            mType = getIntent().getIntExtra("type", 0);


            Log.i("mDeviceSerial", mDeviceSerial);
            Log.i("mChannelNo", mChannelNo);

            // 标题
            initTitleBar();
            commonTitle.setText("现场维修视频");
            ViewInitUtil.getFocus(commonTitle);

            // view
            mSurFaceView = (SurfaceView) get(R.id.surfaceciew_see);
            // The holder is fetched once here and reused for whichever mode setVideo selects.
            mHolder = mSurFaceView.getHolder();

        }

        @Override
        protected void processLogic(Bundle savedInstanceState) {
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        }

        @Override
        protected void setView() {

            // Stretches the surface to fill its parent, passing 30 for each of the four values in
            // the array.
            ViewSizeUtil.configViewInLinearLayout(mSurFaceView, ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT, new int[]{30, 30,30, 30},
                    null);

            // 初始摄像机
            CloudOpenSDKUtil.initCloudOpenSDK(mToken, new CloudOpenSDKUtil.CloudOpenSDKUtilListener() {
                @Override
                public void onSuccess() {

                    // 初始化播放器
                    setVideo();

                }
                @Override
                public void onFailed() {
                }
            });

        }

        @Override
        protected void initImmersionBar() {
            super.initImmersionBar();
            ViewInitUtil.initImmersionBar(mImmersionBar);
        }

        /**
         * 设置视频
         */
        private void setVideo() {

            // This guard runs before any Integer.parseInt, so an empty serial or channel shows a
            // toast instead of crashing.
            if (MyStringUtil.isEmpty(mDeviceSerial) || MyStringUtil.isEmpty(mChannelNo)){

                MyToast.showToastSHORT("视频参数空️，请联系重试或者联系客服");
                return;

            }

            // Type 1 builds a live player and starts it at once. Type 2 only prepares the player,
            // and actual playback is started by the recording search below.
            if (mType == 1){ // 直播

                // 创建一个经销商下的IPC通道对象，参数：设备序列号，通道号
                mPlayer = CloudOpenSDK.getInstance().createPlayer(mDeviceSerial, Integer.parseInt(mChannelNo));

                // 设置预览显示的surfaceView宿主  才可以播放Android端可以使用SurfaceView作为视频画面的渲染宿主。
                mPlayer.setSurfaceHolder(mHolder);

                // 播放验证码 ,开放平台需要验证视频加密密码,在初始化egopenSDK [OpenSDK.initLib("appkey","AT + 验证码")initLib接口传入一次即可] 和下边播放接口setPlayVerifyCode必须二者选其一，如果同时使用，需要保证二者的验证码是一致的。
                mPlayer.setPlayVerifyCode("YOUR_PLAY_VERIFY_CODE");

                // 打开声音
                mPlayer.openSound();

                // 设置视频预览播放回调值
                mPlayer.setOnRealPlayListener(new CloudOpenSDKListener.OnRealPlayListener() {
                    @Override
                    public void onRealPlaySuccess() {

                    }

                    @Override
                    public void onRealPlayFailed(int errorCode, String moduleCode, String description, String sulution) {

                    }

                    @Override
                    public void onVideoSizeChanged(int width, int height) {

                    }

                    @Override
                    public void onStopRealPlaySuccess() {

                    }
                });

                // 开始预览播放
                mPlayer.startRealPlay();

            }else if (mType == 2){ // 回放

                // 创建一个经销商下的IPC通道对象，参数：设备序列号，通道号
                mPlayer = CloudOpenSDK.getInstance().createPlayer(mDeviceSerial, Integer.parseInt(mChannelNo));

                // 设置预览显示的surfaceView宿主  才可以播放Android端可以使用SurfaceView作为视频画面的渲染宿主。
                mPlayer.setSurfaceHolder(mHolder);

                // 播放验证码 ,开放平台需要验证视频加密密码,在初始化egopenSDK [OpenSDK.initLib("appkey","AT + 验证码")initLib接口传入一次即可] 和下边播放接口setPlayVerifyCode必须二者选其一，如果同时使用，需要保证二者的验证码是一致的。
                mPlayer.setPlayVerifyCode("YOUR_PLAY_VERIFY_CODE");

                // 设置视频回放播放回调值
                mPlayer.setOnBackPlayListener(new CloudOpenSDKListener.OnBackPlayListener() {
                    @Override
                    public void onBackPlaySuccess() {

                    }

                    @Override
                    public void onBackPlayFailed(int errorCode, String moduleCode, String description, String sulution) {

                    }

                    @Override
                    public void onVideoSizeChanged(int width, int height) {

                    }

                    @Override
                    public void onStopBackPlaySuccess() {

                    }
                });

            }

            // 查询录像文件[开始]
            Log.i("AAAAA", "@@@@" + DateUtils.getCalendarDate(DateUtils.getSysTimeStr("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss").getTime().toString());
            // The recording search runs on a separate thread, and every toast is posted back with
            // runOnUiThread because toasts touch the UI. The search runs after the mode branch
            // whatever the type is.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The start and end times are both built from the current system time,
                        // formatted and parsed back at second precision.
                        List<EZDeviceRecordFile> list = CloudOpenSDK.getEZOpenSDK().searchRecordFileFromDevice(mDeviceSerial, Integer.parseInt(mChannelNo),

                                DateUtils.getCalendarDate(DateUtils.getSysTimeStr("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),
                                DateUtils.getCalendarDate(DateUtils.getSysTimeStr("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));

                        // A null list shows the no-data toast, while an empty list shows nothing.
                        if(list!=null){

                            Log.i("fileList", list.size()+"@@@");
                            if (list.size()>0){

                                // Without a player, which happens for type 0 or any other value,
                                // the found files are ignored.
                                if (mPlayer!=null){

                                    // 开启回播文件[开始]

                                    /* 从视频文件列表中取出第一项 */
                                    EZDeviceRecordFile file = list.get(0);
                                    // 将视频文件传入播放器，开启回放
                                    mPlayer.startPlayback(file);

                                    // 开启回播文件[结束]

                                }

                            }

                        }else {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.showToastSHORT("目前暂无视频数据");

                                }
                            });

                        }

                    } catch (BaseException e) {
                        // A search failure is logged and reported to the user with a retry
                        // message.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.showToastSHORT("视频加载失败，请稍后重试");
                            }
                        });
                    }

                }
            });

            thread.start();

            // 查询录像文件[结束]

        }

        @Override
        protected void onDestroy() {

            // Teardown depends on the mode. Live closes sound, stops and releases the player.
            // Playback stops and releases it.
            if (mPlayer!=null){

                // 根据不同的模式需要选择不同的方法结束播放
                if (mType == 1){ // 直播

                    // 关闭声音
                    mPlayer.closeSound();
                    // 停止预览播放
                    mPlayer.stopRealPlay();
                    // 释放播放器
                    mPlayer.release();

                }else if(mType == 2){ // 回放

                    // 停止回放
                    mPlayer.stopPlayback();
                    // 释放播放器
                    mPlayer.release();

                }

            }

            // The player is stopped and released before the base class tears down the activity.
            super.onDestroy();

        }

    }
