// Stand-in for the CCB (China Construction Bank) pay SDK (com.ccb.ccbnetpay), billing that can't be had here:
// the result listener a pay request reports to.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> result);

    void onFailed(String message);
}
