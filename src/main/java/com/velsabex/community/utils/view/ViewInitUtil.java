/*
 * Static helpers that set up views shared across screens: status bar styling, click throttling,
 * focus and keyboard, empty-state views and list paging, WebView setup and teardown, login and
 * certification checks with their dialogs, banner looping, and fixed sizing through ViewSizeUtil.
 * Both isFastClick overloads read and write one static lastClickTime, so a call to either one
 * changes the next result of both. checkVerification reads stored user values and may open the
 * login screen or the approval dialog before it returns.
 */
package com.velsabex.community.utils.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.liaoinstan.springview.widget.SpringView;
import com.mylhyl.superdialog.SuperDialog;
import com.velsabex.community.R;
import com.velsabex.community.ui.homepage.view.item.ShadowDrawable;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.system.statusbus.ImmersionBar;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

public class ViewInitUtil {

    /**
     * Binds the status bar to the view with id bar_fix, colors it white and switches to dark font
     * so the text stays readable on the light bar; init() is called last, after all settings are
     * chained.
     */
    public static void initDarkImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarView(R.id.bar_fix)
                .statusBarColor(R.color.color_FFFFFF)        //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.2f)   //状态栏字体是深色，不写默认为亮色
                .init();
    }

    /**
     * Same binding as the dark variant, but with a dark blue bar and the default light font.
     */
    public static void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarView(R.id.bar_fix)
                .statusBarColor(R.color.color_10324B)        //状态栏颜色，不写默认透明色
                .init();
    }

    /**
     * Shared by both isFastClick overloads and starts at 0, so the first call returns true,
     * because currentTimeMillis minus 0 is far above 500.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Returns true when the click should go through, meaning at least 500 ms have passed since the
     * previous call. For example, calls at t=1000 and t=1300 return true and then false.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is recorded even for rejected clicks, so taps spaced under 500 ms apart keep
        // restarting the window and all return false.
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 让editText获取焦点
     *
     */
    public static void getFocus(View view) {
        // Focus is enabled both ways before requestFocus, because requestFocus has no effect on a
        // view that cannot take focus.
        view.setFocusable(true); //设置输入框可聚集
        view.setFocusableInTouchMode(true);//设置触摸聚焦
        view.requestFocus();//请求焦点
    }

    /**
     * 强制隐藏软键盘
     *
     * @param activity
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        // peekDecorView gives null if the window's decor has not been created yet. In that case
        // there is no keyboard to hide and the method does nothing.
        View view = activity.getWindow().peekDecorView();
        if (view != null)
        {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Passing 0 rather than HIDE_IMPLICIT_ONLY hides the keyboard even when the user
            // opened it explicitly.
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Prepares the shared empty-state view: wrap-content size, the car picture above the text, and
     * a 180 value in the spacing array.
     */
    public static void initEmptyView(HavePicTextView emptyView, String emptyText) {

        ViewSizeUtil.configViewInLinearLayout(emptyView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 180, 0, 0}, null);

        emptyView.setView(HavePicTextView.PicType.Top, 340, 340, 30, R.color.color_373643);
        emptyView.setText(emptyText);
        emptyView.setImageResource(R.drawable.empty_car);

        // Starts hidden; listHasMore makes it visible only when a load returns zero items.
        emptyView.setVisibility(View.GONE);
    }

    /**
     *
     * @param listSize 列表数据的数量
     * @param count    接口返回的数据总数
     * @return 是否有下一页
     */
    public static boolean listHasMore(Context context,int listSize, int count, SpringView springView, HavePicTextView emptyView) {
        // Returns true only when the loaded items are fewer than the server total. For example,
        // listSize 20 with count 45 gives true, while 45 with 45 gives false and installs a
        // NoMoretFooter. An empty list hides the SpringView, shows the empty view and returns
        // false whatever count is.
        boolean flag = false;
        if (listSize == 0) {
            //没有数据
            springView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            springView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            if (listSize < count) {
                flag = true;
            }else{
                // A new footer object is set each time the list is complete, and nothing here
                // restores the earlier footer if more data becomes available later.
                springView.setFooter(new NoMoretFooter(context));
            }
        }

        return flag;
    }

    /**
     * Called from onPageFinished in the setWebView overload that takes a listener.
     */
    public interface OnWebViewListener{

        public void onLoadFinish();
    }

    /**
     * Turns on JavaScript, a wide viewport with overview mode so pages fit the screen width, and
     * pinch zoom without on-screen controls. Every link is loaded inside this same WebView, and
     * listener may be null.
     */
    public static void setWebView(Context context, WebView mWebView, OnWebViewListener listener) {
        WebSettings webSettings = mWebView.getSettings();
        // 如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.setWebViewClient(new WebViewClient() {

            // 用系统应用打开链接
            private void processJump(String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }

            // 之所以重写此方法，主要是为了阻止退出当前的Webview，转身而调用系统的原生浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any scheme, not only http, is loaded here; returning true means WebView itself
                // does no further handling of the link.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.i("zqr+webView", "加载完成");
                // The listener is optional; a null one just skips the callback and the load is
                // only logged.
                if(listener != null){

                    listener.onLoadFinish();
                }
            }
        });
    }

    /**
     * Uses the same display settings as setWebView, plus file access so pages under assets can
     * load. Links are routed by prefix: asset URLs load in place, http and https go to an external
     * app, and any other scheme is dropped.
     */
    public static void setPDFWebView(Context context,WebView mWebView) {

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true); //打开 JavaScript
        //允许加载本地 html 文件
        //webview在加载pdf的时候需要前两个参数（pdf是从assets目录读取的本地文件）
        webSettings.setAllowFileAccess(true); // WebView中可以访问文件
        webSettings.setAllowFileAccessFromFileURLs(true); // 设置webview可以读取存储的网络文件
        webSettings.setAllowUniversalAccessFromFileURLs(false); // 不允许本地文件访问跨域（所有ulr）数据

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        mWebView.setWebViewClient(new WebViewClient() {

            // 用系统应用打开链接
            private void processJump(String url) {
                // ACTION_VIEW with the parsed URI lets the system choose a browser or another app
                // that can handle it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }

            // assets中的页面在当前Webview中打开，网络链接用系统应用打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: or mailto: link matches neither branch and is silently ignored, because
                // true is still returned.
                if (url.startsWith("file:///android_asset/")) {
                    view.loadUrl(url);
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    processJump(url);
                }
                return true;
            }
        });
    }


    /**
     * Only a positive count shows the badge; zero or a negative count hides it. The number itself
     * is never written into the view.
     */
    public static void showUnReadMesView(TextView mesView, int num) {
        if(num > 0){

            mesView.setVisibility(View.VISIBLE);
        }else{

            mesView.setVisibility(View.GONE);
        }
    }

    /**
     * Level 1 requires a logged-in user. Level 2 also requires a stored member key. Any other
     * value, including 0, passes and returns true. A false result means the login screen or the
     * approval dialog has already been opened, so the caller should not go on.
     */
    public static boolean checkVerification(Context context, int verification) {
        boolean isApprove = true;
        switch (verification) {
            case 1:
                if (MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
                    //未登录在
                    MyToolsUtil.goToLoginActivity(context);
                    isApprove = false;
                }
                break;
            // This case casts context to FragmentActivity to show the dialog, so a logged-in user
            // without a key needs a FragmentActivity context here, or a ClassCastException is
            // thrown.
            case 2:

                // Login is checked first, so a logged-out user without a key sees only the login
                // screen and never the dialog as well.
                if (MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
                    //未登录
                    MyToolsUtil.goToLoginActivity(context);
                    isApprove = false;
                } else if (MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())) {
                    //未认证
                    showApproveDialog((FragmentActivity) context);
                    isApprove = false;
                }

                break;
        }

        return isApprove;
    }

    /**
     * 认证弹框
     */
    public static void showApproveDialog(FragmentActivity context) {

        // Builds a dialog with radius 10 and keeps no reference to it. The confirm button opens
        // the approval screen, and the cancel button has no listener of its own.
        new SuperDialog.Builder((FragmentActivity) context)
                .setRadius(10)//设置弹窗圆角
                //简单弹出对话框
                .setMessage("您尚未登记爱车信息，请先认证", context.getResources().getColor(R.color.text_color_4D4D4D))
                .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation uses the activity passed into showApproveDialog.
                        MyToolsUtil.goToApproveActivity(context);
                    }
                })
                .setNegativeButton("取消", null)
                .build();
    }

    /**
     * Works like showApproveDialog but for real-name identity approval. When MyStringUtil.isEmpty
     * reports content as empty, the default prompt is shown; otherwise the caller's text replaces
     * it.
     */
    public static void showRealNameApproveDialog(FragmentActivity context, String content) {

        new SuperDialog.Builder(context)
                .setRadius(10)//设置弹窗圆角
                .setMessage(MyStringUtil.isEmpty(content) ? "您尚未登记个人身份的实名信息，请先认证" : content, context.getResources().getColor(R.color.text_color_4D4D4D))
                .setPositiveButton("去认证", new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View v) {
                        MyToolsUtil.goToRealNameApproveActivity(context);
                    }
                })
                .setNegativeButton("取消", null)
                .build();
    }

    /**
     * 防快速点击
     *
     * @param isShowToast
     * @return
     */
    public static boolean isFastClick(boolean isShowToast) {
        // Applies the same 500 ms rule and shared timestamp as the no-argument version, and can
        // also show a short toast on a rejected click. For example, a previous tap at 2000 and
        // this one at 2300 give false; the timestamp then becomes 2300, so a tap at 2700 is
        // rejected too.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            if(isShowToast){

                MyToast.showToastSHORT("操作过于频繁，请稍后再试");
            }

        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * Banners with more than one page loop, turn automatically every 4000 ms and show indicator
     * dots. With one page or none, turning stops and the dots are hidden.
     */
    public static void isCanLoop(ConvenientBanner convenientBanner, int size) {

        if (size > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.startTurning(4 * 1000);
            convenientBanner.setPointViewVisible(true);
        } else {
            convenientBanner.setCanLoop(false);
            convenientBanner.stopTurning();
            convenientBanner.setPointViewVisible(false);
        }
    }

    /**
     * A null view is ignored. Otherwise the view must still have a parent, because getParent() is
     * cast and used without a check. Steps run in order: blank the page, clear history, detach
     * from the layout, then destroy, which comes last after the view has left the hierarchy.
     */
    public static void destroyWebView(WebView webView) {

        if (webView != null){
            // Loading an empty HTML page first unloads the current page's content before teardown.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }

    }

    /**
     * Applies fixed sizes, spacing, text sizes and colors to each part of a shop card. Here -1 and
     * -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT. The icon is placed
     * through the RelativeLayout variant, which takes an extra array.
     */
    public static void setShopInfoView(Context context, RelativeLayout shopRootView,
                                       ImageView shopPic,
                                       TextView shopName,
                                       TextView shopAddress,
                                       TextView shopIntroduce,
                                       TextView shopDistance,

                                       ImageView shopChoose) {
        ViewSizeUtil.configViewInLinearLayout(shopRootView, -1, -2, new int[]{
                0, 0, 0, 10}, new int[]{
                40, 30, 0, 30});
        ViewSizeUtil.configViewInLinearLayout(shopPic, 100, 100);
        ViewSizeUtil.configViewInLinearLayout(shopName, -1, -2, null,new int[]{
                27, 0, 0, 0}
                , 32, R.color.text_color_4D4D4D);
        ViewSizeUtil.configViewInLinearLayout(shopAddress, -2, -2, null,new int[]{
                27, 10, 30, 0}
                , 24, R.color.text_color_4D4D4D);
        // The address may wrap onto several lines instead of being held to one; the introduction
        // and distance below do the same.
        shopAddress.setSingleLine(false);

        ViewSizeUtil.configViewInLinearLayout(shopIntroduce, -1, -2, null,new int[]{
                27, 10, 90, 0}
                , 24, R.color.text_color_4D4D4D);

        shopIntroduce.setSingleLine(false);

        ViewSizeUtil.configViewInLinearLayout(shopDistance, -1, -2, null, new int[]{
                27, 10, 90, 0}
                , 24, R.color.text_color_4D4D4D);
        shopDistance.setSingleLine(false);


        ViewSizeUtil.configViewInRelativeLayout(shopChoose, 30, 30, new int[]{
                0, 0, 70, 0}, null, new int[]{
                15, 11});
    }

    /**
     * Empty-state variant for card packages: a top spacing value of 160, a wider 610 by 230
     * picture, grey text and its own picture. It also starts hidden.
     */
    public static void initCardPackageEmptyView(HavePicTextView emptyView, String emptyText) {

        ViewSizeUtil.configViewInLinearLayout(emptyView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 160, 0, 0}, null);

        emptyView.setView(HavePicTextView.PicType.Top, 610, 230, 30, R.color.color_ff999999);
        emptyView.setText(emptyText);
        emptyView.setImageResource(R.drawable.service_package_empty_pic);

        emptyView.setVisibility(View.GONE);
    }

    /**
     * Width 0 with a weight means the cells split the row's width in proportion to their weights.
     * Writing "" + content shows a null content as the text "null" instead of throwing.
     */
    public static void initServicePackageInfoContentView(TextView textView, String content, float weight) {

        ViewSizeUtil.configViewInLinearLayout(textView, 0, -2, weight, null,
                new int[]{0, 20, 0, 20}, 24, R.color.color_ff333333);
        textView.setGravity(Gravity.CENTER);
        textView.setText("" + content);
    }

    /**
     * Hides the whole cell when content is empty. In picture mode only the value "1" gives a check
     * icon; any other value passes resource id 0. Otherwise the content is shown as wrapping text.
     */
    public static void initServicePackageInfoContentView(HavePicTextView view, float weight, String content, boolean isShowPic) {

        ViewSizeUtil.configViewInLinearLayout(view, 0, -2, weight, null,
                new int[]{0, 20, 0, 20});
        view.setView(HavePicTextView.PicType.Left, 26, 26, 24, R.color.color_ff333333);
        view.getTextView().setSingleLine(false);

        // The visibility of the whole view is set first; the branch below switches only its inner
        // image and text.
        isShowCarFreeTitle(view, content);

        if (isShowPic) {
            view.getImageView().setVisibility(View.VISIBLE);
            view.getTextView().setVisibility(View.GONE);

            view.setImageResource("1".equals(content) ? R.drawable.black_check_icon : 0);
        } else {
            view.getImageView().setVisibility(View.GONE);
            view.getTextView().setVisibility(View.VISIBLE);

            view.setText("" + content);
        }
    }
    /**
     * Hides any view when MyStringUtil.isEmpty reports s as empty and shows it otherwise, so it
     * also serves as a visibility switch for non-title views.
     */
    public static void isShowCarFreeTitle(View textView, String s){
        if (MyStringUtil.isEmpty(s)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has the same weighted layout as the content cell, but with white text for the header row.
     */
    public static void initServicePackageInfoTitleView(TextView textView, String content, float weight) {

        ViewSizeUtil.configViewInLinearLayout(textView, 0, -2, weight, null,
                new int[]{0, 20, 0, 20}, 24, R.color.color_FFFFFF);
        textView.setGravity(Gravity.CENTER);
        textView.setText("" + content);
    }

    /**
     * Works like the listener overload and adds DOM storage; when a page finishes loading it only
     * logs.
     */
    public static void setWebView(Context context, WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true); // localStorage生效

        // 如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.setWebViewClient(new WebViewClient() {

            // 用系统应用打开链接
            private void processJump(String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }

            // 之所以重写此方法，主要是为了阻止退出当前的Webview，转身而调用系统的原生浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // As in the other overload, every link stays inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.i("zqr+webView", "加载完成");
            }
        });
    }

    /**
     * 设置默认背景颜色和默认阴影
     * @param view
     */
    public static void setViewDefaultShadowDrawable(View view){
        // Gives the view the shared card look: a white fill and the bg_color_4c000000 shadow
        // color, with the two 10 values passed in the order ShadowDrawable.setShadowDrawable
        // expects.
        ShadowDrawable.setShadowDrawable(view, R.color.color_FFFFFF,10,R.color.bg_color_4c000000,10);
    }
}
