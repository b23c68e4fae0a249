/*
 * Callback pairs for code request, login and third-channel registration; successes pass raw
 * Strings, and errors pass nothing.
 */
package com.velsabex.community.view.login;

public interface RegisteredView {
    void onGetCode(String result);
    void onCodeError();

    void onLogin(String result);
    void onLoginError();

    void onThirdChannelRegisterSuccess(String result);
    void onThirdChannelRegisterError();
}
