/*
 * Callbacks delivering basic insured info as an Object, or the Throwable of the failure.
 */
package com.velsabex.community.view.homepage.insured;

/**
 * 车型搜索结果界面
 */
public interface InsuredCarModelDetailsView {
    void onGetInsuredBasicsInfoSuccess(Object o);
    void onGetInsuredBasicsInfoError(Throwable throwable);
}
