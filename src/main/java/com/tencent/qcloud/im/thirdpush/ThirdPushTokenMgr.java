/*
 * Eagerly created singleton that holds one vendor push token. setThirdPushToken stores it, and
 * setPushTokenToTIM later sends it to the IM SDK with a brand-specific certificate id; the result
 * only goes to the log. The calls must come in that order, and a later set overwrites the token.
 */
package com.tencent.qcloud.im.thirdpush;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.im.utils.DemoLog;
import com.tencent.qcloud.im.utils.PrivateConstants;
import com.velsabex.community.utils.tools.MyStringUtil;

/**
 * 厂商推送的 token 保存，并上报到 IM 后台用于离线推送
 */
public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setThirdPushToken(String token) {
        this.mThirdPushToken = token;
    }

    public void setPushTokenToTIM() {
        // An unset or empty token logs a message and returns without contacting the IM SDK.
        if (MyStringUtil.isEmpty(mThirdPushToken)) {
            DemoLog.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }
        // 证书 ID 按手机品牌区分
        long buzid;
        // Brands are checked in this order and the first match wins. A device that matches none of
        // the four gets the Meizu id.
        if (IMFunc.isBrandXiaoMi()) {
            buzid = PrivateConstants.XM_PUSH_BUZID;
        } else if (IMFunc.isBrandHuawei()) {
            buzid = PrivateConstants.HW_PUSH_BUZID;
        } else if (IMFunc.isBrandVivo()) {
            buzid = PrivateConstants.VIVO_PUSH_BUZID;
        } else if (IMFunc.isBrandOppo()) {
            buzid = PrivateConstants.OPPO_PUSH_BUZID;
        } else {
            buzid = PrivateConstants.MZ_PUSH_BUZID;
        }
        // Failures are only logged; nothing retries.
        TIMManager.getInstance().setOfflinePushToken(new TIMOfflinePushToken(buzid, mThirdPushToken), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                DemoLog.e(TAG, "setOfflinePushToken err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                DemoLog.i(TAG, "setOfflinePushToken success");
            }
        });
    }
}
