/*
 * Callbacks delivering one-tap rescue info as an Object, or the Throwable of the failure.
 */
package com.velsabex.community.view.homepage.item;

/**
 * 一键救援
 */
public interface FastHelpView {
    void onFastRescueInfoSuccess(Object o);
    void onFastRescueInfoError(Throwable throwable);
}
