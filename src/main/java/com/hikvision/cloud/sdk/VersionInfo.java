package com.hikvision.cloud.sdk;

/**
 * @ClassName: VersionInfo
 * @Description: SDK版本信息
 */
public class VersionInfo {

    private static final String VERSION = "1.0.0";

    /**
     * @return SDK 版本号
     */
    public static String getVersion() {
        return VERSION;
    }
}
