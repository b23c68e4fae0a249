// Stand-in for com.vivo.push.PushClient (vivo push), which no registry serves. A plain stand-in: there is no
// push service here, so initialize does nothing.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }
}
