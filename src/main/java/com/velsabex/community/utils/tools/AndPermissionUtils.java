/*
 * Wraps the AndPermission library to request runtime permissions with a rationale dialog, open its
 * settings dialog, and check the location and phone-state permissions, asking for them when
 * missing.
 */
package com.velsabex.community.utils.tools;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

/**
 * 请求运行时权限工具类
 */

public class AndPermissionUtils {

    /**
     * 显示权限说明对话框
     */
    public static void showRationaleDialog(final Context context, int requestCode, String... permissions) {
        // Uses the context as the result callback too, so it must be an Activity holding the
        // annotated result methods.
        showRationaleDialog(context, context, requestCode, permissions);
    }

    /**
     * 权限结果交给 callback（发起请求的页面）的 @PermissionYes / @PermissionNo 方法
     */
    public static void showRationaleDialog(final Context context, Object callback, int requestCode, String... permissions) {
        // Casting to Activity throws ClassCastException for any other Context.
        AndPermission.with((Activity) context)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(callback)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // When the library asks to explain the request, its stock dialog is shown
                        // around the Rationale, letting the user resume or cancel.
                        AndPermission.rationaleDialog(context, rationale).show();
                    }
                })
                .send();
    }

    /**
     * 显示默认的提示Dialog
     */
    public static void showDefaultSettingDialog(final Context context, int requestCode) {
        AndPermission.defaultSettingDialog((Activity) context, requestCode).show();
    }

    /**
     * 检测是否有android.permission.READ_PHONE_STATE以及android.permission.ACCESS_FINE_LOCATION权限.
     */
    public static void checkReadPhoneStateAndAccessFineLocationPermission(Context context) {
        // True only when both permissions are granted; missing either one triggers a request for
        // both, with request code 1006.
        boolean hasAllPermission = AndPermission.hasPermission(context, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (!hasAllPermission) {
            AndPermissionUtils.showRationaleDialog(context, 1006, android.Manifest.permission.
                    ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        }
    }


}
