/*
 * Two callback pairs, mobile registration check and AgrdespWeb, passing raw Strings; errors carry
 * nothing.
 */
package com.velsabex.community.view.login;

public interface InputPhoneView {
    void onIsMobileHasRegisterSuccess(String result);
    void onIsMobileHasRegisterError();

    void onAgrdespWebSuccess(String result);
    void onAgrdespWebError();
}
