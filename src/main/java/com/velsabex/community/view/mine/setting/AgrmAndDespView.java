/*
 * Generic result pair: a failure with no cause and a success that delivers a json string.
 */
package com.velsabex.community.view.mine.setting;

public interface AgrmAndDespView {
    void onError();
    void onSuccess(String json);
}
