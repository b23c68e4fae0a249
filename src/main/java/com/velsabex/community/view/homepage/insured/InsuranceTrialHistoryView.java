/*
 * Callbacks delivering an insured order list as an Object, or signalling failure without details.
 */
package com.velsabex.community.view.homepage.insured;

public interface InsuranceTrialHistoryView {
    void GetInsuredOrderListSuccess(Object o);
    void GetInsuredOrderListError();
}
