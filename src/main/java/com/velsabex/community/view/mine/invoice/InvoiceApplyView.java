/*
 * Callback pair for submitting an invoice application; failure carries no cause, success a code
 * string.
 */
package com.velsabex.community.view.mine.invoice;

public interface InvoiceApplyView {
    /**
     * 发票申请失败
     */
    void submitInvoiceApplyError();
    /**
     * 发票申请成功
     * @param code
     * */
    void submitInvoiceApplySuccess(String code);
}
