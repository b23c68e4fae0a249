// Stand-in for com.huawei.android.hms.agent.HMSAgent (Huawei mobile services agent), which no registry serves.
// A plain stand-in: there is no Huawei service here, so init does nothing.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

public class HMSAgent {
    public static boolean init(Activity activity) {
        return false;
    }

    public static boolean init(Application application) {
        return false;
    }
}
