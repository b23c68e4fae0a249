/*
 * Two callback pairs: one for loading third-party login channels, answered with an untyped Object,
 * and one for committing a binding, answered with a code string; both failures carry the
 * Throwable.
 */
package com.velsabex.community.view.mine.userinfo;

public interface BindAccountNumberListView {
    /**
     * 加载账号绑定列表失败
     */
    void onGetThirdLoginChannelInfoError(Throwable throwable);
    /**
     * 加载账号绑定列表成功
     * @param data
     * */
    void onGetThirdLoginChannelInfoSuccess(Object data);

    /**
     * 绑定账号失败
     */
    void onCommitThirdLoginChannelInfoError(Throwable throwable);
    /**
     * 绑定账号成功
     * @param code
     * */
    void onCommitThirdLoginChannelInfoSuccess(String code);
}
