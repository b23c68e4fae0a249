/*
 * Callbacks for a vehicle info page covering loading basic insured info, loading query base info
 * and saving car info, each failure carrying its Throwable.
 */
package com.velsabex.community.view.homepage.insured;

/**
 * 车辆信息页面
 */
public interface InsuredCarInfoView {
    void onGetInsuredBasicsInfoSuccess(Object o);
    void onGetInsuredBasicsInfoError(Throwable throwable);
    void onSaveInsuredCarInfoSuccess(Object o);
    void onSaveInsuredCarInfoError(Throwable throwable);
    void onGetQueryBaseInfoSuccess(Object o);
    void onGetQueryBaseInfoError(Throwable throwable);

}
