/*
 * Shows a titled WebView, configured through ViewInitUtil, and loads the address handed over in
 * the launching intent.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.os.Bundle;
import android.webkit.WebView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.view.ViewInitUtil;

/**
 * 车险支付页面：加载保险公司的支付链接 payUrl
 */
public class InsuredPayWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_active_webview);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("车险支付");
        webView = get(R.id.web_view);
    }

    @Override
    protected void setView() {
        ViewInitUtil.setWebView(this, webView, null);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // webView is assigned in bindViews, so this must run after it. The URL is whatever the
        // caller put in the payUrl extra, and it is not checked here.
        webView.loadUrl(getIntent().getStringExtra("payUrl"));
    }
}
