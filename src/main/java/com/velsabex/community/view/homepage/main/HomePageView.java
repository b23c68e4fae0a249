package com.velsabex.community.view.homepage.main;

/**
 * 首页
 */
public interface HomePageView {

    /**
     * 得到首页消息列表成功
     * @param o 消息列表
     */
    void onGetNewsListSuccess(Object o);

    /**
     * 得到首页消息列表失败
     */
    void onGetNewsListError(Throwable throwable);

    /**
     * 获取首页信息成功
     * @param o 所有信息
     */
    void onGetHomePageInfoNewSuccess(Object o);

    /**
     * 获取首页信息失败
     */
    void onGetHomePageInfoNewError(Throwable throwable);
}
