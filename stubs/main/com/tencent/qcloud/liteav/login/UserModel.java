// Stand-in for the call module of Tencent's TRTC call demo (com.tencent.qcloud.liteav), for calls not rebuilt here: a party to a call.
package com.tencent.qcloud.liteav.login;

public class UserModel {
    public String phone;
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;
}
