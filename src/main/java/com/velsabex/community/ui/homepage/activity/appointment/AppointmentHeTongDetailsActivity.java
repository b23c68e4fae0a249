/*
 * Shows an agreement page whose HTML and title arrive as the Html and title intent extras, and
 * reports acceptance to the caller. Tapping the bottom bar sets GET_APPOINTMENT_HETONG_RESULT_CODE
 * with an empty intent and finishes; leaving any other way sets no result here.
 */
package com.velsabex.community.ui.homepage.activity.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class AppointmentHeTongDetailsActivity extends BaseActivity {

    public WebView mWebView;
    public LinearLayout mLlXieYi;
    public TextView mTvXieYi;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_appointment_hetong_details);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText(getIntent().getStringExtra("title"));

        initViews();
    }

    private void initViews() {
        mWebView = get(R.id.wb_appointment_hetong);
        mLlXieYi = get(R.id.ll_appointment_hetong);
        mTvXieYi = get(R.id.tv_appointment_hetong);

        mWebView.getSettings().setJavaScriptEnabled(true);//启用js
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Together with overview mode on the next line, this lets the page lay out at a wide
        // viewport and then zoom out to fit the screen width.
        mWebView.getSettings().setUseWideViewPort(true);//自适应手机屏
        mWebView.getSettings().setLoadWithOverviewMode(true);

        ViewSizeUtil.configViewInLinearLayout(mLlXieYi, ViewGroup.LayoutParams.MATCH_PARENT, 90);
        ViewSizeUtil.configViewInLinearLayout(mTvXieYi, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                35, R.color.white);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // With a null base URL, relative links and resources inside the HTML have no host to
        // resolve against.
        mWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("Html"), "text/html", "utf-8", null);
    }

    @Override
    protected void setView() {
        mLlXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//同意
                Intent i = new Intent();
                setResult(Constant.GET_APPOINTMENT_HETONG_RESULT_CODE, i);
                finish();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
