/*
 * Builder for the status bar: with() wraps an activity, the setters only record choices, and
 * init() applies them. Nothing happens before init, and init does nothing below Lollipop. The
 * window is set to draw content under the status bar. With a placeholder view, that view is sized
 * to the bar height and colored while the bar itself goes transparent; without one, the color is
 * set on the window.
 */
package com.velsabex.community.utils.system.statusbus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容延伸到状态栏下，statusBarView 指定的占位控件撑成状态栏高度并着色
 */
public class ImmersionBar {

    private final Activity mActivity;
    private final Window mWindow;
    private View mStatusBarView;
    /**
     * The defaults are a transparent bar, no dark font and no darkening.
     */
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont = false;
    private float mDarkFontAlpha = 0f;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * 状态栏占位控件
     */
    public ImmersionBar statusBarView(int viewId) {
        // The view is looked up when this is called, so it must come after setContentView. If
        // nothing is found, init colors the window instead.
        mStatusBarView = mActivity.findViewById(viewId);
        return this;
    }

    /**
     * 状态栏颜色（颜色资源 id）
     */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        // Takes a color resource id and resolves it immediately, not a color int.
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColorRes);
        return this;
    }

    /**
     * 状态栏深色字体；系统不支持时把状态栏颜色按 statusAlpha 加深
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = statusAlpha;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content extend under the status bar.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int color = mStatusBarColor;
        if (mDarkFont) {
            // The light status bar flag exists from API 23. On 21 and 22 the bar color is darkened
            // toward black instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = blendColor(color, Color.BLACK, mDarkFontAlpha);
            }
        }
        // The translucent flag is cleared and the bar-background flag added, because
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);
        if (mStatusBarView != null) {
            mWindow.setStatusBarColor(Color.TRANSPARENT);
            // The placeholder must already have layout params, meaning it sits in a layout.
            ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
            params.height = getStatusBarHeight();
            mStatusBarView.setLayoutParams(params);
            mStatusBarView.setBackgroundColor(color);
        } else {
            mWindow.setStatusBarColor(color);
        }
    }

    private int getStatusBarHeight() {
        // Reads the platform dimension; if it is not found, the height is 0 and the placeholder
        // collapses.
        int resId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? mActivity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Mixes each channel, alpha included, linearly: white blended with black at ratio 0.2 gives
     * 255 * 0.8 = 204 for each color channel and 255 alpha. Ratio 0 returns from and ratio 1
     * returns to.
     */
    private static int blendColor(int from, int to, float ratio) {
        float inverse = 1 - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
