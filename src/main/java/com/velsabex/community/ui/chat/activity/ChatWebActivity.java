/*
 * Shows one question's answer: the HTML passed in the "Html" extra is rendered in a WebView, and a
 * button under it opens an IM chat for the question named in the "title" extra. Both extras come
 * from the launching intent; setView reads the HTML once, and the click handler reads the title
 * each time the button is pressed.
 */
package com.velsabex.community.ui.chat.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tencent.qcloud.im.utils.IMUtils;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class ChatWebActivity extends BaseActivity implements View.OnClickListener {

    public WebView mWebView;
    public TextView mTvBt;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_chat_web);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("问题回答");
        mWebView = get(R.id.wb_chat);
        mTvBt = get(R.id.tv_chat_web_bt);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Relies on bindViews having already assigned mWebView and mTvBt, otherwise the calls below
     * throw NullPointerException.
     */
    @Override
    protected void setView() {

        mWebView.getSettings().setJavaScriptEnabled(true);//支持js
        mWebView.setWebViewClient(new WebViewClient());//防止加载网页时调起系统浏览器
        mWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小

        mWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小


        ViewSizeUtil.configViewInLinearLayout(mTvBt,-1,80,new int[]{50,30,50,30},null,35,R.color.white);
        mTvBt.setGravity(Gravity.CENTER);
        mTvBt.setOnClickListener(this);

        // The extra is the page content itself, not a URL; base and history URLs are both null.
        mWebView.loadDataWithBaseURL(null,
                getIntent().getStringExtra("Html"),
                "text/html", "utf-8",null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The chat opens only when MyToolsUtil.checkPermission returns true; when it returns
            // false this method does nothing more, so the user has to tap again.
            case R.id.tv_chat_web_bt:
                //在线客服
                if (MyToolsUtil.checkPermission(this)) {
                    //有了权限，具体的动作
                    IMUtils.startQuestionImChat(this, getIntent().getStringExtra("title"));
                }
                break;
        }
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
