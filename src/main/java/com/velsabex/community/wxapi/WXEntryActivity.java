/*
 * Handles WeChat SDK responses that arrive at this callback activity. A successful auth response
 * from a user with a stored token has its code relayed by local broadcast. A cancelled auth only
 * closes the screen, and every other response goes to the superclass handler.
 */
package com.velsabex.community.wxapi;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

/**
 * @description 微信分享回调页（或授权获取code回调页）
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://正确返回，注意判断是登录返回code还是分享返回
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH://登录返回code
                        // A non-empty stored user token is taken to mean a logged-in user is
                        // binding WeChat, so the code is broadcast instead of passing through the
                        // superclass login flow.
                        if(!MyStringUtil.isEmpty(SharedPreferencesUtil.getUserToken())){//是否是绑定第三方平台
                            String code = ((SendAuth.Resp) resp).code;
                            LogUtil.i("xyz+微信登录获取code", code+"");
                            // The broadcast action comes from a string resource, so receivers must
                            // register with that same resource.
                            Intent intent = new Intent(getString(R.string.wx_get_code_success));
                            intent.putExtra("code", code);
                            LocalBroadcastManager.getInstance(BaseApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
                        }else {
                            super.onResp(resp);
                        }
                        // Runs after either branch, so the callback screen always closes here.
                        finish();
                        break;
                    default:
                        super.onResp(resp);
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH://用户取消授权
                        // A cancelled auth skips the superclass handler and just finishes below.
                        break;
                    default:
                        super.onResp(resp);
                        break;
                }
                finish();
                break;
            default:
                // Other error codes go to the superclass, and this method does not call finish for
                // them.
                super.onResp(resp);
                break;
        }
    }

}
