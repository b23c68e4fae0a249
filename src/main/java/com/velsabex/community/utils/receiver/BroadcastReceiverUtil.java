/*
 * Registers and unregisters receivers with the app-wide LocalBroadcastManager, so these broadcasts
 * stay inside this process; each registration listens for exactly one action string.
 */
package com.velsabex.community.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.velsabex.community.base.BaseApplication;

/**
 * 广播接收工具类
 */

public class BroadcastReceiverUtil {

    public static void registerReceiver(BroadcastReceiver broadcastReceiver, String filterPathName){
        IntentFilter intentFilter = new IntentFilter();
        // Only this one action is added, so the receiver gets intents whose action equals
        // filterPathName.
        intentFilter.addAction(filterPathName);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(broadcastReceiver, intentFilter);
    }

    public static void unregisterReceiver(BroadcastReceiver broadcastReceiver){
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(broadcastReceiver);
    }

}
