/*
 * Lets a user delete their account. processLogic fetches an HTML article with the content
 * parameters "72" and "2" and shows it in a WebView. The bottom button asks for confirmation and
 * submits the stored user logic id through the presenter, behind a loading dialog that both
 * presenter callbacks close. On status 200 the page sets a result code for its caller, unbinds the
 * push account, logs out of the IM service, clears shared preferences and finishes. Any other
 * status only shows the server message.
 */
package com.velsabex.community.ui.mine.activity.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ToastUtils;
import com.mylhyl.superdialog.SuperDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.presenter.mine.setting.CancellationPresenter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.setting.CancellationView;

import org.json.JSONException;
import org.json.JSONObject;

public class CancellationActivity extends BaseMvpActivity<CancellationPresenter> implements CancellationView{

    /**
     * Shows an HTML string from the content request rather than a loaded URL.
     */
    private WebView mWebView;
    private TextView mTvBt;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cancellation);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("用户注销");

        mWebView = (WebView) get(R.id.wb_cancellation);
        mTvBt = (TextView) get(R.id.tv_cancellation_bt);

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

        ViewSizeUtil.configViewInLinearLayout(mTvBt, ViewGroup.LayoutParams.MATCH_PARENT, 70, new int[]{30, 40, 30, 40},
                null, 30, R.color.color_FFFFFF);
        TextUtils.textBold(mTvBt);
        mTvBt.setGravity(Gravity.CENTER);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 发送获取内容
        new SendDataHandler(this, MyJsonUtils.getContentParams("72", "2"), new SendDataHandler.GetContentListener() {
            @Override
            public void onSuccess(Object type) {
                JSONObject jsonObject = (JSONObject) type;
                mWebView.loadDataWithBaseURL(null, jsonObject.optString("content"), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    protected void setView() {
        mTvBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not cancelable, so the dialog closes only through its buttons. The negative
                // button has no listener and just dismisses.
                new SuperDialog.Builder(CancellationActivity.this)
                        .setRadius(10)
                        .setMessage("确定要注销？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                            @Override
                            public void onClick(View view) {
                                submitUserCancellation();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .build();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected CancellationPresenter createPresenter() {
        return new CancellationPresenter(this);
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        ViewInitUtil.destroyWebView(mWebView);
        super.onDestroy();
    }

    /**
     * 提交用户注销
     */
    private void submitUserCancellation() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is {"userLogicid": <stored id>}. If put throws, neither the loading
            // dialog nor the request happens.
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            // Shown before the request; each of the two presenter callbacks closes it as its first
            // step.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.submitUserCancellation(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitCancellationSuccessCode(String json) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing status reads as 0 and falls to default.
            switch (jsonObject.optInt("status")){
                case 200:
                    ToastUtils.showShort(jsonObject.optString("mes"));
                    // Set before finish, so the launching screen receives
                    // GET_CANCELLATION_RESULT_CODE when this page closes.
                    setResult(Constant.GET_CANCELLATION_RESULT_CODE);

                    // The unbind runs asynchronously and its outcome is only printed; the code
                    // below does not wait for it.
                    CloudPushService pushService = PushServiceFactory.getCloudPushService();
                    pushService.unbindAccount(new CommonCallback() {
                        @Override
                        public void onSuccess(String response) {
                            System.out.println("#############################解绑绑定成功");
                        }
                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            System.out.println("#############################解绑绑定失败");
                        }
                    });
                    // The IM logout is also asynchronous, and its failure is only logged.
                    TIMManager.getInstance().logout(new TIMCallBack() {
                        @Override
                        public void onError(int code, final String desc) {
                            LogUtil.d("imLogout", "logout failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                    // Local preferences are cleared right away, before either callback above may
                    // have reported.
                    SharedPreferencesUtil.clear();
                    finish();
                    break;
                default:
                    ToastUtils.showShort(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitCancellationError() {
        LoadDialogUtils.closeDialog();
    }
}
