/*
 * Callbacks reporting whether saving a car sale order succeeded or failed.
 */
package com.velsabex.community.view.homepage.carvaluation;

/**
 *
 * 估值结果
 */
public interface ValuationResultView {
    void onSaveSaleCarOrderInfoSuccess(String o);
    void onSaveSaleCarOrderInfoError();
}
