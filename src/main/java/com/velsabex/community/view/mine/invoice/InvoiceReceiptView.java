/*
 * Callback pair for fetching invoice titles; success passes an untyped Object, failure nothing.
 */
package com.velsabex.community.view.mine.invoice;

public interface InvoiceReceiptView {
    void onGetInvoiceApplicationTitleError();

    void onGetInvoiceApplicationTitleSuccess(Object data);
}
