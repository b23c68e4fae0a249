/*
 * Callbacks for a car sale screen covering brand, series and model lookups and then saving the
 * sale order, each with an error callback that takes no arguments.
 */
package com.velsabex.community.view.homepage.carvaluation;

/**
 *
 * 卖车
 */
public interface SellCarView {
    void onGetBrandListSuccess(String o);
    void onGetBrandListError();
    void onGetSeriesListSuccess(String o);
    void onGetSeriesListError();
    void onGetModelListSuccess(String o);
    void onGetModelListError();
    void onSaveSaleCarOrderInfoSuccess(String o);
    void onSaveSaleCarOrderInfoError();
}
