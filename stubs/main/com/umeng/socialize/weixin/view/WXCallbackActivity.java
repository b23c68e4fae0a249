// Stand-in for Umeng share's WeChat entry screen (com.umeng.socialize.weixin.view): WeChat answers
// reach it through the (served) WeChat SDK's IWXAPIEventHandler; with no Umeng request waiting here,
// an answer just closes the screen.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
