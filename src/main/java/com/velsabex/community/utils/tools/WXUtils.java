/*
 * Starts WeChat OAuth by sending a SendAuth request through the open SDK; the code arrives
 * asynchronously, not from this call.
 */
package com.velsabex.community.utils.tools;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.Constant;

/**
 * 微信工具
 */
public class WXUtils {

    /** 请求微信授权，code 由 wxapi.WXEntryActivity 收到后广播出去 */
    public static void getWXCode() {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), Constant.WX_APP_ID, true);
        // The app id is registered with WeChat before any request is sent.
        api.registerApp(Constant.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            // When WeChat is missing, no request is sent and only a toast is shown.
            MyToast.showToastSHORT("请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes state back in its response, so the receiver can match it to this bind
        // request.
        req.state = "bind";
        api.sendReq(req);
    }
}
