package com.velsabex.community.view.boot;

/**
 * 启动页
 */
public interface SplashView {

    /**
     * 获取启动页广告图片成功
     *
     * @param o
     */
    void onGetNewADSuccess(String o);

    /**
     * 获取启动页广告图片失败
     *
     * @param t
     */
    void onGetNewADError(Throwable t);

    /**
     * 获取aliyun直传地址成功
     *
     * @param o
     */
    void onGetOssUrlSuccess(String o);

    /**
     * 获取aliyun直传地址失败
     *
     * @param t
     */
    void onGetOssUrlError(Throwable t);

    /**
     * 获取首页数据成功
     *
     * @param o
     */
    void onGetIndexSuccess(String o);

    /**
     * 获取首页数据失败
     *
     * @param t
     */
    void onGetIndexError(Throwable t);
}
