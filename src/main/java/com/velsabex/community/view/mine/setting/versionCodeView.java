/*
 * Callbacks that deliver a version code as a string, or report an error with no cause.
 */
package com.velsabex.community.view.mine.setting;

/**
 * 获取当前安卓版本号界面
 **/
public interface versionCodeView {

    void onGetVersionCode(String code);
    void Error();
}
