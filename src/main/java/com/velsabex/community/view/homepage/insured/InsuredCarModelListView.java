/*
 * Callbacks delivering a car model list as an Object, or the Throwable that ended the request.
 */
package com.velsabex.community.view.homepage.insured;

/**
 * 车型搜索结果界面
 */
public interface InsuredCarModelListView {
    void onGetCarModelListSuccess(Object o);
    void onGetCarModelListError(Throwable throwable);
}
