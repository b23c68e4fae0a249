// Stand-in for the CCB pay SDK (com.ccb.ccbnetpay), billing that can't be had here: a pay request.
// pay() never takes money: it reports failure (unpaid) to the listener, on the main thread.
package com.ccb.ccbnetpay.platform;

import android.os.Handler;
import android.os.Looper;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public abstract class Platform {
    public enum PayStyle { APP_OR_H5_PAY, APP_PAY, H5_PAY }

    protected CcbPayResultListener listener;

    public void pay() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed("建行支付不可用，订单未支付");
                }
            }
        });
    }
}
