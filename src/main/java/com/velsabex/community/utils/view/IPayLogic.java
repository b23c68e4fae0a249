/*
 * Passes backend order parameters to WeChat for app payment through one shared instance.
 * getIntance must run before startWXPay because it sets the context and listener. Each call
 * replaces both, so only the latest listener hears errors. Only launch failures are reported here.
 */
package com.velsabex.community.utils.view;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 APP 支付：把后台下单返回的参数交给微信客户端
 */
public class IPayLogic {

    private static IPayLogic instance;

    private Context context;
    private OnPayListener listener;

    public static IPayLogic getIntance(Context context, OnPayListener listener) {
        if (instance == null) {
            instance = new IPayLogic();
        }
        // Keeps the application context, so the shared instance does not hold an Activity alive.
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    /** 调起微信支付；未装微信或调起失败时回调 onPayError */
    public void startWXPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            listener.onPayError(-1, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // A fixed value that WeChat's app payment request expects; it does not come from the
        // order.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        // false means the request never reached WeChat, and the code -2 lets the listener tell
        // this apart from -1, WeChat not installed.
        if (!api.sendReq(req)) {
            listener.onPayError(-2, "调起微信支付失败");
        }
    }
}
