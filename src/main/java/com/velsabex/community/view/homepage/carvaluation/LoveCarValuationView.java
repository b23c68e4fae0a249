/*
 * Callbacks for a car valuation screen; every lookup has a success method taking the response and
 * an error method taking no arguments.
 */
package com.velsabex.community.view.homepage.carvaluation;

/**
 *
 * 爱车估值
 */
public interface LoveCarValuationView {
    void onGetBrandListSuccess(String o);
    void onGetBrandListError();
    void onGetSeriesListSuccess(String o);
    void onGetSeriesListError();
    void onGetModelListSuccess(String o);
    void onGetModelListError();
    /**
     * The valuation result arrives as an Object, not a String.
     */
    void valuation(Object o);
    void getValuationError();
    void getProvince(String o);
    void getProvinceError();
    void getCity(String o);
    void getCityError();
}
