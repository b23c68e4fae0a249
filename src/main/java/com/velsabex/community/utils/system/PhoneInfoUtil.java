/*
 * Reads display metrics from the window service to report screen width, height and their ratio,
 * and looks up the platform status bar height; isLongScreen compares the width-to-height ratio
 * from getPhoneSize against 9:16.
 */
package com.velsabex.community.utils.system;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.utils.tools.LogUtil;

import java.math.BigDecimal;

/**
 * 手机系统属性工具类
 */

public class PhoneInfoUtil {
    /**
     * 是否是长屏手机(宽高比小于9:16)
     */
    public static boolean isLongScreen(){
        // 9/16 is exactly 0.5625, so divide without a scale does not throw.
        BigDecimal fullScreenSize = new BigDecimal(9).divide(new BigDecimal(16));
        BigDecimal mobileSize = getPhoneSize().subtract(fullScreenSize);
        // True only when the ratio is strictly below 0.5625: 1080x2340 gives 0.4615 and true,
        // while 1080x1920 gives exactly 0.5625 and false. In landscape the width exceeds the
        // height, so the result is false.
        return mobileSize.doubleValue() < 0;
    }

    /**
     * 获取当前手机的宽高比
     */
    public static BigDecimal getPhoneSize(){
        LogUtil.i("zqr", getScreenSize(1)+"*"+getScreenSize(2));
        // Width divided by height, rounded half-up to four decimals; both sizes follow the current
        // orientation.
        return new BigDecimal(getScreenSize(1)).divide(new BigDecimal(getScreenSize(2))
                ,4, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 获取手机的宽或高
     * @param type 要获取的宽或者是高：1或2
     * @return 宽或高的像素值，type无效时为-1
     */
    public static int getScreenSize(int type){
        int value = -1;
        WindowManager ws = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        ws.getDefaultDisplay().getMetrics(outMetrics);
        switch (type) {
            case 1:
                value = outMetrics.widthPixels;
                break;
            case 2:
                value = outMetrics.heightPixels;
                break;
            default:
                break;
        }
        return value;
    }

    /** 获取状态栏高度 */
    public static int getIdentifierHeight() {
        int statusHeight = -1,statusBarHeightins;
        statusBarHeightins = BaseApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The identifier is 0 when the platform has no such dimen, and -1 is then returned.
        if (statusBarHeightins > 0) {
            statusHeight = BaseApplication.getInstance().getResources().getDimensionPixelSize(statusBarHeightins);
        }
        return statusHeight;
    }

}
