/*
 * Shows a web page in a WebView, with its title, address and share details taken from the
 * launching Intent. bindViews reads the extras, wires the title bar, registers a JavaScript bridge
 * under the name "appSdk", and shows a loading dialog that the WebView's finish callback closes.
 * When the "type" extra is "4", the right title button becomes a share button, and onClick hands
 * linkUrl, title, content and the checked share image to ShareUtils.
 */
package com.velsabex.community.ui.publicmodel.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.ShareUtils;
import com.velsabex.community.utils.view.ViewInitUtil;

public class ActiveWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each of these is read from an Intent extra in bindViews and stays null when the extra is
     * absent.
     */
    private String webUrl, type;
    private WebView webView;
    private String content, shareImg, linkUrl;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_active_webview);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void bindViews() {
        initTitleBar();
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // title is not declared in this class, so it is the field inherited from BaseActivity; it
        // is filled here before commonTitle shows it.
        title = getIntent().getStringExtra("title");
        webUrl = getIntent().getStringExtra("webUrl");
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        shareImg = getIntent().getStringExtra("shareImg");
        linkUrl = getIntent().getStringExtra("linkUrl");
        // Only type "4" gets a share listener, so onClick never fires for rightBtn in any other
        // case.
        if ("4".equals(type)) {
            rightBtn.setText("分享");
            rightBtn.setOnClickListener(this);
        }
        // the query may carry the user token, so only the part before it is logged
        LogUtil.i("zqr", "活动加载url" + (webUrl == null ? null : webUrl.split("\\?")[0]));
        commonTitle.setText(title);
        webView = (WebView) get(R.id.web_view);
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        // The bridge is added before loadUrl so that scripts on the first page can already call
        // appSdk methods; only methods marked @JavascriptInterface are visible to the page.
        webView.addJavascriptInterface(new JsInteraction(), "appSdk");
        ViewInitUtil.setWebView(this, webView, new ViewInitUtil.OnWebViewListener() {
            @Override
            public void onLoadFinish() {
                LoadDialogUtils.closeDialog();
            }
        });
        webView.loadUrl(webUrl);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * js交互方法
     */
    class JsInteraction {

        public JsInteraction() {
        }

        @JavascriptInterface
        public void getGoodsId(String goodsId, String goodsType) {
            LogUtil.i("zqr====js交互===getGoodsId", "获取商品id" + goodsId + "商品类型" + goodsType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                // The four share callbacks are empty, so the outcome of a share has no effect on
                // this screen.
                new ShareUtils(ActiveWebViewActivity.this, linkUrl, title, content, MyStringUtil.checkUrl(shareImg), new ShareUtils.OnShareCallBackListen() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }
}
