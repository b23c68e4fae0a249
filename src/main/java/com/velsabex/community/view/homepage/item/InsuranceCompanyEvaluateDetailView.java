/*
 * Callbacks delivering the content of an invoice comment, or signalling failure without details.
 */
package com.velsabex.community.view.homepage.item;

public interface InsuranceCompanyEvaluateDetailView {
    void onGetInvoiceCommentContentSuccess(Object o);
    void onGetInvoiceCommentContentError();
}
