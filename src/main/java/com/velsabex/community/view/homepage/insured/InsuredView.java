/*
 * Callbacks for the insurance entry screen, with the banner as a String, organization and
 * last-year insurance data as Objects, and each failure carrying its Throwable.
 */
package com.velsabex.community.view.homepage.insured;

/**
 * 车辆投保
 */
public interface InsuredView {
    void onGetBannerSuccess(String o);
    void onGetBannerError(Throwable throwable);
    void onGetOrganizationSuccess(Object o);
    void onGetOrganizationError(Throwable throwable);
    void onGetInsuredLastYearSuccess(Object o);
    void onGetInsuredLastYearError(Throwable throwable);
}
