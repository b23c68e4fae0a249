/*
 * Two callback pairs, for saving an invoice title and for updating an application, each success
 * passing a string.
 */
package com.velsabex.community.view.mine.invoice;

public interface InvoiceCompanyInfoView {
    void saveInvoiceApplicationTitleError();

    void saveInvoiceApplicationTitleSuccess(String code);

    void updateInvoiceApplicationError();

    void updateInvoiceApplicationSuccess(String code);
}
