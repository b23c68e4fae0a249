/*
 * Shows a content page, with an optional video player above a WebView, and optionally a button
 * that opens a linked campaign page. loadViewLayout reads the Intent extras, bindViews finds the
 * views, and processLogic loads the video and then either the passed HTML or the URL. processLogic
 * uses both the extras and the views, so it has to run after the other two. When an activeKey is
 * given, the presenter fetches campaign info. The success callback builds a campaign URL from the
 * response and stored user data, and shows activeBtn. Tapping that button either shows a bind
 * dialog or opens ActiveWebViewActivity. onResume registers an accelerometer listener for auto
 * fullscreen, and onPause removes it.
 */
package com.velsabex.community.ui.publicmodel.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.presenter.publicmodel.BannerWebDetailsPresenter;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.ShareUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.publicmodel.BannerWebDetailsView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebActivity extends BaseMvpActivity<BannerWebDetailsPresenter> implements BannerWebDetailsView, View.OnClickListener {

    private WebView newsWebView;
    private String html = "";
    private String url = "";
    private String title = "";
    private JCVideoPlayerStandard videoPlayer;
    private String mvedioimg = "";
    private String mvedio = "";
    private LinearLayout videoLayout;
    private SensorManager sensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    /**
     * Passed to the share report once a share succeeds.
     */
    private String logicid;
    /**
     * A non-empty value starts the campaign lookup in processLogic.
     */
    private String activeKey;
    private TextView activeBtn;
    /**
     * Stays 0 until a valid campaign response sets it; only the value 1 lets activeBtn open the
     * campaign page.
     */
    private int isBind;
    private String activeName;
    /**
     * Set only by onGetActivityInfoByActiveKeySuccess, where a local variable with the same name
     * holds the raw url from the response.
     */
    private String activeUrl;

    @Override
    protected BannerWebDetailsPresenter createPresenter() {
        return new BannerWebDetailsPresenter(this);
    }

    /**
     * 销毁WebView
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        newsWebView.destroy();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_webview);
        html = getIntent().getStringExtra("content");
        mvedioimg = getIntent().getStringExtra("vedioimg");
        mvedio = getIntent().getStringExtra("vedio");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        logicid = getIntent().getStringExtra("logicid");
        LogUtil.i("zqr==========", "" + url);
        activeKey = getIntent().getStringExtra("activeKey");
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText(title);
        ViewSizeUtil.configViewInRelativeLayout(rightBtn, 34, 34, new int[]{0, 0, 35, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
        rightBtn.setBackgroundResource(R.drawable.icon_share_white_yuan);
        // The share button shares url, so it is hidden when there is none; INVISIBLE keeps its
        // space in the title bar.
        if (MyStringUtil.isEmpty(url)) {
            rightBtn.setVisibility(View.INVISIBLE);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
        }
        videoPlayer = (JCVideoPlayerStandard) get(R.id.news_details_videoplayer);
        newsWebView = (WebView) get(R.id.wv_loading);
        videoLayout = (LinearLayout) get(R.id.news_vedio_linear);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        // The player is still set up in processLogic even when its layout is hidden.
        if (TextUtils.isEmpty(mvedio)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }
        activeBtn = (TextView) get(R.id.active_btn);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        videoPlayer.setUp(MyStringUtil.checkUrl(mvedio)
                , 1, "");
        ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(mvedioimg)
                , videoPlayer.thumbImageView);
        ViewInitUtil.setWebView(this, newsWebView, new ViewInitUtil.OnWebViewListener() {
            @Override
            public void onLoadFinish() {

            }
        });
        System.out.println("url ==== "+url);
        // Inline HTML takes priority over url; with a null base URL, relative links in the HTML
        // have no real page to resolve against.
        if (!MyStringUtil.isEmpty(html)) {
            newsWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            newsWebView.loadUrl(url);
        }
        if (!MyStringUtil.isEmpty(activeKey)) {
            getActiveInfo();
        }

    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInRelativeLayout(activeBtn, 472, 82, new int[]{0, 0, 0, 82}, null, 48, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL});
        activeBtn.setGravity(Gravity.CENTER);
        rightBtn.setOnClickListener(this);
        leftView.setOnClickListener(this);
        activeBtn.setOnClickListener(this);
    }

    /**
     * Sends {"userLogicid", "activeKey"} as a JSON string. The presenter is rebuilt if it or its
     * view is gone, so the result still reaches this activity.
     */
    private void getActiveInfo() {
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("activeKey", activeKey);
            if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.getActivityInfoByActiveKey(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView's history first, and leaves the screen only when no
        // history remains.
        if (newsWebView.canGoBack()) {
            newsWebView.goBack();
        } else
            super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor events and any video playback while the screen is not in front.
        sensorManager.unregisterListener(sensorEventListener);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onGetActivityInfoByActiveKeySuccess(Object object) {
        // Assumes the presenter delivers a JSONObject; a response with isValid other than "1"
        // hides the button.
        JSONObject dataInfo = (JSONObject) object;
        if ("1".equals(dataInfo.optString("isValid"))) {
            try {
                JSONObject params = dataInfo.getJSONObject("params");
                params.optString("img");
                String activeUrl = params.optString("url");
                activeName = params.optString("activeName");
                String active = params.optString("activeKey");
                String isLimit = params.optString("isLimit");
                String leftCnt = params.optString("leftCnt");
                String isBindPhone = params.optString("isAuth");//是否绑定手机号
                String backgroundImg = params.optString("backgroundImg");
                String rewardImg = params.optString("rewardImg");
                String userCode;
                // Uses the userCode from the response when it is non-empty, and otherwise the
                // stored one.
                if (MyStringUtil.isEmpty(params.optString("userCode"))) {
                    userCode = SharedPreferencesUtil.getUserCode();
                } else {
                    userCode = params.optString("userCode");
                }
                if (!MyStringUtil.isEmpty(activeUrl)) {
                    // Values are joined as they are. isLimit and isAuth become "true" only for
                    // "1"; for example, isLimit "0" or "" gives "&isLimit=false". With an empty
                    // url, neither the URL nor the button's visibility changes.
                    this.activeUrl = activeUrl
                            + "?userCode=" + userCode
                            + "&userToken=" + SharedPreferencesUtil.getUserToken()
                            + "&name=" + SharedPreferencesUtil.getTrueName()
                            + "&phone=" + SharedPreferencesUtil.getUserPhone()
                            + "&active=" + active
                            + "&isLimit=" + "1".equals(isLimit)
                            + "&leftCnt=" + leftCnt
                            + "&activeName=" + activeName
                            + "&isAuth=" + "1".equals(isBindPhone)
                            + "&backgroundImg=" + backgroundImg
                            + "&rewardImg=" + rewardImg
                    ;
                    // If isAuth is "0", isBind becomes 1. Otherwise the top-level isBind decides:
                    // isAuth "1" with isBind 0 gives 0, so a tap shows the bind dialog.
                    isBind = "0".equals(isBindPhone) ? 1 : dataInfo.optInt("isBind") == 1 ? 1 : 0;
                    activeBtn.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activeBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetActivityInfoByActiveKeyError() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Matches onBackPressed: go back in the WebView history first, and otherwise finish.
            case R.id.common_back:
                if (newsWebView.canGoBack()) {
                    newsWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.right_btn:
                // Shares the page url with a fixed description and the app icon. Only a successful
                // result sends the share record for logicid.
                new ShareUtils(CommonWebActivity.this, url, title, "点击查看详情", R.drawable.icon, new ShareUtils.OnShareCallBackListen() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult() {
                        new SendDataHandler(CommonWebActivity.this, MyJsonUtils.getShareTypeInfo(0, logicid), 13);
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.active_btn:
                // The bind dialog appears until a valid response has set isBind to 1.
                if (isBind != 1) {
                    ViewUtils.isShowBandDialog(this, 0);
                } else {
                    // Only title and webUrl are passed, so type is null in ActiveWebViewActivity
                    // and no share button appears there.
                    Intent activeIntent = new Intent(this, ActiveWebViewActivity.class);
                    activeIntent.putExtra("title", activeName);
                    activeIntent.putExtra("webUrl", activeUrl);
                    startActivity(activeIntent);
                }
                break;
        }
    }
}
