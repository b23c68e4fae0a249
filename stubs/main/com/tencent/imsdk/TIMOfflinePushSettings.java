// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: offline push settings.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
