/*
 * Callbacks delivering a quoted price and basic insured info, each as an Object, or the Throwable
 * on failure.
 */
package com.velsabex.community.view.homepage.insured;

public interface InsuredQuotedPriceView {
    void onGetInsuredQuotedPriceSuccess(Object o);
    void onGetInsuredQuotedPriceError(Throwable throwable);
    void onGetInsuredBasicsInfoSuccess(Object o);
    void onGetInsuredBasicsInfoError(Throwable throwable);
}
