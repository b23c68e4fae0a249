/*
 * Two PTZ actions, START and STOP, each carrying the string it was built with.
 */
package com.hikvision.cloud.sdk.core.ptz;

public enum PTZAction {

    START("START"),
    STOP("STOP");

    private String mAction = null;

    PTZAction(String action) {
        mAction = action;
    }

    public String getAction() {
        return mAction;
    }
}
