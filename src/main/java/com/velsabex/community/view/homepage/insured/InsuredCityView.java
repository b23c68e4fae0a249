/*
 * Callbacks delivering city info for choosing a region, or the Throwable of the failure.
 */
package com.velsabex.community.view.homepage.insured;

/**
 * 选择地区界面
 */
public interface InsuredCityView {
    void onGetCityInfoSuccess(Object o);
    void onGetCityInfoError(Throwable throwable);
}
