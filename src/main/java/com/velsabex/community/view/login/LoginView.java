/*
 * Four callback pairs, for code request, login, AgrdespWeb and third-channel registration-login;
 * success gets a raw String, and no error carries a cause.
 */
package com.velsabex.community.view.login;

public interface LoginView {
    void onGetCode(String result);
    void onCodeError();

    void onLogin(String result);
    void onLoginError();

    void onAgrdespWebSuccess(String result);
    void onAgrdespWebError();

    void onThirdChannelRegLoginSuccess(String result);
    void onThirdChannelRegLoginError();
}
