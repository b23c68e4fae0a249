/*
 * Callbacks reporting whether saving an invoice comment detail succeeded, with failure signalled
 * without details.
 */
package com.velsabex.community.view.homepage.item;

public interface SendInsuranceEvaluateView {
    void saveInvoiceCommentDetailSuccess(String o);
    void saveInvoiceCommentDetailError();
}
