/*
 * Shows a rules page whose title and content type come from the Intent extras "title" and "type".
 * processLogic asks SendDataHandler for the content of that type and loads the returned HTML into
 * the WebView. setView applies the WebView settings, with JavaScript on, no caching, and file-URL
 * scripts barred from reading other files or origins. onDestroy tears the WebView down before the
 * base class's cleanup.
 */
package com.velsabex.community.ui.mine.activity.setting;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.view.ViewInitUtil;

import org.json.JSONObject;

public class InvitationRulesActivity extends BaseActivity {

    /**
     * Holds the HTML from the content request rather than a loaded URL.
     */
    public WebView mWebView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invitation_rules);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText(getIntent().getStringExtra("title"));

        mWebView = (WebView) get(R.id.wb_invitation_rules);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 发送获取内容
        new SendDataHandler(this, MyJsonUtils.getContentParams(getIntent().getStringExtra("type"), "2"), new SendDataHandler.GetContentListener() {
            @Override
            public void onSuccess(Object type) {
                JSONObject jsonObject = (JSONObject) type;
                mWebView.loadDataWithBaseURL(null, jsonObject.optString("content"), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    protected void setView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(false);
        // 设置可以访问文件
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // 设置是否可以通过 file url 加载的 Javascript 读取其他的本地文件,设置否可以通过 file url 加载的 Javascript 读取全部资源(包括文件,http,https)
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so the WebView is released while the activity is still
        // intact.
        ViewInitUtil.destroyWebView(mWebView);
        super.onDestroy();
    }
}
