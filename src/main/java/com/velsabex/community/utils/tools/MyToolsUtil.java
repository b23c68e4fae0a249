/*
 * Static helpers for the app's version and channel, starting activities, banner navigation, the
 * soft keyboard, chat permissions, decimal arithmetic, network state and cache paths.
 * Application-wide lookups go through BaseApplication.getInstance(), so they need the application
 * to exist. Each launcher adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because
 * startActivity throws in that case without it. Banner clicks from both bean types converge on
 * goToBanner, which either hands off to JumpToActivityUtil or opens CommonWebActivity by component
 * name.
 */
package com.velsabex.community.utils.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.model.homepage.banner.BannerBean;
import com.velsabex.community.model.homepage.banner.NewsBannerBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.io.File;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用工具方法
 */
public class MyToolsUtil {

    /** 在线客服等聊天所需权限的请求码 */
    public static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Looks up the app's own package. On NameNotFoundException it returns null, and the two
     * getters below turn that into "" and 0.
     */
    private static PackageInfo getPackageInfo() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 版本名，如 1.1.0 */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /** 版本号 versionCode */
    public static int getVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** 渠道名：清单里 application 的 meta-data UMENG_CHANNEL，没有则为 null */
    public static String getChannelName() {
        Context context = BaseApplication.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest's application element declares no meta-data at
            // all; a missing key also yields null.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void goToActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // A non-Activity context has no task to join, and starting from it throws unless NEW_TASK
        // is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 带标题跳转，目标页读 "title" */
    public static void goToActivity(Context context, Class<?> cls, String title) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 去登录、会员认证、实名认证页。按组件名启动，工具类不依赖各页面的类
     */
    public static void goToLoginActivity(Context context) {
        goToActivity(context, "com.velsabex.community.ui.login.LoginActivity", null);
    }

    public static void goToApproveActivity(Context context) {
        // The title comes from a string resource and is passed as the "title" extra.
        goToActivity(context, "com.velsabex.community.ui.approve.activity.MemberApproveActivity", context.getString(R.string.approve_name));
    }

    public static void goToRealNameApproveActivity(Context context) {
        goToActivity(context, "com.velsabex.community.ui.mine.activity.userinfo.RealNameApproveActivity", null);
    }

    private static void goToActivity(Context context, String className, String title) {
        // Resolves the activity by class name inside this package; an unknown name fails only when
        // startActivity runs.
        Intent intent = new Intent().setClassName(context, className);
        if (title != null) {
            intent.putExtra("title", title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 横幅点击：isJump 为 "1" 时 url 是页面标识，按标识跳转（JumpToActivityUtil）；否则打开网页、视频详情（CommonWebActivity）
     */
    public static void goToCommonWebActivity(Context context, BannerBean bean) {
        // BannerBean has no carErpKey, so an empty one is passed; NewsBannerBean callers may
        // supply one.
        goToBanner(context, bean.getIsJump(), bean.getTitle(), bean.getUrl(), bean.getParams(), "", bean.getContent(), bean.getVideoimg(), bean.getVideo(), bean.getLogicId());
    }

    public static void goToCommonWebActivity(Context context, NewsBannerBean bean) {
        goToCommonWebActivity(context, bean, "");
    }

    public static void goToCommonWebActivity(Context context, NewsBannerBean bean, String carErpKey) {
        goToBanner(context, bean.getIsJump(), bean.getTitle(), bean.getUrl(), bean.getParams(), carErpKey, bean.getContent(), bean.getVideoimg(), bean.getVideo(), bean.getLogicid());
    }

    private static void goToBanner(Context context, String isJump, String title, String url, String params, String carErpKey,
                                   String content, String videoImg, String video, String logicId) {
        // Calling equals on the literal keeps a null isJump from throwing. Null or any value other
        // than "1" opens the web page.
        if ("1".equals(isJump)) {
            // The object is created only for what its constructor does and is not kept.
            new JumpToActivityUtil(context, title, url, params, carErpKey);
            return;
        }
        Intent intent = new Intent().setClassName(context, "com.velsabex.community.ui.publicmodel.activity.CommonWebActivity");
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        // Extras are looked up by exact string, so these key spellings must match whatever reads
        // them.
        intent.putExtra("vedioimg", videoImg);
        intent.putExtra("vedio", video);
        intent.putExtra("logicid", logicId);
        // 活动横幅的 params 带 activeKey
        try {
            // optString returns "" when params has no activeKey, so {"activeKey":"a1"} gives "a1"
            // and {} gives "". Malformed JSON throws, which leaves the extra unset, but the page
            // still opens.
            intent.putExtra("activeKey", MyStringUtil.isEmpty(params) ? "" : new JSONObject(params).optString("activeKey"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 逗号分隔的字符串转为列表（ArrayList），空串得空列表 */
    public static List<String> getStringList(String str) {
        List<String> list = new ArrayList<>();
        if (!MyStringUtil.isEmpty(str)) {
            // "a, ,b," becomes [a, b]: each piece is trimmed and blank pieces are dropped.
            for (String s : str.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    /** 按设计稿尺寸缩放的图片，用于 setCompoundDrawables */
    public static Drawable getDrawable(int res, int width, int height) {
        Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(res);
        // Both sides go through the width scaling, so the design width and height map by the same
        // ratio.
        drawable.setBounds(0, 0, ViewSizeUtil.uiWidthCalculate(width), ViewSizeUtil.uiWidthCalculate(height));
        return drawable;
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        // peekDecorView returns null before the window's decor exists, and then there is no token
        // to hide the keyboard from.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInputFromWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // A focused text editor gets the keyboard directly. Otherwise toggleSoftInput is used,
        // which closes the keyboard if it was already showing.
        if (view != null && view.onCheckIsTextEditor()) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /** 聊天要用的录音、相机、存储权限；缺了就申请并返回 false */
    public static boolean checkPermission(Activity activity) {
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> lack = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are requested. The user's answer arrives later in
            // onRequestPermissionsResult under PERMISSION_REQUEST_CODE, so false means the request
            // is pending, not that it was refused.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                lack.add(permission);
            }
        }
        if (lack.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, lack.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        return false;
    }

    /** 上传目录用的日期，如 20240105 */
    public static String getUpDataTime() {
        // Locale.CHINA pins the formatting locale, so the result is always eight ASCII digits.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** 不重复的文件名，suffix 如 ".png" */
    public static String getPhotoName(String suffix) {
        // Millisecond time plus the first 8 hex digits of a random UUID, so two names made in the
        // same millisecond still differ.
        return System.currentTimeMillis() + UUID.randomUUID().toString().replace("-", "").substring(0, 8) + suffix;
    }

    /** 除法，保留两位小数（四舍五入） */
    public static double ddDiv(double d1, double d2) {
        // Double.toString supplies the shortest decimal form, so 0.1 stays 0.1 rather than its
        // binary expansion. 10/3 gives 3.33 and 2/3 gives 0.67, and a zero divisor throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(d1)).divide(new BigDecimal(Double.toString(d2)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double ddadd(double d1, double d2) {
        // 0.1 + 0.2 gives 0.3 here, where plain double addition gives 0.30000000000000004.
        return new BigDecimal(Double.toString(d1)).add(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    public static double ddmul(double d1, double d2) {
        // The product is exact in decimal and is rounded only when it is converted back to double.
        return new BigDecimal(Double.toString(d1)).multiply(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 本机第一个非回环 IPv4 地址，没有则为空串 */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Returns the first match in the order the interfaces are enumerated; IPv6
                    // addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** 应用缓存下的子目录（优先外部缓存），不存在则创建 */
    public static String getCacheDir(String dirName) {
        Context context = BaseApplication.getInstance();
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // used instead.
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** 打开拨号页并填好号码 */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer and needs no call permission; the user places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
