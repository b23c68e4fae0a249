/*
 * Plays one video, whose location comes from the "path" intent extra, in a full-screen player that
 * starts right away. The player is set up and started in bindViews, not processLogic. Every video
 * is released in onPause, so leaving the screen stops playback.
 */
package com.velsabex.community.ui.publicmodel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.view.ViewInitUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PlayVideoActivity extends BaseActivity {

    private JCVideoPlayerStandard videoView;

    private String path = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.full_vedio_layout);
    }

    @Override
    protected void bindViews() {
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        path = getIntent().getStringExtra("path");
        initTitleBar();
        commonTitle.setText("视频播放");
        // These are static flags on the player class, so they change the behaviour of every later
        // player in the app, not just this one.
        JCVideoPlayer.ACTION_BAR_EXIST = false;
        JCVideoPlayer.TOOL_BAR_EXIST = false;
        videoView = (JCVideoPlayerStandard) get(R.id.video_view);
        videoView.setUp(path,1,"");
        videoView.startVideo();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause means playback does not continue after the activity leaves the
        // foreground.
        JCVideoPlayerStandard.releaseAllVideos();
    }

}
