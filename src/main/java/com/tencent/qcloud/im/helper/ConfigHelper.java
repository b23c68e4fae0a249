/*
 * Installs a new GeneralConfig into the shared TUIKit configs and returns that same shared object.
 * Each call replaces the previous general config.
 */
package com.tencent.qcloud.im.helper;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.velsabex.community.base.BaseApplication;

/**
 * TUIKit 初始化配置
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        GeneralConfig config = new GeneralConfig();
        // 不显示已读回执
        config.setShowRead(false);
        // This needs BaseApplication.getInstance() to be set, so call it only after the
        // application's onCreate.
        config.setAppCacheDir(BaseApplication.getInstance().getFilesDir().getPath());
        TUIKit.getConfigs().setGeneralConfig(config);
        return TUIKit.getConfigs();
    }
}
