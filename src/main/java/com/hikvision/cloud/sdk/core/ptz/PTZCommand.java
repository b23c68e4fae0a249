/*
 * Maps each pan, tilt, zoom or focus action to its integer direction code, 0 to 11 in declaration
 * order. Send getCommand(), not the constant's name.
 */
package com.hikvision.cloud.sdk.core.ptz;

/**
 * 云台命令,getCommand() 为萤石开放平台云台接口的 direction 值.
 */
public enum PTZCommand {

    UP(0),
    DOWN(1),
    LEFT(2),
    RIGHT(3),
    LEFT_UP(4),
    LEFT_DOWN(5),
    RIGHT_UP(6),
    RIGHT_DOWN(7),
    ZOOM_IN(8),
    ZOOM_OUT(9),
    FOCUS_NEAR(10),
    FOCUS_FAR(11);

    private int mCommand;

    PTZCommand(int command) {
        mCommand = command;
    }

    public int getCommand() {
        return mCommand;
    }
}
