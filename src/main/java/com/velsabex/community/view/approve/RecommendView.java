/*
 * Callbacks delivering content and banner results as strings, each paired with a failure callback.
 */
package com.velsabex.community.view.approve;

public interface RecommendView {

    // 成功返还，内容
    void onGetContent(String content);
    // 失败回调
    void onGetContentError();


    // 成功返还，banner
    void onGetBanner(String banner);
    // 失败回调
    void onGetBannerError();

}
