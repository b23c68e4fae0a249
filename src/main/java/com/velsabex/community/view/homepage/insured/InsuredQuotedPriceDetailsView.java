/*
 * Callbacks for a quote detail screen, where insurance data and risk images each arrive as an
 * Object or fail with a Throwable.
 */
package com.velsabex.community.view.homepage.insured;

public interface InsuredQuotedPriceDetailsView {
    void onGetInsuredInsuranceSuccess(Object o);
    void onGetInsuredInsuranceError(Throwable throwable);
    void onQueryInsuredRiskImgSuccess(Object o);
    void onQueryInsuredRiskImgError(Throwable throwable);
}
