/*
 * Stand-in for com.alibaba.sdk.android.push.CloudPushService (Alibaba Cloud mobile push), which no registry
 * serves. A plain stand-in: there is no push channel here. Registering gives this device an id; binding
 * and unbinding an account always succeed.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private String deviceId = "";

    public void register(Context context, CommonCallback callback) {
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess("success");
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        callback.onSuccess("success");
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onSuccess("success");
    }
}
