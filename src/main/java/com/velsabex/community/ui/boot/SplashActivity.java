package com.velsabex.community.ui.boot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.presenter.boot.SplashPresenter;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;
import com.velsabex.community.ui.mian.MainActivity;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.ui.publicmodel.view.popupwindow.UserAgreementPromptView;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.JumpToActivityUtil;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.RxCountDown;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.boot.SplashView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

/**
 * Splash screen. Third-party SDKs wait until the user agreement is accepted. The flow is:
 * agreement accepted or already read, then getOssUrl, then a 2000 ms wait, then getNewAD, then
 * either the ad countdown or goMain. Every error callback from the presenter ends in goMain.
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashView, View.OnClickListener {
    private static final String TAG = "SplashActivity";
    private ImageView mSplashView, mAdSkipLoading;
    private TextView mSkipReal;
    /**
     * Length of the ad countdown in seconds, handed to RxCountDown. Each value it emits is shown
     * on the skip button, e.g. 3 becomes "跳过3s".
     */
    final int COUT_DOWN_TIME = 3;
    private ImageView marketIcon;
    private Subscription mSubscription;
    private String isJump;
    private FrameLayout mAdIgnore;
    private String ui;
    private String title;
    private String params;
    private long exitTime = 0;

    private HashMap<String, String> mQuery_params;
    private String mGoodsId;
    private boolean mGoodDetails;

    // 弹窗控件
    private UserAgreementPromptView userAgreementPromptView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.splash_activity);
    }

    @Override
    protected void bindViews() {
        LogUtil.i("zqr", "手机分辨率" + PhoneInfoUtil.getPhoneSize().doubleValue() + "是否长屏" + PhoneInfoUtil.isLongScreen());
        // Clear both stored values on every launch, so nothing from the previous session carries
        // into this one.
        SharedPreferencesUtil.saveNewCarTag("");
        SharedPreferencesUtil.saveRecommendId("");
        mSplashView = get(R.id.splash_view);
        marketIcon = get(R.id.market_icon);
        mAdIgnore = get(R.id.ad_ignore);
        mSkipReal = get(R.id.skip_real);
        mAdSkipLoading = get(R.id.ad_skip_loading);
        // Deep-link data from the launch intent is parsed here. A goodsId found by the listener is
        // only used later, in goMain.
        MobclickLink.handleUMLinkURI(this, getIntent().getData(), mUmLinkListener);

        userAgreementPromptView = new UserAgreementPromptView(this, new PromptView.OnClickListener() {
            @Override
            public void onLeftClick() {
                // Declining the agreement finishes the activity and ends the process. No SDK has
                // been initialised at this point.
                finish();
                System.exit(0);
            }

            @Override
            public void onRightClick() {
                // SDKs start only after consent. The version name and the "1" flag are saved next,
                // so processLogic skips the dialog on later launches (BaseApplication starts them then).
                BaseApplication.getInstance().initSdk();
                //存储版本号
                SharedPreferencesUtil.saveData(SplashActivity.this, "showLeadPageVersion", MyToolsUtil.getVersionName());
                SharedPreferencesUtil.saveReadUserAgreementPrompt("1");

                // Null the reference after dismissing. This is what stops the global layout
                // listener from showing the dialog again on later layout passes.
                if (userAgreementPromptView != null) {
                    userAgreementPromptView.dismiss();
                    userAgreementPromptView = null;
                }
                // Rebuild the presenter if its view has been detached, so the OSS result still
                // reaches this activity.
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                mvpPresenter.getOssUrl();
            }
        });
    }

    //监听Activity启动
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 判断是否已阅读用户协议，已阅读则直接获取oss路径，否则弹框处理
        if (!SharedPreferencesUtil.isReadUserAgreementPrompt()) {
            // This listener runs on every layout pass, not just the first. The dialog is shown
            // only while its reference is non-null.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //等绘制完成后显示弹框
                    if (userAgreementPromptView != null) {
                        userAgreementPromptView.show();
                    }
                }
            });
        } else {
            // Same presenter check as the accept path. The agreement was already read, so the flow
            // goes straight to fetching the OSS url.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.getOssUrl();
        }

    }


    @Override
    protected void setView() {
        ViewSizeUtil.configViewInRelativeLayout(marketIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 280, 0, 0},
                null, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL});
    }

    @Override
    protected void setListener() {
        mSkipReal.setOnClickListener(this);
        mSplashView.setOnClickListener(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Deep links that reach an existing instance are parsed the same way as the launch intent.
        intent.getData();
        MobclickLink.handleUMLinkURI(this, intent.getData(), mUmLinkListener);
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip_real://跳转首页
                // isFastClick gates both the skip button and the ad image against repeated taps.
                if (ViewInitUtil.isFastClick()) {
                    goMain();

                }
                break;
            case R.id.splash_view: //点击启动图广告
                if (ViewInitUtil.isFastClick()) {
                    LogUtil.i("zqr======跳转模块", "====" + ui);
                    if ("A6.7.1.1".equals(ui) && MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
                        goMain();
                    } else if ("1".equals(isJump)) {
                        goMainShowAD();
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop the countdown, so its completion cannot call goMain after the activity is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();  // 取消订阅,防止内存泄漏.
        }
    }

    //非广告页面跳转
    private void goMain() {
        // Cancel the countdown first. After a skip, onCompleted would otherwise call goMain a
        // second time and start MainActivity twice.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();  // 取消订阅,防止内存泄漏.
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // The goods page is started after MainActivity so that it sits on top of it. It opens only
        // when the deep link carried a non-empty goodsId and the check passes.
        if (mGoodDetails && ViewInitUtil.checkVerification(this, 2)) {
            Intent intentGoodsId = new Intent(this, MallDefaultGoodsDetailNewActivity.class);
            intentGoodsId.putExtra("goodsId", mGoodsId);
            intentGoodsId.putExtra("orderType", "0");
            intentGoodsId.putExtra("activityType", 1);
            startActivity(intentGoodsId);
        }
        finish();
    }

    //广告页面跳转
    private void goMainShowAD() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();  // 取消订阅,防止内存泄漏.
        }
        goMain();
        // Started after MainActivity so that the ad's page sits on top of it.
        new JumpToActivityUtil(this, title, ui, params);
    }


    private void showAD(final String url) {
        // The image and skip overlay are set in doOnSubscribe, so they appear as the subscription
        // starts, before the first tick.
        mSubscription = RxCountDown.countDown(COUT_DOWN_TIME).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // 这里设置ImageView
                ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(url), mSplashView);
                mAdIgnore.setVisibility(View.VISIBLE);
                marketIcon.setVisibility(View.GONE);
            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                goMain();
            }

            @Override
            public void onError(Throwable e) {
                goMain();
            }

            @Override
            public void onNext(Integer integer) {
                mSkipReal.setText("跳过" + integer + "s");
            }
        });
    }

    @Override
    public void onGetIndexSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(data.optString("url")), mSplashView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetIndexError(Throwable e) {
        goMain();
    }

    @Override
    public void onGetNewADSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // An empty ad url means there is no ad: go to main at once. The jump fields are stored
            // only when an ad exists.
            if (MyStringUtil.isEmpty(data.optString("url"))) {
                goMain();
            } else {
                isJump = data.optString("isJump");
                ui = data.optString("ui");
                title = data.optString("noticeTitle");
                params = data.optString("params");
                showAD(data.optString("url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetNewADError(Throwable e) {
        goMain();
    }

    /**
     * 获取oos 路径返回结果
     *
     * @param response
     */
    @Override
    public void onGetOssUrlSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // getString throws JSONException when "url" is missing. That skips both the save and
            // the delayed ad request.
            if (!MyStringUtil.isEmpty(data.getString("url"))) {
                SharedPreferencesUtil.saveData(SplashActivity.this, "ossUrl", data.optString("url"));
            }
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }

            //延时2S
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mvpPresenter.getNewAD(PhoneInfoUtil.isLongScreen() ? "iPhoneX" : "");
                }
            }, 2000);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetOssUrlError(Throwable e) {
        goMain();
    }

    //监听返回键的点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A second back press within 2000 ms of the first finishes the activity and ends the
            // process. Otherwise the toast is shown and the time is recorded.
            if ((System.currentTimeMillis() - exitTime) > 2000) {  //System.currentTimeMillis()无论何时调用，肯定大于2000
                MyToast.showToastSHORT("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives parsed deep-link results. A non-empty goodsId turns on the goods-page jump in
     * goMain; an empty one turns it off. An empty query map leaves the earlier values as they are.
     */
    private UMLinkListener mUmLinkListener = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> query_params) {
            Log.i("onLink", "onLink: " + query_params.toString());
            if (!path.isEmpty()) {
            }

            if (!query_params.isEmpty()) {

                mQuery_params = query_params;
                mGoodsId = mQuery_params.get("goodsId");
                if (!MyStringUtil.isEmpty(mGoodsId)) {
                    mGoodDetails = true;
                } else {
                    mGoodDetails = false;
                }

            }
        }

        @Override
        public void onInstall(HashMap<String, String> install_params, Uri uri) {

            // A non-empty install uri is passed back to handleUMLinkURI, so its parameters arrive
            // through onLink. If both the params and the uri are empty, a dialog says no
            // parameters matched.
            if (!install_params.isEmpty() || !uri.toString().isEmpty()) {

                if (!install_params.isEmpty()) {
                }
                if (!uri.toString().isEmpty()) {

                    MobclickLink.handleUMLinkURI(mContext, uri, mUmLinkListener);
                }

            } else {
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(SplashActivity.this);
                normalDialog.setMessage("没有匹配到新装参数");
                normalDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // 显示
                normalDialog.show();
            }
        }

        @Override
        public void onError(String error) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(SplashActivity.this);
            normalDialog.setMessage(error);
            normalDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // 显示
            normalDialog.show();
        }
    };


}
