// Stand-in for the CCB pay SDK (com.ccb.ccbnetpay): finds this device's address for a CCB pay request.
// Answers with the machine's own address (java.net), or failed when it has none.
package com.ccb.ccbnetpay.util;

import java.net.InetAddress;

public class IPUtil {
    public interface GetPhoneIPListener {
        void success(String ip);

        void failed(String message);
    }

    public static void getIPAddress(GetPhoneIPListener listener) {
        try {
            listener.success(InetAddress.getLocalHost().getHostAddress());
        } catch (Exception e) {
            listener.failed(String.valueOf(e.getMessage()));
        }
    }
}
