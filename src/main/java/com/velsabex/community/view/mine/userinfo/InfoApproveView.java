/*
 * Two callback pairs, for requesting a verification code and for validating submitted info; both
 * failures carry the Throwable and both successes a code string.
 */
package com.velsabex.community.view.mine.userinfo;

public interface InfoApproveView {
    /**
     * 获取验证码失败
     */
    void onDoCodeValidError(Throwable throwable);
    /**
     * 获取验证码成功
     * @param code
     * */
    void onDoCodeValidCodeSuccess(String code);

    /**
     * 信息验证失败
     */
    void onDoInfoValidError(Throwable throwable);
    /**
     * 信息验证成功
     * @param code
     * */
    void onDoInfoValidSuccess(String code);
}
