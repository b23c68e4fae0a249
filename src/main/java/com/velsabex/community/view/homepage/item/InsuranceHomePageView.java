/*
 * Callbacks for the insurance home page, with city data as an Object and a banner as a String.
 */
package com.velsabex.community.view.homepage.item;

//保险首页
public interface InsuranceHomePageView {
    void onGetCityBiHuSuccess(Object o);

    void onGetCityBiHuError();

    void onGetBannerSuccess(String s);

    void onGetBannerErroe(Throwable throwable);
}
