/*
 * Gates the first launch of each app version behind a user-agreement prompt. processLogic compares
 * the version saved under "showLeadPageVersion" with the current version name and goes straight to
 * SplashActivity when they match. Otherwise onStart shows the prompt once the window has laid out.
 * Accepting starts the SDKs, saves the version and agreement flag, and moves on to SplashActivity;
 * declining finishes and ends the process.
 */
package com.velsabex.community.ui.boot;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.ui.publicmodel.view.popupwindow.UserAgreementPromptView;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class LeadPageActivity extends BaseActivity {

    private static final String TAG = "LeadPageActivity";
    private XBanner bannerView;

    private List<SimpleBannerInfo> bannerBeanList;

    /**
     * When true, the back key is consumed without the exit-toast logic.
     */
    private boolean isShow = false;//用于记录用户协议的弹窗是否展示

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    private int[] images = {R.mipmap.icon_splash_bg};

    /**
     * Set on acceptance so a later onStart forwards to SplashActivity instead of showing the
     * prompt again.
     */
    private boolean isRead;

    private UserAgreementPromptView userAgreementPromptView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A relaunch that only brings an existing task forward carries this flag; finishing here
        // avoids stacking a second lead page over the running app.
        boolean skip = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        if (skip) {
            //结束当前启动页面
            finish();
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_lead);
    }

    @Override
    protected void bindViews() {
        bannerView = (XBanner) findViewById(R.id.banner_view);

        userAgreementPromptView = new UserAgreementPromptView(this, new PromptView.OnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                // After finish, System.exit also ends the process, so nothing keeps running once
                // the agreement is declined.
                System.exit(0);
            }

            @Override
            public void onRightClick() {
                // No third-party SDK starts before the user accepts the agreement; later launches
                // start them in BaseApplication.
                BaseApplication.getInstance().initSdk();
                isRead = true;
                // Saving the current version makes processLogic skip this page on later launches
                // of the same version; a new version name shows the prompt again.
                SharedPreferencesUtil.saveData(LeadPageActivity.this, "showLeadPageVersion", MyToolsUtil.getVersionName());
                SharedPreferencesUtil.saveReadUserAgreementPrompt("1");
                if (userAgreementPromptView != null) {
                    userAgreementPromptView.dismiss();
                }
                MyToolsUtil.goToActivity(LeadPageActivity.this, SplashActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String version = SharedPreferencesUtil.getData(this, "showLeadPageVersion", "0.0.0").toString();
        // For example, stored "2.1.0" with current "2.1.0" forwards at once, while current "2.2.0"
        // stays here and lets onStart show the prompt.
        if (version.equals(MyToolsUtil.getVersionName())){ //如果版本号一样就表示已经展示过引导页面了
            MyToolsUtil.goToActivity(this, SplashActivity.class);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isRead){
            SharedPreferencesUtil.saveData(LeadPageActivity.this, "showLeadPageVersion", MyToolsUtil.getVersionName());
            MyToolsUtil.goToActivity(LeadPageActivity.this, SplashActivity.class);
            finish();
        } else {
            // Showing is deferred to a layout callback so the popup has an attached window. The
            // listener stays registered, so show is called again on later layout passes.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    userAgreementPromptView.show();
                }
            });
        }
    }

    private void config() {

        bannerBeanList = new ArrayList<>();

        for (int i = 0; i < images.length; i++) {
            // A per-iteration copy is needed because the anonymous class can only capture
            // effectively final locals.
            final int finalI = i;
            SimpleBannerInfo bean = new SimpleBannerInfo() {

                @Override
                public Object getXBannerUrl() {
                    // The resource id is prefixed with a scheme marking it as a local drawable,
                    // then passed through checkUrl to the image loader.
                    return "drawable://" + images[finalI];
                }
            };

            bannerBeanList.add(bean);
        }

        bannerView.loadImage(new XBanner.XBannerAdapter() {

            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                SimpleBannerInfo bean = (SimpleBannerInfo) model;

                ImageView img = (ImageView) view.findViewById(R.id.img);
                ViewSizeUtil.configViewInLinearLayout(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                img.setScaleType(ImageView.ScaleType.FIT_XY);

                ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(bean.getXBannerUrl() + ""), img);

                // Only the last banner page gets a click listener, and its body is empty.
                if (position == bannerBeanList.size() - 1) {
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        });

        bannerView.setBannerData(R.layout.item_banner, bannerBeanList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!isShow) {
                // Example: a press at 10000 ms with exitTime 0 shows the toast and stores 10000. A
                // press at 11500 ms (gap 1500) exits, while one at 12500 ms (gap 2500) shows the
                // toast again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    MyToast.showToastSHORT("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            }
            // Back is consumed in every branch, so the default handling never closes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
