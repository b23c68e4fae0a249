package com.velsabex.community.view.homepage.item;

/**
 * 首页子项
 */
public interface HomeItemView {
    //获取banner成功
    void onGetBannerSuccess(String o);

    //获取banner失败
    void onGetBannerErroe(Throwable throwable);

    /**
     * 获取新闻列表成功
     *
     * @param response
     */
    void onGetNewsListSuccess(Object response);

    /**
     * 获取新闻列表失败
     */
    void onGetNewsListError(Throwable throwable);
}
