/*
 * Two callback pairs, for loading the city list and for resolving the located city; each failure
 * gets the Throwable and each success untyped Object data.
 */
package com.velsabex.community.view.mine.userinfo;

public interface CityChooseView {
    /**
     * 加载城市列表失败
     */
    void onGetCityInfoError(Throwable throwable);
    /**
     * 加载城市列表成功
     * @param data
     * */
    void onGetCityInfoSuccess(Object data);

    /**
     * 获取定位城市失败
     */
    void onGetCityLocationError(Throwable throwable);
    /**
     * 获取定位城市成功
     * @param data
     * */
    void onGetCityLocationSuccess(Object data);

}
