/*
 * Turns any broadcast it is registered for into one onSuccess call on the listener given at
 * construction. The intent's action and extras are never read.
 */
package com.velsabex.community.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 订单支付成功广播接收
 */
public class OrderPaySuccessReceiver extends BroadcastReceiver {

    private Listener mListener;

    /**
     * This is the only constructor, and manifest declaration needs a public no-arg one, so the
     * receiver must be registered in code.
     */
    public OrderPaySuccessReceiver(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    public interface Listener {
        void onSuccess();
    }
}
