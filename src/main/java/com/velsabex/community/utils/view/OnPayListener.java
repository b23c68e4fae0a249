/*
 * Reports a payment's outcome: success, an error with a code and message, or cancellation.
 */
package com.velsabex.community.utils.view;

/**
 * 支付回调
 */

public interface OnPayListener {

    void onPaySuccess();
    void onPayError(int code, String msg);
    void onPayCancel();
}
