// Stand-in for the Baidu map SDK's SDKInitializer: there is no SDK to start, it only keeps the settings.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static CoordType coordType;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
