package com.velsabex.community.view.mine.userinfo;

/**
 * User info update and verify check; both report string codes, errors carry no cause.
 */
public interface OwnInfoView {
    /**
     * 省市区编辑失败
     */
    void onUpdateUserInfoError();
    /**
     * 省市区编辑成功
     * @param code
     * */
    void onUpdateUserInfoSuccess(String code);

    /**
     * 判断是否认证失败
     */
    void onIsVerfiyError();
    /**
     * 判断是否认证成功
     * @param code
     * */
    void onIsVerfiySuccess(String code);
}
