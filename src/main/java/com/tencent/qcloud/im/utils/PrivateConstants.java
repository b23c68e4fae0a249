package com.tencent.qcloud.im.utils;

/**
 *
 * 请注意：这里只是一种简单的保存方式，正式的产品发布时，您应该将账号信息都放在后台服务器中，
 * 由开发者的后台决定是否给与前端分配 密钥 的权利。
 *
 */

public class PrivateConstants {

    public final static String VIVO_PUSH_APPID = "";// vivo 推送
    public final static String VIVO_PUSH_APPKEY = "";
    public final static long VIVO_PUSH_BUZID = 12001;

    public final static String HW_PUSH_APPID  = "";
    public final static long HW_PUSH_BUZID  = 14883;

    public final static String XM_PUSH_APPID  = "YOUR_XM_PUSH_APPID";
    public final static String XM_PUSH_APPKEY  = "YOUR_XM_PUSH_APPKEY";
    public final static long XM_PUSH_BUZID  = 14890;

    public final static long GOOGLE_FCM_PUSH_BUZID  = 0;//FCM推送

    public final static String MZ_PUSH_APPID  = "";
    public final static String MZ_PUSH_APPKEY  = "";

    public final static long OPPO_PUSH_BUZID  = 12002;

    public final static long MZ_PUSH_BUZID  = 0;

    public final static int SDKAPPID = 0;                    // 替换为自己的 IM SDKAPPID
    public static final String BUGLY_APPID = "";
}
