/*
 * Callbacks for a loan calculator, where brand and series lookups fail with a Throwable while
 * term, ratio and calculation results fail without arguments.
 */
package com.velsabex.community.view.homepage.item;

/**
 *
 * 贷款计算器
 */
public interface LoanCalculatorView {
    void onGetBrandSuccess(Object o);
    void onGetBrandError(Throwable throwable);
    void onGetCarSeriesSuccess(Object o);
    void onGetCarSeriesError(Throwable throwable);
    void loantermList(String o);
    void loantermListError();
    void loanratioList(String o);
    void loanratioListError();
    void calculator(String o);
    void calculatorError();
}
