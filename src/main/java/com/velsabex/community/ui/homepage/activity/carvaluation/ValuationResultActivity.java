/*
 * Shows a valuation result page in a WebView loaded from the "url" extra, with share and sell-car
 * actions. The "sellCarParams" extra is kept as a string and sent unchanged through the presenter
 * when the sell button is tapped. One loading dialog covers the page load and closes in the web
 * view's finish callback; another covers the submit and closes in either presenter callback.
 * Status 200 opens the success screen and finishes this one; any other status toasts the "mes"
 * field.
 */
package com.velsabex.community.ui.homepage.activity.carvaluation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.ShareUtils;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.carvaluation.ValuationResultView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 估值结果
 */
public class ValuationResultActivity extends BaseMvpActivity<ValuationResultPresenter> implements
        ValuationResultView, View.OnClickListener{

    private WebView webView;

    private TextView sellCarBtn;

    private String url;
    private String params;

    @Override
    protected ValuationResultPresenter createPresenter() {
        return new ValuationResultPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_valuation_result);

        // Read in loadViewLayout so both values exist before processLogic loads the page and
        // before any click can submit.
        url = getIntent().getStringExtra("url");
        params = getIntent().getStringExtra("sellCarParams");
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("估值结果");

        webView = get(R.id.web_view);

        sellCarBtn = get(R.id.sell_car_btn);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Closed by onLoadFinish, which is registered in setView.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        webView.loadUrl(url);
    }

    @Override
    protected void setView() {

        ViewSizeUtil.configViewInRelativeLayout(sellCarBtn, -1,-2,null,
                new int[]{0,20,0,20},32, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        sellCarBtn.setGravity(Gravity.CENTER);

        // The share icon is placed on the left of the title bar's right button, which opens
        // sharing in onClick.
        rightBtn.setCompoundDrawables(ViewUtils.getDrawable(R.drawable.icon_share_black, 42, 42), null, null, null);

        ViewInitUtil.setWebView(this, webView, new ViewInitUtil.OnWebViewListener() {
            @Override
            public void onLoadFinish() {
                LoadDialogUtils.closeDialog();
            }
        });

        sellCarBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.right_btn:

                // The shared link is the same url shown in the web view; every share callback is
                // empty, so the screen does not react to the outcome.
                new ShareUtils(this, url, "【示例车行】卖车先估价","二手车免费评估，让您卖车更靠谱", R.drawable.icon,
                        new ShareUtils.OnShareCallBackListen() {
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

            case R.id.sell_car_btn:

                // Recreates the presenter if it is absent or its view reference is gone, so the
                // result has a view to return to.
                if (mvpPresenter == null || mvpPresenter.mvpView == null){
                    mvpPresenter = createPresenter();
                }

                LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();

                mvpPresenter.saveSaleCarOrderInfo(params);
                break;
        }
    }

    @Override
    public void onSaveSaleCarOrderInfoSuccess(String response) {

        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);

            // optInt yields 0 when "status" is missing, so such a response takes the default toast
            // branch.
            switch (data.optInt("status")) {

                case 200:

                    MyToolsUtil.goToActivity(this, SellCarSubmitSuccessActivity.class);
                    finish();
                    break;

                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }

        }catch (JSONException e){
            // The dialog was already closed above, so a malformed response only prints the trace
            // and leaves the screen as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveSaleCarOrderInfoError() {
        // Only the dialog is closed here; no message is shown for a failed request.
        LoadDialogUtils.closeDialog();
    }
}
