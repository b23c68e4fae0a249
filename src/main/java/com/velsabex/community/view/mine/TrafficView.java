/*
 * Delivers Traffic and Evluate results as Strings; onError and onEvluateError carry no cause.
 */
package com.velsabex.community.view.mine;

public interface TrafficView {
    void onError();
    void onGetTrafficSuccess(String result);
    void onEvluateSuccess(String result);
    void onEvluateError();
}
