/*
 * Callbacks for an insurance plan page covering basic info, query base info, a car price
 * calculation and saving the plan.
 */
package com.velsabex.community.view.homepage.insured;

/**
 * 投保方案页面
 */
public interface InsuredSchemeView {
    void onGetInsuredBasicsInfoSuccess(Object o);
    void onGetInsuredBasicsInfoError(Throwable throwable);
    void onGetQueryBaseInfoSuccess(Object o);
    void onGetQueryBaseInfoError(Throwable throwable);
    /**
     * The calculated price arrives as an Object, and a failure passes its Throwable to the error
     * method that follows.
     */
    void onCalculationInsuredCarPriceSuccess(Object o);
    void onCalculationInsuredCarPriceError(Throwable throwable);
    void onSaveInsuredInfoSuccess(Object o);
    void onSaveInsuredInfoError(Throwable throwable);
}
